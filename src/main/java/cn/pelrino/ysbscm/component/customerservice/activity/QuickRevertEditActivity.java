/*
 * Lets the user manage quick-reply phrases: list, add, edit and delete. The list loaded from
 * QuickRevertHelper backs a RecyclerView adapter. Tapping an item shows a popup at the touch point
 * offering edit or delete, and the add icon in the navigation bar opens the same editor in add
 * mode. Each change goes to the server through IMWebHelper first. Only on success is the in-memory
 * list changed, saved back through QuickRevertHelper, redrawn and rechecked against the entry
 * limit.
 */
package cn.pelrino.ysbscm.component.customerservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.adapter.QuickRevertAdapter;
import cn.pelrino.ysbscm.component.customerservice.util.QuickRevertHelper;
import cn.pelrino.ysbscm.component.customerservice.widget.QuickRevertEditDialog;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.util.FingerPlaceOptionPopupWindow;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.baseview.TITActivity;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.DensityUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class QuickRevertEditActivity extends TITActivity {

    private PLinearLayout ll_contentView;
    private YSBSCMNavigationBar mNavigationBar;
    private ImageView iv_add;
    private RecyclerView rvContent;
    QuickRevertAdapter mAdapter;
    List<QuickRevertContentModel> quickRevertList;

    /**
     * The entry limit: once the list holds 105 or more entries, checkCount hides the add icon.
     */
    private final static int MAX_COUNT = 105;

    /**
     * Must run after every change to the list, so the add icon tracks the limit. For example,
     * deleting one of 105 entries leaves 104 and shows the icon again.
     */
    final void checkCount(){
        if (quickRevertList.size() >= MAX_COUNT){
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_revert_edit_activity);
        init();
        set();
    }

    private void init() {
        ll_contentView =  (PLinearLayout) findViewById(R.id.quick_revert_edit_ll_content_view);
        mNavigationBar = (YSBSCMNavigationBar) findViewById(R.id.quick_revert_edit_navigation_bar);

        // The add icon is built in code and placed in the navigation bar's right area. A right
        // padding of 12dp, converted to pixels, keeps it off the edge.
        iv_add = new ImageView(this);
        mNavigationBar.addRightView(iv_add);
        iv_add.setImageResource(R.mipmap.ic_add_blue);
        iv_add.setPadding(0, 0, DensityUtil.dip2px(this, 12), 0);

        rvContent = (RecyclerView) findViewById(R.id.quick_revert_edit_lv_content);

        // quickRevertList is the list handed to the adapter. The handlers below change it and then
        // call notifyDataSetChanged.
        quickRevertList = QuickRevertHelper.loadQuickRevertList();
        mAdapter = new QuickRevertAdapter(this, quickRevertList);
        rvContent.setAdapter(mAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        checkCount();

    }

    private void set() {
        mNavigationBar.setTitleText("快捷回复用语管理");
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index of -1 with add set to true makes edit build a new model instead of
                // reading from the list.
                edit(-1, true);
            }
        });

        mAdapter.setOnItemClickListener(new QuickRevertAdapter.OnItemClickListener() {
            @Override
            public void onClick(QuickRevertContentModel model, int index) {
                final FingerPlaceOptionPopupWindow window = new FingerPlaceOptionPopupWindow(QuickRevertEditActivity.this, new ArrayList<String>() {{
                    add("<font color='#2d3134'>&nbsp;编辑&emsp;&emsp;</font>");
                    add("<font color='#f9544f'>&nbsp;删除&emsp;&emsp;</font>");
                }});
                window.setOnOptionClickListener(new FingerPlaceOptionPopupWindow.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(FingerPlaceOptionPopupWindow popupWindow, String optionText, int pos) {
                        // Option 0 is edit; any other position is delete.
                        if (pos == 0){
                            edit(index, false);
                        } else {
                            delete(index);
                        }
                        popupWindow.dismiss();
                    }
                });
                // The popup opens at the last touch-down coordinates recorded by PLinearLayout, so
                // it appears where the user tapped.
                window.show(ll_contentView, ll_contentView.getDownX(), ll_contentView.getDownY());
            }
        });
    }

    /**
     * Asks for confirmation first. The entry is removed locally and the list saved only after the
     * server confirms deletion of its replyId. On error or failure, a toast shows the message and
     * the dialog stays open.
     */
    private void delete(final int index){
        final UniversalDialog dialog = new UniversalDialog(this);
        dialog.setTitleBarVisibility(false);
        dialog.setContent("确定要删除该条快捷回复吗？");
        dialog.setContentSize(14, false);
        dialog.setContentColor(0xff2e3133);
        dialog.addButton("取消", R.drawable.bg_solid_white_corners_5dp,
                R.color._2e3133, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog universalDialog, View view) {
                        universalDialog.dismiss();
                    }
                });
        dialog.addButton("确定", R.drawable.bg_solid_white_corners_5dp,
                R.color._00aaff, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(final UniversalDialog universalDialog, View view) {
                        IMWebHelper.deleteQuickReply(quickRevertList.get(index).replyId, new IModelResultListener<BaseModel>() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onFail(String errorCode, String message, String stackTrace) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(String method, BaseModel result, List<BaseModel> resultArray, String message, String stackTrace) {
                                quickRevertList.remove(index);
                                QuickRevertHelper.saveQuickRevertList(quickRevertList);
                                mAdapter.notifyDataSetChanged();
                                checkCount();
                                universalDialog.dismiss();
                            }

                            @Override
                            public boolean onGetResultModel(NetResultModel model) {
                                return true;
                            }
                        });
                    }
                });
        dialog.show();
    }

    private void edit(final int index, final boolean add){
        // In add mode the dialog gets a fresh model; otherwise it gets the existing entry at
        // index.
        QuickRevertContentModel model = add ? new QuickRevertContentModel() : quickRevertList.get(index);
        final QuickRevertEditDialog dialog= new QuickRevertEditDialog(this, model);
        dialog.setTextTitle(add);
        // A replyId of 0 is sent for a new phrase. The server's result supplies the real id, which
        // is stored on the edited model before it is appended.
        dialog.setOnEditFinishedListener(editedModel -> IMWebHelper.saveQuickReply(editedModel.keyWord, editedModel.replyContent,
                add ? 0 : editedModel.replyId, new IModelResultListener<QuickRevertContentModel>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFail(String errorCode, String message, String stackTrace) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onSuccess(String method, QuickRevertContentModel result, List<QuickRevertContentModel> resultArray, String message, String stackTrace) {
                        if (add){
                            editedModel.replyId = result.replyId;
                            quickRevertList.add(editedModel);
                            showToast("添加成功");
                        } else {
                            // An edit replaces the entry by removing it and inserting at the same
                            // index, which keeps the list order.
                            quickRevertList.remove(index);
                            quickRevertList.add(index, editedModel);
                            showToast("编辑成功");
                        }
                        QuickRevertHelper.saveQuickRevertList(quickRevertList);
                        mAdapter.notifyDataSetChanged();
                        checkCount();
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel model) {
                        return true;
                    }
                }));
        // Touches outside the editor do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
