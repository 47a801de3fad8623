/*
 * Shows a read-only view of one live event fetched by its id. onCreate binds the views, attaches
 * the row click handlers, then reads the id from the intent and requests the event detail. The
 * network callback stores the returned model in mLiveEventDetailModel and fills in the title,
 * intro, start time, cover, and the coupon, product and red-packet counts. A failure or error
 * shows a toast and closes the screen. The click handlers read that same stored model, so a tap
 * before the response arrives opens the target screen without the event's data. Product and coupon
 * rows hand their lists over through static selection lists on the child fragments; the area,
 * object and red-packet rows pass theirs as intent extras.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.model.LiveEventDetailModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.component.live.widgets.TextMoreScrollView;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveEventLookActivity extends BaseActivity {

    /**
     * Intent extra key shared by newInstance, which writes the id, and initData, which reads it
     * back.
     */
    private static final String KEY_LVB_ID = "lvbId";

    private ImageView mCoverImageView;
    private TextMoreScrollView mInputDescribeTextView;
    private TextView mInputLiveTitleTextView;
    private ViewGroup mSelectProductLayout;
    private ViewGroup mSelectCouponsLayout;
    private ViewGroup mAreaLayout;
    private ViewGroup mObjectLayout;
    private ViewGroup mRedPacketLayout;
    private ViewGroup mSelectPredictionTimeLayout;

    /**
     * Start time of the event, built from the model's beginDate in seconds; it stays null when
     * beginDate is zero or negative.
     */
    private Date mSelectDate;

    private TextView mSelectProductTextView;
    private TextView mSelectCouponsTextView;
    private TextView mSelectPredictionTimeTextView;
    private TextView mRedPacketTextView;

    private Button mCreateButton;

    /**
     * Event id sent to LiveWebHelper.getLvbDetail; it is -1 when the intent lacks the extra and 0
     * when there is no intent.
     */
    private int mLvbId;

    /**
     * Last successful detail response, or null until then; every click handler checks it before
     * reading its lists.
     */
    private LiveEventDetailModel mLiveEventDetailModel;
    private YSBSCMNavigationBar mNavigationBar;

    /**
     * 展示封面图
     */
    private void displayImage(LiveEventDetailModel eventModel) {
        // Both Exception and Error are caught so that a failure here, such as an OutOfMemoryError
        // while decoding, leaves the cover blank instead of ending the activity.
        try {
            // Cached in memory and on disk, so reopening the same event reuses the downloaded
            // cover.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(eventModel.coverUrl, mCoverImageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Sets the decoded bitmap on the cover view once loading completes; the other
                    // callbacks leave the view as it was.
                    LiveEventLookActivity.this.mCoverImageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }
    }

    /**
     * Runs once from initData; all of the screen's content is filled in from the single response
     * handled here.
     */
    private void getNetData() {
        LiveWebHelper.getLvbDetail(mLvbId, new IModelResultListener<LiveEventDetailModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onSuccess(String code, LiveEventDetailModel model, List<LiveEventDetailModel> listModel, String title, String msg) {
                // Stored before the null check, so a null model clears any earlier data and leaves
                // every view unchanged.
                mLiveEventDetailModel = model;
                if (mLiveEventDetailModel != null) {
                    mInputLiveTitleTextView.setText(mLiveEventDetailModel.title);
                    // An empty or null intro hides the description view entirely instead of
                    // showing a blank block.
                    if (TextUtils.isEmpty(mLiveEventDetailModel.intro)) {
                        mInputDescribeTextView.setVisibility(View.GONE);
                    } else {
                        mInputDescribeTextView.setVisibility(View.VISIBLE);
                        mInputDescribeTextView.setText(mLiveEventDetailModel.intro);
                    }
                    // beginDate is in seconds; multiplying by 1000L gives milliseconds as a long,
                    // so the value cannot overflow int. For example, 1000 becomes 1000000 ms.
                    if (model.beginDate <= 0L) {
                        mSelectPredictionTimeLayout.setVisibility(View.GONE);
                    } else {
                        mSelectPredictionTimeLayout.setVisibility(View.VISIBLE);
                        mSelectDate = new Date(model.beginDate * 1000L);
                        setPredictionTime(VideoUtil.getTime(mSelectDate));
                    }
                    displayImage(mLiveEventDetailModel);

                    // A null list counts as zero, so each row still shows a highlighted count,
                    // such as 0, rather than keeping its layout text.
                    updateSelectCouponsShow((mLiveEventDetailModel.couponInfos == null ? 0 : mLiveEventDetailModel.couponInfos.size()));
                    updateSelectProductShow((mLiveEventDetailModel.providerWholesaleDrugs == null ? 0 : mLiveEventDetailModel.providerWholesaleDrugs.size()));
                    updateRedPacketNum(mLiveEventDetailModel.luckyMoneyList != null ? mLiveEventDetailModel.luckyMoneyList.size() : 0);
                    // Only the button's label changes: status 1 marks the event as ended, and
                    // every other status points the user to the back office.
                    if (model.status == 1) {
                        mCreateButton.setText("已结束，不可编辑");
                    } else {
                        mCreateButton.setText("请在后台进行编辑");
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String failInfo, String model) {
                // On failure or error the activity finishes, so the screen is never left open
                // without a loaded event.
                ToastUtils.showShort(failInfo);
                LiveEventLookActivity.this.finish();
            }

            @Override
            public void onError(String errorInfo) {
                ToastUtils.showShort(errorInfo);
                LiveEventLookActivity.this.finish();
            }
        });
    }

    /**
     * Colours only the first occurrence of keyword within str. indexOf must find it, because a -1
     * start is not a valid span position. For example, with str "3 items" and keyword "3", the
     * span covers characters 0 to 1.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String str, String keyword, @ColorInt int colorId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan span = new ForegroundColorSpan(colorId);
        int index = str.indexOf(keyword);
        builder.setSpan(span, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Entry point for other screens; lvbId is the only input, and initData reads it back under
     * KEY_LVB_ID.
     */
    public static void newInstance(@NonNull Context context, int lvbId) {
        Intent intent = new Intent(context, LiveEventLookActivity.class);
        intent.putExtra(KEY_LVB_ID, lvbId);
        context.startActivity(intent);
    }


    /**
     * Changes the text colour along with the text, so the time appears in the filled-value style
     * rather than the layout's default style.
     */
    private void setPredictionTime(String timePrediction) {
        mSelectPredictionTimeTextView.setText(timePrediction);
        mSelectPredictionTimeTextView.setTextColor(ContextCompat.getColor(this, R.color._2e3133));

    }

    /**
     * Must run after initView because it uses mNavigationBar, and it starts the network request
     * last.
     */
    protected void initData() {
        if (getIntent() != null) {
            mLvbId = getIntent().getIntExtra(KEY_LVB_ID, -1);
        }
        mNavigationBar.setTitleText("直播活动查看");
        getNetData();
    }

    /**
     * Each handler reads mLiveEventDetailModel when tapped, not when it is attached, so every tap
     * sees the latest loaded data.
     */
    protected void initListener() {
        mSelectProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event's products are added to the static sSelectList held by
                // CreateLiveSelectProductChildFragment before the next screen opens; with no model
                // or no products, the list is left untouched.
                if (mLiveEventDetailModel != null && mLiveEventDetailModel.providerWholesaleDrugs != null && !mLiveEventDetailModel.providerWholesaleDrugs.isEmpty()) {
                    CreateLiveSelectProductChildFragment.sSelectList.addAll(mLiveEventDetailModel.providerWholesaleDrugs);
                }
                CreateLiveHasSelectProductActivity.newInstance(LiveEventLookActivity.this);

            }
        });
        mSelectCouponsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handover as the product row, using the coupon fragment's static
                // sSelectList.
                if (mLiveEventDetailModel != null && mLiveEventDetailModel.couponInfos != null && !mLiveEventDetailModel.couponInfos.isEmpty()) {
                    CreateLiveSelectCouponsChildFragment.sSelectList.addAll(mLiveEventDetailModel.couponInfos);
                }
                CreateLiveHasSelectCouponsActivity.newInstance(LiveEventLookActivity.this);
            }
        });
        mAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveEventDetailModel != null && mLiveEventDetailModel.areaNameList != null && !mLiveEventDetailModel.areaNameList.isEmpty()) {
                    // The cast requires the model's list to be an ArrayList at runtime, because
                    // the next screen's newInstance takes an ArrayList; a missing or empty list
                    // passes null.
                    LiveEventAreaActivity.newInstance(LiveEventLookActivity.this, ((ArrayList<String>) mLiveEventDetailModel.areaNameList));
                } else {
                    LiveEventAreaActivity.newInstance(LiveEventLookActivity.this, null);
                }
            }
        });
        mObjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the store subtypes string as-is, or null when it is empty, so the next
                // screen keeps its default text.
                if (mLiveEventDetailModel != null && !TextUtils.isEmpty(mLiveEventDetailModel.storeSubtypesStr)) {
                    LiveEventObjectActivity.newInstance(LiveEventLookActivity.this, mLiveEventDetailModel.storeSubtypesStr);
                } else {
                    LiveEventObjectActivity.newInstance(LiveEventLookActivity.this, null);
                }

            }
        });
        mRedPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveEventDetailModel != null && mLiveEventDetailModel.luckyMoneyList != null && !mLiveEventDetailModel.luckyMoneyList.isEmpty()) {
                    // Same cast requirement as the area row: the red packets must arrive as an
                    // ArrayList to travel as a parcelable intent extra.
                    LiveEventRedPacketActivity.newInstance(LiveEventLookActivity.this, ((ArrayList<LiveEventDetailModel.RedPacket>) mLiveEventDetailModel.luckyMoneyList));
                } else {
                    LiveEventRedPacketActivity.newInstance(LiveEventLookActivity.this, null);
                }

            }
        });
    }

    /**
     * Binds every view field; it must run first, because both initListener and initData
     * dereference these fields.
     */
    protected void initView() {
        setContentView(R.layout.activity_live_look_events);
        mNavigationBar = findViewById(R.id.look_live_event_navigation_bar);
        mCoverImageView = findViewById(R.id.look_live_event_iv_select_cover);
        mInputDescribeTextView = findViewById(R.id.look_live_event_tv_describe);
        mInputLiveTitleTextView = findViewById(R.id.look_live_event_tv_title);

        mSelectProductLayout = findViewById(R.id.look_live_event_rl_select_product);
        mSelectCouponsLayout = findViewById(R.id.look_live_event_rl_select_coupons);
        mSelectPredictionTimeLayout = findViewById(R.id.look_live_event_rl_select_prediction_time);
        mAreaLayout = findViewById(R.id.look_live_event_rl_area);
        mObjectLayout = findViewById(R.id.look_live_event_rl_object);
        mRedPacketLayout = findViewById(R.id.look_live_event_rl_red_packet);

        mSelectPredictionTimeTextView = findViewById(R.id.look_live_event_tv_select_prediction_time);
        mSelectProductTextView = findViewById(R.id.look_live_event_tv_select_product);
        mSelectCouponsTextView = findViewById(R.id.look_live_event_tv_select_coupons);
        mRedPacketTextView = findViewById(R.id.look_live_event_tv_red_packet);
        mCreateButton = findViewById(R.id.look_live_event_btn_create);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.changeStatusBarStyle(LiveEventLookActivity.this, R.color._ffffff, false);
        // The order matters: views are bound, then listeners attached, then data requested.
        initView();
        initListener();
        initData();
    }

    protected void updateRedPacketNum(int num) {
        mRedPacketTextView.setTextColor(ContextCompat.getColor(this, R.color._2e3133));
        // num is inserted into the string resource and then highlighted as the keyword, so a count
        // of 12 colours the two characters "12".
        SpannableStringBuilder builder = getSpannableStringBuilder(getString(R.string.has_select_red_packet, num + ""), num + "", ContextCompat.getColor(this, R.color._00aaff));
        mRedPacketTextView.setText(builder);
    }

    protected void updateSelectCouponsShow(int num) {
        mSelectCouponsTextView.setTextColor(ContextCompat.getColor(this, R.color._2e3133));
        SpannableStringBuilder builder = getSpannableStringBuilder(getString(R.string.has_select_coupons_event, num + ""), num + "", ContextCompat.getColor(this, R.color._00aaff));
        mSelectCouponsTextView.setText(builder);
    }

    protected void updateSelectProductShow(int num) {
        mSelectProductTextView.setTextColor(ContextCompat.getColor(this, R.color._2e3133));
        SpannableStringBuilder builder = getSpannableStringBuilder(getString(R.string.has_select_product, num + ""), num + "", ContextCompat.getColor(this, R.color._00aaff));
        mSelectProductTextView.setText(builder);
    }
}
