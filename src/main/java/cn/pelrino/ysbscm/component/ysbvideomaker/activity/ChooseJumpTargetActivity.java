/*
 * Lets the user pick one video reference from a list loaded from the server, narrow it by typing a
 * keyword, and hand the chosen item back to the caller under TARGET_INFO with RESULT_OK. onCreate
 * first creates the views and adapter, then wires the listeners, then requests the list. The
 * response fills targetList, resultList and the adapter with the same items in the same order.
 * Each edit rebuilds resultList and the adapter from targetList, and an item click reads
 * resultList at the clicked position. Taps on the root view, scrolling and item clicks all hide
 * the keyboard.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.adapter.JumpTargetAdapter;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.common.CommonUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择跳转目标
 */

public class ChooseJumpTargetActivity extends BaseActivity {

    private LinearLayout mRootView;
    private YSBSCMNavigationBar mNavigationBar;
    private EditText mInputContent;
    private ListView mListView;
    private JumpTargetAdapter mJumpTargetAdapter;
    /**
     * Full list from the server. It stays empty until getData answers, and searchTarget reads it on
     * every edit.
     */
    private List<VideoRefListModel> targetList = new ArrayList<>();
    /**
     * The items currently shown. Item clicks index into it by list position, so it must be
     * refilled every time the adapter is.
     */
    private List<VideoRefListModel> resultList = new ArrayList<>();
    private TextView emptyView;
    private ImageView mDeleteIcon;

    /**
     * Extra key under which the chosen VideoRefListModel is returned in the result Intent.
     */
    public static final String TARGET_INFO = "target_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_jump_target_activity);
        // Keeps the keyboard closed when the screen opens, even though the screen has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color._00aaff));
        // init must run before set and getData, because both use the views and the adapter that
        // init creates.
        init();
        set();
        getData();
    }

    private void getData() {
        // The loading view is hidden only in onGetResultModel, not in the success, fail or error
        // callbacks.
        showLoadingView();
        VideoWebHelper.getVideoRefList(new IModelResultListener<VideoRefListModel>() {
            @Override
            public void onSuccess(String errorCode, VideoRefListModel inputModel, List<VideoRefListModel> outputList, String message, String allData) {
                // On a null list, targetList is reset to an empty list so that searchTarget still
                // has a list to iterate. resultList and the adapter gain nothing.
                if (outputList == null) {
                    mJumpTargetAdapter.notifyDataSetChanged();
                    targetList = new ArrayList<>();
                } else {
                    targetList = outputList;
                    // resultList is still empty here, because before this response searchTarget
                    // could only copy from an empty targetList.
                    resultList.addAll(targetList);
                    mJumpTargetAdapter.addAll(outputList);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String errorCode, String message, String allData) {
                // Shows the server message. targetList keeps whatever it held, which is the
                // initial empty list.
                showToast(message);
                mJumpTargetAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                hideLoadingView();
                return true;
            }
        });
    }

    private void init() {
        mRootView = findViewById(R.id.jump_target_root_view);
        mNavigationBar = findViewById(R.id.jump_target_navigation_bar);
        mInputContent = findViewById(R.id.jump_target_input);
        mListView = findViewById(R.id.jump_target_listview);
        emptyView = (TextView)findViewById(R.id.empty_view);
        mDeleteIcon = findViewById(R.id.jump_target_delete);

        mNavigationBar.setTitleText("选择跳转目标");
        mNavigationBar.setBlueStyleNav();
        mJumpTargetAdapter = new JumpTargetAdapter(this);
        mListView.setAdapter(mJumpTargetAdapter);
        // The ListView shows and hides this view as the adapter becomes empty or filled. Hiding it
        // right after registering keeps it from showing before the response arrives.
        mListView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    private void set() {
        mRootView.setOnClickListener((v) -> {
            hideInput();
        });
        // The position is used directly as an index into resultList, which relies on resultList
        // matching the adapter item for item.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            hideInput();
            Intent intent = new Intent();
            intent.putExtra(TARGET_INFO, resultList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        mInputContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the change made when the delete icon clears
                // the text.
                searchTarget();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Closes the keyboard when a touch scroll starts and again when scrolling comes to
                // rest.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hideInput();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mDeleteIcon.setOnClickListener((v)->{
            // Setting the text to empty fires afterTextChanged, so searchTarget restores the full
            // list and hides this icon.
            mInputContent.setText("");
        });
    }

    /**
     * Rebuilds resultList and the adapter from targetList. An empty keyword restores every item
     * and hides the delete icon. Otherwise items are kept where refNoteOnList contains the
     * keyword, and the match is case-sensitive. For example, the keyword "ab" keeps "xabc" but not
     * "XABC".
     */
    private void searchTarget() {
        resultList.clear();
        String keyword = mInputContent.getText().toString();
        if (CommonUtil.isStringEmpty(keyword)) {
            mJumpTargetAdapter.clear();
            mJumpTargetAdapter.addAll(targetList);
            resultList.addAll(targetList);
            mDeleteIcon.setVisibility(View.GONE);
            return;
        }
        mDeleteIcon.setVisibility(View.VISIBLE);
        for (int i = 0; i < targetList.size(); i++) {
            if (targetList.get(i).refNoteOnList.contains(keyword)) {
                resultList.add(targetList.get(i));
            }
        }
        if (resultList.isEmpty()) {
            mJumpTargetAdapter.clear();
            emptyView.setVisibility(View.GONE);
        } else {
            mJumpTargetAdapter.clear();
            mJumpTargetAdapter.addAll(resultList);
        }
    }

    private void hideInput() {
        // Without focus there is no keyboard tied to this field to close, so the method returns
        // early.
        if (!mInputContent.isFocused()) {
            return;
        }
        InputMethodManager imManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(mInputContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mInputContent.clearFocus();
    }
}
