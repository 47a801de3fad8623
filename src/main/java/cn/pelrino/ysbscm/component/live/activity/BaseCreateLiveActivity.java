/*
 * Base screen for configuring a live broadcast: a cover image picked through a photo popup, title
 * and description fields, and product and coupon selections that subclasses turn into a request
 * through the abstract create. onCreate runs initView, initListener, initData and initReceiver in
 * that order, and later steps rely on the views and popup built by the earlier ones. Selections
 * come back as local broadcasts that replace the selection lists and refresh their summary text.
 * Decoding the picked photo and uploading it run on an AsyncEventPipeline, and uploadImage hands
 * the resulting server URL to create. Leaving the screen goes through finishActivity, which asks
 * for confirmation unless mIsPredictionEnd is set.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.pipeline.AsyncEventPipeline;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.component.uploadimage.model.UploadImageModel;
import cn.pelrino.ysbscm.component.uploadimage.net.UploadImageHelper;
import cn.pelrino.ysbscm.libs.util.ImageUtil;
import cn.pelrino.ysbscm.libs.util.KeyboardUtils;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow2;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCreateLiveActivity extends BaseActivity {

    /**
     * Values for mType; the layout listener uses TYPE_CRATE_LIVE to pick which row the spacer is
     * measured against.
     */
    public static final int TYPE_CRATE_LIVE = 0x1001;
    public static final int TYPE_CRATE_LIVE_PREDICTION = 0x1002;
    public static final int TYPE_EDIT_LIVE_PREDICTION = 0x1003;


    protected static final String KEY_LVB_ID = "lvbId";
    protected static final String KEY_TYPE = "type";
    public static final String KEY_PRODUCT_LIST = "key_product_list";
    public static final String KEY_COUPONS_LIST = "key_coupons_list";
    public static final String ACTION_PRODUCT_UPDATE = "action_product_update";
    public static final String ACTION_COUPONS_UPDATE = "action_coupons_update";

    protected ViewGroup mCoverLayout;
    protected ImageView mNoSelectCoverImageView;
    protected TextView mNoSelectCoverTipsTextView;
    protected ImageView mSelectCoverImageView;
    protected TextView mSelectCoverTipsTextView;
    protected EditText mInputDescribeEditText;
    protected EditText mInputLiveTitleEditText;
    protected ViewGroup mSelectProductLayout;
    protected ViewGroup mSelectCouponsLayout;
    protected ViewGroup mSelectPredictionTimeLayout;
    protected TextView mSelectPredictionTimeTextView;
    protected Button mGotoLiveButton;
    protected View mIntervalView;
    protected ScrollView mScrollView;
    protected ViewGroup mContentView;
    protected YSBSCMNavigationBar mNavigationBar;
    protected TextView mSelectProductTextView;
    protected TextView mSelectCouponsTextView;

    /**
     * Created in initView; initListener and onActivityResult use it, so initView must run first.
     */
    protected TakePhotoPopupWindow2 mTakePhotoPopupWindow;
    /**
     * Read from the launching intent's KEY_TYPE extra in initData; -1 when the extra is absent.
     */
    protected int mType;
    protected BroadcastReceiver mReceiver;
    /**
     * Background queue for photo decoding, upload and bitmap recycling; created in onCreate and
     * set to null in onDestroy.
     */
    protected AsyncEventPipeline mPipeLine;
    protected Bitmap mImageBitmap;
    /**
     * Cache of the last successful upload: the server URL and the Base64 text it was made from.
     * uploadImage compares against them to skip a repeat upload.
     */
    protected String mImageDbUrl, mBitmapBase64String;
    /**
     * When true, the cover, product and coupon pickers ignore taps, and back navigation exits
     * without the confirmation dialog.
     */
    protected boolean mIsPredictionEnd = false;
    protected List<CreateLiveCouponsModel.CouponInfo> mSelectCouponsList = new ArrayList<>();
    protected List<ProviderWholesaleDrugModel.ChildData> mSelectProductList = new ArrayList<>();
    /**
     * Starts true and is set to false once a photo has been picked in this screen.
     */
    protected boolean mHasNotSelectImageFromNative = true;

    /**
     * Colours only the first occurrence of matchString inside strings, so the span covers the
     * first matching run of characters in the full text.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String strings, String matchString, @ColorInt int color) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strings);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(color);
        int start = strings.indexOf(matchString);
        int end = start + matchString.length();

        spanBuilder.setSpan(orangeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;
    }

    /**
     * The null check keeps a second call from registering a second receiver. Each matching
     * broadcast replaces the whole selection list rather than merging into it, and an intent
     * without the list extra leaves the current selection unchanged.
     */
    protected void initReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    if (ACTION_PRODUCT_UPDATE.equals(intent.getAction())) {
                        List<ProviderWholesaleDrugModel.ChildData> list = intent.getParcelableArrayListExtra(KEY_PRODUCT_LIST);
                        if (list != null) {
                            mSelectProductList.clear();
                            mSelectProductList.addAll(list);
                            updateSelectProductShow();
                        }
                    } else if (ACTION_COUPONS_UPDATE.equals(intent.getAction())) {
                        List<CreateLiveCouponsModel.CouponInfo> list = intent.getParcelableArrayListExtra(KEY_COUPONS_LIST);
                        if (list != null) {
                            mSelectCouponsList.clear();
                            mSelectCouponsList.addAll(list);
                            updateSelectCouponsShow();
                        }
                    }
                }
            };

            // LocalBroadcastManager delivers only broadcasts sent inside this app process.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PRODUCT_UPDATE);
            filter.addAction(ACTION_COUPONS_UPDATE);
            LocalBroadcastManager.getInstance(BaseCreateLiveActivity.this).registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Clearing the field after unregistering lets initReceiver register again later, and makes a
     * repeated call do nothing.
     */
    protected void destroyReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(BaseCreateLiveActivity.this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPipeLine = new AsyncEventPipeline(BaseCreateLiveActivity.class.getSimpleName());

        // initView must come before initListener, because the listeners are attached to views and
        // to the popup that initView creates.
        initView();

        initListener();

        // initData runs after initListener. mType is still ready in time for the layout listener,
        // because that listener only fires on the first layout pass after onCreate returns.
        initData();

        initReceiver();
    }

    protected void initData() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra(KEY_TYPE, -1);
        }

    }

    /**
     * With no products the row shows the placeholder string in R.color._8a9399. Otherwise the
     * count is formatted into has_select_product and coloured; for 3 products the text "3" inside
     * the formatted string gets the R.color._00aaff span.
     */
    protected void updateSelectProductShow() {
        if (mSelectProductList.isEmpty()) {
            mSelectProductTextView.setTextColor(ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._8a9399));
            mSelectProductTextView.setText(R.string.please_select_this_product);
        } else {
            mSelectProductTextView.setTextColor(ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._2e3133));
            SpannableStringBuilder spanBuilder = getSpannableStringBuilder(getString(R.string.has_select_product, "" + mSelectProductList.size()),
                    "" + mSelectProductList.size(), ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._00aaff));
            mSelectProductTextView.setText(spanBuilder);
        }
    }

    /**
     * Same behaviour as updateSelectProductShow, applied to the coupon row and has_select_coupons.
     */
    protected void updateSelectCouponsShow() {
        if (mSelectCouponsList.isEmpty()) {
            mSelectCouponsTextView.setTextColor(ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._8a9399));
            mSelectCouponsTextView.setText(R.string.please_select_this_coupons);
        } else {
            mSelectCouponsTextView.setTextColor(ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._2e3133));
            SpannableStringBuilder spanBuilder = getSpannableStringBuilder(getString(R.string.has_select_coupons, "" + mSelectCouponsList.size()),
                    "" + mSelectCouponsList.size(), ContextCompat.getColor(BaseCreateLiveActivity.this, R.color._00aaff));
            mSelectCouponsTextView.setText(spanBuilder);
        }
    }

    protected void initListener() {
        mNavigationBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishActivity returns false when it has shown the confirmation dialog, so
                // nothing finishes here in that case.
                if (finishActivity()) {
                    finish();
                }
            }
        });


        // Runs once: the listener removes itself on the first layout change.
        mGotoLiveButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mGotoLiveButton.removeOnLayoutChangeListener(this);
                // Free space below the content when the content is shorter than the scroll view;
                // negative when the content overflows.
                int  dropDisHeight = mScrollView.getHeight() - mContentView.getHeight();
                // The coupon row is the reference for TYPE_CRATE_LIVE; every other type uses the
                // prediction-time row.
                View layout = mType == TYPE_CRATE_LIVE ? mSelectCouponsLayout : mSelectPredictionTimeLayout;
                int layoutDis = mContentView.getHeight() - layout.getBottom();
                int buttonDis = mContentView.getHeight() - mGotoLiveButton.getTop();
                // Example with a 10dp margin of 30px, scroll height 1000, content 800, row bottom
                // 600 and button top 700: drop is 200, layoutDis is 200, buttonDis is 100, so
                // totalDis is 200 + 200 - 130 = 270.
                int totalDis = dropDisHeight + layoutDis - (buttonDis + ScreenUtil.dp2px(BaseCreateLiveActivity.this, 10));
                if (totalDis > 0) {
                    ViewGroup.LayoutParams params = mIntervalView.getLayoutParams();
                    // The 10dp margin is used only in the test above; the height set here leaves
                    // it out. In the example the spacer becomes 200 + 200 - 100 = 300.
                    params.height = dropDisHeight + layoutDis - (mContentView.getHeight() - mGotoLiveButton.getTop());
                    mIntervalView.setLayoutParams(params);
                } else {
                    // When there is no spare room, the spacer falls back to a fixed 10dp.
                    ViewGroup.LayoutParams params = mIntervalView.getLayoutParams();
                    params.height = ScreenUtil.dp2px(BaseCreateLiveActivity.this, 10);
                    mIntervalView.setLayoutParams(params);
                }
            }
        });


        mCoverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the soft keyboard is open, the first tap only closes it. The photo popup
                // needs a second tap.
                if (KeyboardUtils.isSoftInputVisible(BaseCreateLiveActivity.this)) {
                    KeyboardUtils.hideSoftInput(BaseCreateLiveActivity.this);
                } else {
                    if (mIsPredictionEnd) {
                        return;
                    }

                    mTakePhotoPopupWindow.show(mCoverLayout);
                }
            }
        });


        mTakePhotoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow2.OnTakePhotoResultListener() {
            @Override
            public void onGetPhoto(Object mObject, final Uri uri) {
                // Decoding runs on the pipeline thread so the UI thread is not blocked. The view
                // changes are then posted back to the UI thread, because views may only be changed
                // there.
                mPipeLine.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mHasNotSelectImageFromNative = false;
                        mImageBitmap = ImageUtil.handlePhotoToBitmap(BaseCreateLiveActivity.this, uri, 1080, 1920, true);
                        mSelectCoverImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                mSelectCoverImageView.setImageBitmap(mImageBitmap);
                                // Switches the cover from the placeholder pair of views to the
                                // selected-image pair of views.
                                mSelectCoverImageView.setVisibility(View.VISIBLE);
                                mSelectCoverTipsTextView.setVisibility(View.VISIBLE);
                                mNoSelectCoverImageView.setVisibility(View.GONE);
                                mNoSelectCoverTipsTextView.setVisibility(View.GONE);
                            }
                        });
                    }
                });

            }

            @Override
            public void onCancel(Object mObject) {
            }
        });


        mSelectProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPredictionEnd) {
                    return;
                }
                // Passes the current selection to the picker. The list here changes only when an
                // ACTION_PRODUCT_UPDATE broadcast reaches the receiver.
                CreateLiveSelectProductActivity.newInstance(BaseCreateLiveActivity.this, mSelectProductList);
            }
        });
        mSelectCouponsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPredictionEnd) {
                    return;
                }
                // Passes the current selection to the picker. The list here changes only when an
                // ACTION_COUPONS_UPDATE broadcast reaches the receiver.
                CreateLiveSelectCouponsActivity.newInstance(BaseCreateLiveActivity.this, mSelectCouponsList);
            }
        });
    }

    protected void initView() {
        setContentView(R.layout.activity_live_create_live);

        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);

        mNavigationBar = findViewById(R.id.create_live_navigation_bar);
        mCoverLayout = findViewById(R.id.create_live_cl_cover);
        mSelectCoverImageView = findViewById(R.id.create_live_iv_select_cover);
        mSelectCoverTipsTextView = findViewById(R.id.create_live_tv_select_cover_tips);
        mNoSelectCoverImageView = findViewById(R.id.create_live_iv_cover);
        mNoSelectCoverTipsTextView = findViewById(R.id.create_live_tv_cover_tips);
        mInputDescribeEditText = findViewById(R.id.create_live_et_input_describe);
        mInputLiveTitleEditText = findViewById(R.id.create_live_et_input_title);
        mSelectProductLayout = findViewById(R.id.create_live_rl_select_product);
        mSelectCouponsLayout = findViewById(R.id.create_live_rl_select_coupons);
        mSelectPredictionTimeLayout = findViewById(R.id.create_live_rl_select_prediction_time);
        mSelectPredictionTimeTextView = findViewById(R.id.create_live_tv_select_prediction_time);
        mGotoLiveButton = findViewById(R.id.create_live_btn_create);
        mIntervalView = findViewById(R.id.create_live_view_interval);
        mScrollView = findViewById(R.id.create_live_scroll_content_view);
        mContentView = findViewById(R.id.create_live_ll_content_view);
        mSelectProductTextView = findViewById(R.id.create_live_tv_select_product);
        mSelectCouponsTextView = findViewById(R.id.create_live_tv_select_coupons);
        // The selected-cover views stay hidden until a photo is picked.
        mSelectCoverImageView.setVisibility(View.GONE);
        mSelectCoverTipsTextView.setVisibility(View.GONE);

        mTakePhotoPopupWindow = new TakePhotoPopupWindow2(BaseCreateLiveActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the popup so it can handle the camera or gallery result it
        // started.
        mTakePhotoPopupWindow.runWhenOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (finishActivity()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when mIsPredictionEnd is set, letting the caller close the screen.
     * Otherwise it shows a dialog and returns false. In the dialog, the second button calls finish
     * itself and the first button only dismisses it.
     */
    protected boolean finishActivity() {
        if (mIsPredictionEnd) {
            return true;
        }

        final UniversalDialogV2 dialogV2 = new UniversalDialogV2(this);
        dialogV2.setContentText("\u662f\u5426\u786e\u5b9a\u9000\u51fa\u914d\u7f6e\u76f4\u64ad\uff0c\u586b\u5199\u7684\u5185\u5bb9\u5c06\u4e0d\u4f5c\u4fdd\u5b58\uff1f");
        dialogV2.setTitleVisible(false);
        dialogV2.addButton("\u53d6\u6d88", UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogV2.dismiss();
            }
        });
        dialogV2.addButton("\u786e\u5b9a", UniversalDialogV2.BUTTON_BLUE_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialogV2.show();

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPipeLine != null) {
            // Recycling runs on the pipeline thread after any work already queued there.
            mPipeLine.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                        mImageBitmap.recycle();
                        mImageBitmap = null;
                    }
                }
            });
            mPipeLine.quit();
            mPipeLine = null;
        }

        destroyReceiver();
    }

    /**
     * Requires a cover bitmap; callers are expected to pass isContentEmpty first, which rejects a
     * missing image. The bitmap is Base64-encoded at quality 95 on the pipeline thread.
     */
    protected void uploadImage() {
        mPipeLine.queueEvent(new Runnable() {
            @Override
            public void run() {
                String bitmapBase64String = ImageUtil.bitmapToBase64(mImageBitmap, 95);

                // Reuse the previously uploaded cover when the image has not changed
                if (!TextUtils.isEmpty(mImageDbUrl) && TextUtils.equals(mBitmapBase64String, bitmapBase64String)) {

                    // In this branch create runs on the pipeline thread, not on the UI thread.
                    create(mImageDbUrl);
                } else {
                    // On error or failure the message is shown as a toast and create is not
                    // called. The cache fields are updated only on success, so a failed upload is
                    // retried on the next call.
                    UploadImageHelper.uploadImage(bitmapBase64String, "LVB_COVER", new IModelResultListener<UploadImageModel>() {
                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showShort(errorMsg);
                        }

                        @Override
                        public void onFail(String code, String message, String specialJson) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public void onSuccess(String code, UploadImageModel data, List<UploadImageModel> listData, String message, String specialJson) {
                            mBitmapBase64String = bitmapBase64String;
                            mImageDbUrl = data.dbUrl;
                            create(mImageDbUrl);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel netResultModel) {
                            return true;
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the server URL of the uploaded cover; subclasses build the actual creation or edit
     * request from it.
     */
    protected abstract void create(String dbUrl);

    /**
     * Checks in order and stops at the first failure, showing its toast: first a title that is
     * blank after trimming, then a missing cover bitmap. Returns false only when both are present.
     */
    protected boolean isContentEmpty() {
        if ( mInputLiveTitleEditText.getText() == null || TextUtils.isEmpty(mInputLiveTitleEditText.getText().toString().trim())) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u76f4\u64ad\u6807\u9898");
            return true;
        } else if(mImageBitmap == null) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u76f4\u64ad\u5c01\u9762");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the untrimmed text, so surrounding spaces count too; 15 characters passes and 16
     * fails.
     */
    protected boolean isTitleMoreThanLimit() {
        if (mInputLiveTitleEditText.getText().toString().length() > 15) {
            ToastUtils.showShort("\u76f4\u64ad\u6807\u9898\u4e0d\u80fd\u591a\u4e8e15\u4e2a\u5b57");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as the title check with a limit of 100: 101 characters shows the toast and returns
     * true.
     */
    protected boolean isDescribeMoreThanLimit() {
        if (mInputDescribeEditText.getText().toString().length() > 100) {
            ToastUtils.showShort("\u76f4\u64ad\u7b80\u4ecb\u4e0d\u80fd\u591a\u4e8e100\u4e2a\u5b57");
            return true;
        } else {
            return false;
        }
    }
}
