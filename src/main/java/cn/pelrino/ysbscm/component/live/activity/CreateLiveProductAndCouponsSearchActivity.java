/*
 * Hosts one search list for either products or coupons, chosen by an int extra at launch, and
 * passes typed keywords to that list fragment. initData uses the extra to pick the fragment class
 * and the input hint, and that fragment is then the only target of search() and clear(), which
 * dispatch by instanceof. Typing is debounced through mHandler: each edit cancels the pending task
 * and schedules a new one 500 ms later, which either searches or clears. The keyboard's search
 * action searches at once. onCreate must run initView before initData and initListener, because
 * both use the views it looks up.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

public class CreateLiveProductAndCouponsSearchActivity extends BaseActivity {

    /**
     * 来源：商品
     */
    public static final int SOURCE_PRODUCT = 1;
    /**
     * 来源：优惠券
     */
    public static final int SOURCE_COUPONS = 2;
    /**
     * Extra key written by newInstance and read in initData; if the extra is missing, the source
     * falls back to -1.
     */
    private static final String KEY_SOURCE = "key_source";


    private ImageView mBackImageView;
    private ImageView mDeleteView;
    private EditText mEditText;
    private Fragment mFragment;
    /**
     * Holds SOURCE_PRODUCT, SOURCE_COUPONS, or -1 when the launch extra is absent.
     */
    private int mSource;
    /**
     * Created on the main thread when the activity is constructed, so its posted tasks run there
     * and may touch views; onDestroy empties it and sets it to null.
     */
    private Handler mHandler = new Handler();
    //标记：是新的搜索
    private boolean mIsNewSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * Empties the current result list by casting to whichever fragment type initData made; with no
     * fragment (unknown source) neither instanceof matches and nothing happens.
     */
    private void clear() {
        if (mFragment instanceof CreateLiveSelectProductChildFragment) {
            ((CreateLiveSelectProductChildFragment) mFragment).clear();
        } else if (mFragment instanceof CreateLiveSelectCouponsChildFragment) {
            ((CreateLiveSelectCouponsChildFragment) mFragment).clear();
        }
    }

    private void initData() {
        if (getIntent() != null) {
            mSource = getIntent().getIntExtra(KEY_SOURCE, -1);
            // Any other value, including the default -1, matches no case: mFragment stays null, no
            // hint is set, and nothing is attached to the list container.
            switch (mSource) {
                case SOURCE_PRODUCT:
                    mFragment = CreateLiveSelectProductChildFragment.createChildFragment(CreateLiveSelectProductChildFragment.TYPE_SEARCH, false);
                    mEditText.setHint(R.string.create_live_product_search_hint);
                    break;
                case SOURCE_COUPONS:
                    mFragment = CreateLiveSelectCouponsChildFragment.createChildFragment(CreateLiveSelectCouponsChildFragment.TYPE_SEARCH, false);
                    mEditText.setHint(R.string.create_live_coupons_search_hint);
                    break;
            }
        }
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.create_live_search_fl_list_content, mFragment)
                    .commit();
        }
    }

    private void initListener() {
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty also fires afterTextChanged, so besides this immediate
                // clear, the debounced task later hides the delete icon and calls clear() again.
                mEditText.setText("");
                clear();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsNewSearch = true;
                // Dropping every pending task means only the last edit in a burst acts: typing a,
                // b, c 200 ms apart posts three tasks, the first two are removed, and one search
                // for abc runs 500 ms after the c.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsNewSearch) {
                            // The text is read when the task runs, not when it was posted, so it
                            // reflects the latest edit; whitespace-only text counts as empty and
                            // clears the list instead of searching.
                            if (isSearchTextEmpty()) {
                                mDeleteView.setVisibility(View.GONE);
                                clear();
                            } else {
                                mDeleteView.setVisibility(View.VISIBLE);
                                search();
                            }
                        }
                    }
                }, 500);
                mIsNewSearch = false;
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The empty check comes before the action check, so any editor action on blank
                // input shows the toast and is consumed, even one that is not IME_ACTION_SEARCH.
                boolean isSearchTextEmpty = isSearchTextEmpty();
                if (isSearchTextEmpty) {
                    ToastUtils.showShort("输入为空");
                    return true;
                } else {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //隐藏软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard, then searches at once without waiting for the 500 ms
                        // debounce.
                        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        search();
                        return true;
                    }
                }
                // A non-search action on non-empty text returns false, so the platform's default
                // handling still runs.
                return false;
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_live_search_product_or_coupons);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        mBackImageView = (ImageView) findViewById(R.id.create_live_search_iv_back);
        mEditText = (EditText) findViewById(R.id.create_live_search_et_input);
        mDeleteView = (ImageView) findViewById(R.id.create_live_search_iv_delete_input);
        // The delete icon starts hidden; only the debounced task shows it, and only once the
        // trimmed text is non-empty.
        mDeleteView.setVisibility(View.GONE);
    }

    private boolean isSearchTextEmpty() {
        // Trims first, so "  " counts as empty; search() applies the same trim-then-empty rule.
        return TextUtils.isEmpty(mEditText.getText().toString().trim());
    }

    /**
     * 外部启动创建页面的方法
     *
     * @param context
     * @param source  来源
     */
    public static void newInstance(@NonNull Context context, int source) {
        // source should be SOURCE_PRODUCT or SOURCE_COUPONS; any other value opens a page with no
        // list fragment.
        Intent intent = new Intent(context, CreateLiveProductAndCouponsSearchActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    private void search() {
        // Trims the keyword, so " abc " is searched as abc; an empty result returns without
        // touching the fragment.
        String keyword = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (mFragment instanceof CreateLiveSelectProductChildFragment) {
            ((CreateLiveSelectProductChildFragment) mFragment).search(keyword);
        } else if (mFragment instanceof CreateLiveSelectCouponsChildFragment) {
            ((CreateLiveSelectCouponsChildFragment) mFragment).search(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Drops any pending debounced task so it cannot run against the views of this
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
