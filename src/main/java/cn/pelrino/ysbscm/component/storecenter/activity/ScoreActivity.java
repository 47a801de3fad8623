/*
 * Shows a store's scores in four stacked sections: online customer service bars, after-sale
 * analysis, user reviews and customer repurchase charts. onCreate builds the views, wires the
 * click listeners, then refreshPage starts four independent requests whose success callbacks fill
 * their own section. Every request's onGetResultModel calls jumpToIndex, which waits for the
 * fourth call and then taps the top tab named by the intent extra. The top tabs and the scroll
 * listener both drive the selected state stored as a Boolean tag on the tab TextViews. A pager of
 * review pages moves forward on its own through a posted runnable, which the page listener cancels
 * when scrolling starts and posts again at rest.
 */
package cn.pelrino.ysbscm.component.storecenter.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.storecenter.adapter.DashboardFragmentAdapter;
import cn.pelrino.ysbscm.component.storecenter.fragment.CommonFragment;
import cn.pelrino.ysbscm.component.storecenter.model.AfterSaleAnalysisModel;
import cn.pelrino.ysbscm.component.storecenter.model.PagerModel;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderUserReviewModel;
import cn.pelrino.ysbscm.component.storecenter.model.RebuyRateOutModel;
import cn.pelrino.ysbscm.component.storecenter.model.ScoreModel;
import cn.pelrino.ysbscm.component.storecenter.net.StoreCenterHelper;
import cn.pelrino.ysbscm.component.storecenter.widgets.AfterSaleAnalyseView;
import cn.pelrino.ysbscm.component.storecenter.widgets.HorizontalNumberIndicatorProgressBar;
import cn.pelrino.ysbscm.component.storecenter.widgets.PreviewViewPager;
import cn.pelrino.ysbscm.component.storecenter.widgets.UserReviewItemView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.FloatMarkerView;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.eltetor.common.DecimalUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.timer.BaseTimer;
import com.eltetor.common.timer.impl.TickTimer;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout supplies every view looked up in initView; the fields below are assigned there and
 * are read by the listeners, the network callbacks and the progress helpers.
 */
public class ScoreActivity extends BaseActivity {
    /**
     * Intent extra holding one of the ENTER_INDEX values; any other number falls to the default
     * case in jumpToIndex, which selects the online customer service tab.
     */
    public static final String EXTRA_FLAG_ENTER_INDEX = "enterIndex";
    public static final int ENTER_INDEX_ONLINE_CUSTOMER_SERVICE = 0;
    public static final int ENTER_INDEX_AFTER_SALE_ANALYSE = 1;
    public static final int ENTER_INDEX_USER_EVALUATION = 2;
    public static final int ENTER_INDEX_CUSTOMER_REPURCHASE = 3;
    /**
     * Filled from the intent only when the extra is present, and read later inside the runnable
     * that jumpToIndex posts.
     */
    private int _pageEnterIndex = 0;

    private YSBSCMNavigationBar navigationBar;
    private TextView tv_topCustomerService;
    private TextView tv_topAfterSaleAnalyse;
    private TextView tv_topUserEvaluation;
    private TextView tv_topCustomerRepurchase;

    private LinearLayout ll_onlineCustomerService;
    private LinearLayout ll_afterSaleAnalyse;
    private LinearLayout ll_userEvaluation;
    private LinearLayout ll_customerRepurchase;

    private NestedScrollView sv_content;

    private ImageView img_questioin_server;
    private View rl_1;

    private HorizontalNumberIndicatorProgressBar progressLimit;
    private TextView tv_progressText_personNUM;

    private ImageView img_questioin_response;
    private View rl_2;
    private HorizontalNumberIndicatorProgressBar progress_resp;
    private TextView tv_progressText;
    private TextView tv_response_state;

    private ImageView img_questioin_delay;
    private View rl_3;
    private HorizontalNumberIndicatorProgressBar progress_delay;
    private TextView tv_avarage_delay_state;
    private TextView tv_progressText_delay;

    /**
     * Bar maxima: the consult count is clamped to 600, the reply rate is a percent out of 100, and
     * the delay bar counts hundredths of a minute, so 4500 matches a reply speed of 45 minutes.
     */
    private static final int MAX_CONSULT = 600;
    private static final int MAX_REPLY = 100;
    private static final double MAX_DELAY = 4500;
    private static final double MAX_AFTER_SALE = 100;
    private static final double MAX_REFUND_TIME = 100;

    private TextView tv_orderNumberThisMonth;
    private TextView tv_orderNumberWithAfterSale;
    private TextView tv_afterSalePercent;
    private AfterSaleAnalyseView asav_analyseTable;
    private TextView tv_storeReasonAfterSaleValue;
    private HorizontalNumberIndicatorProgressBar progress_storeReasonAfterSale;

    private TextView tv_refundTimeValue;
    private HorizontalNumberIndicatorProgressBar progress_refundTime;
    private LinearLayout ll_afterSaleOpen;
    private ImageView iv_afterSaleOpen;
    private TextView tv_afterSaleOpen;

    private TextView tv_userReviewOneWeek;
    private TextView tv_userReviewOneMonth;
    private TextView tv_userReviewThreeMonth;
    private TextView tv_userReviewSixMonth;
    private UserReviewItemView v_userReviewGoodItem;
    private UserReviewItemView v_userReviewMidItem;
    private UserReviewItemView v_userReviewBadItem;
    private UserReviewItemView v_userReviewComplaintItem;

    private TextView tv_RepurchaseNum;
    private PieChart piechart_repurchase;
    private TextView tv_RepurchaseMonth;
    private TextView tv_Repurchase3Month;
    private LineChart linechart_repurchaseMonth;
    private LineChart linechart_repurchase3Month;

    private ProviderUserReviewModel providerUserReviewModel;
    private AfterSaleAnalysisModel afterSaleAnalysisModel;
    /**
     * Four review periods the user can pick; ONE_WEEK is also the switch default in
     * updateUserReviewByDimension and the period chosen when review data arrives.
     */
    enum USER_REVIEW_DIMENSION {
        ONE_WEEK, ONE_MONTH, THREE_MONTH, SIX_MONTH,
    }

    private PreviewViewPager mViewPager;
    private List<CommonFragment> fragments = new ArrayList();
    /**
     * Page models for the review pager. This same list instance is handed to the adapter in
     * initView and is cleared and refilled in place, never reassigned, before
     * notifyDataSetChanged.
     */
    private List<PagerModel> datas = new ArrayList<PagerModel>();
    /**
     * Delay in milliseconds before each automatic page advance; right after the pages are rebuilt
     * the first advance waits twice as long, 6000 ms.
     */
    private static final int SHOW_LOOP_GAP = 3000;
    DashboardFragmentAdapter adapter;

    /**
     * Posted on the pager and removed through the pager's handler; the page listener below and the
     * review callbacks post it.
     */
    private Runnable mShowLoopRunnable;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Always two decimals with a leading zero, used for the pie legend labels: 7.5 gives "7.50"
     * and 0 gives "0.00".
     */
    private String formatValue(double value) {
        DecimalFormat mFormat = new DecimalFormat("#0.00");
        return mFormat.format(value);
    }

    /**
     * 初始化曲线图表
     *
     * @param mChart
     */
    private void initChartView(final LineChart mChart) {
        //点击监听
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // The selection callbacks are left empty; a tapped point is shown through the
            // FloatMarkerView set at the end of this method.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        //不绘制背景网格
        mChart.setDrawGridBackground(false);
        //设置描述，默认会在右下角显示标签文字，如果不需要可以禁用
        mChart.getDescription().setEnabled(false);
        //触摸图标
        mChart.setTouchEnabled(true);
        //拖动
        mChart.setDragEnabled(true);
        //缩放
        mChart.setScaleEnabled(false);
        //双指缩放
        mChart.setPinchZoom(true);
        //左右留出多余间距
        mChart.setExtraRightOffset(30f);
        // The extra side offsets give the first and last x labels room, since the entries sit at x
        // = 0 and x = size - 1.
        mChart.setExtraLeftOffset(30f);

        // Granularity 1 keeps labels at whole x values, which are the entry indexes that
        // setChartData's formatter maps back to dates.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color._e1e4e6)); //设置竖线大小, 颜色，坐标线
        xAxis.setAxisLineColor(getResources().getColor(R.color._8a9399)); // 坐标线颜色
        xAxis.setTextColor(getResources().getColor(R.color._969799)); //文字颜色
        xAxis.setTextSize(11f);
        xAxis.setGranularity(1f);

        // The left axis floor is fixed at zero, and its labels are switched off below, so values
        // are read only through the marker.
        YAxis axis = mChart.getAxisLeft();
        axis.removeAllLimitLines();
        axis.setAxisMinimum(0f); // start at zero
        axis.setDrawZeroLine(false);
        axis.setGridColor(getResources().getColor(R.color._e1e4e6));
        axis.setAxisLineColor(getResources().getColor(R.color._8a9399));
        axis.setDrawLimitLinesBehindData(true);

        // Only the left axis stays enabled, and only for its grid lines and axis line.
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setDrawLabels(false);
        //动画
        mChart.animateX(1500);

        Legend mLegend = mChart.getLegend();
        //不显示图例形状
        mLegend.setForm(Legend.LegendForm.NONE);
        // The marker is bound to the chart so it can keep its popup inside the chart bounds.
        FloatMarkerView mv = new FloatMarkerView(this, R.layout.layout_chart_markview);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * initView looks up every view, sizes and slows the pager, hides the three help rows, sets the
     * progress maxima and builds the auto-advance runnable, the page listener and the scroll
     * listener. It must run before setListner and refreshPage, because both use the fields it
     * assigns.
     */
    @SuppressLint("RestrictedApi")
    private void initView() {
        navigationBar = (YSBSCMNavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.setTitleText("评分分析");
        tv_topCustomerService = (TextView) findViewById(R.id.activity_score_tv_top_customer_service);
        tv_topAfterSaleAnalyse = (TextView) findViewById(R.id.activity_score_tv_top_after_sale_analyse);
        tv_topUserEvaluation = (TextView) findViewById(R.id.activity_score_tv_top_user_evaluation);
        tv_topCustomerRepurchase = (TextView) findViewById(R.id.activity_score_tv_top_customer_repurchase);

        ll_onlineCustomerService = (LinearLayout) findViewById(R.id.activity_score_ll_online_customer_service);
        ll_afterSaleAnalyse = (LinearLayout) findViewById(R.id.activity_score_ll_after_sale_analyse);
        ll_userEvaluation = (LinearLayout) findViewById(R.id.activity_score_ll_user_evaluation);
        ll_customerRepurchase = (LinearLayout) findViewById(R.id.activity_score_ll_customer_repurchase);

        sv_content = (NestedScrollView) findViewById(R.id.score_analysis_sv_content);

        img_questioin_server = findViewById(R.id.img_questioin_server);
        rl_1 = findViewById(R.id.rl_1);

        progressLimit = (HorizontalNumberIndicatorProgressBar) findViewById(R.id.progress_limit);
        tv_response_state = findViewById(R.id.tv_response_state);

        img_questioin_response = findViewById(R.id.img_questioin_response);
        rl_2 = findViewById(R.id.rl_2);
        rl_3 = findViewById(R.id.rl_3);
        progress_resp = (HorizontalNumberIndicatorProgressBar) findViewById(R.id.progress_resp);
        tv_avarage_delay_state = findViewById(R.id.tv_avarage_delay_state);

        img_questioin_delay = findViewById(R.id.img_questioin_delay);
        progress_delay = (HorizontalNumberIndicatorProgressBar) findViewById(R.id.progress_delay);

        tv_progressText_personNUM = (TextView) findViewById(R.id.tv_progressText_personNUM);
        tv_progressText = (TextView) findViewById(R.id.tv_progressText);
        tv_progressText_delay = (TextView) findViewById(R.id.tv_progressText_delay);
        tv_orderNumberThisMonth = findViewById(R.id.activity_score_tv_order_num);
        tv_orderNumberWithAfterSale = findViewById(R.id.activity_score_tv_after_order_num);
        tv_afterSalePercent = findViewById(R.id.activity_score_tv_percent);
        asav_analyseTable = findViewById(R.id.activity_score_asav);
        // The after-sale table stays hidden until the after-sale response arrives and sets it
        // visible.
        asav_analyseTable.setVisibility(View.GONE);

        tv_storeReasonAfterSaleValue = findViewById(R.id.tv_store_reason_after_sale_value);
        progress_storeReasonAfterSale = findViewById(R.id.progress_store_reason_after_sale);
        tv_refundTimeValue = findViewById(R.id.tv_refund_time_value);
        progress_refundTime = findViewById(R.id.progress_refund_time);
        ll_afterSaleOpen = findViewById(R.id.activity_score_ll_after_sale_open);
        iv_afterSaleOpen = findViewById(R.id.activity_score_iv_after_sale_open);
        tv_afterSaleOpen = findViewById(R.id.activity_score_tv_after_sale_open);
        tv_userReviewOneWeek = findViewById(R.id.activity_score_tv_user_review_one_week);
        tv_userReviewOneMonth = findViewById(R.id.activity_score_tv_user_review_one_month);
        tv_userReviewThreeMonth = findViewById(R.id.activity_score_tv_user_review_three_month);
        tv_userReviewSixMonth = findViewById(R.id.activity_score_tv_user_review_six_month);
        v_userReviewGoodItem = findViewById(R.id.activity_score_user_review_good_item);
        v_userReviewMidItem = findViewById(R.id.activity_score_user_review_mid_item);
        v_userReviewBadItem = findViewById(R.id.activity_score_user_review_bad_item);
        v_userReviewComplaintItem = findViewById(R.id.activity_score_user_review_complaint_item);
        tv_RepurchaseNum = findViewById(R.id.tv_customer_repurchase_num);
        piechart_repurchase = findViewById(R.id.piechart_customer_repurchase);
        tv_RepurchaseMonth = findViewById(R.id.tv_customer_repurchase_month);
        tv_Repurchase3Month = findViewById(R.id.tv_customer_repurchase_3_month);
        linechart_repurchaseMonth = findViewById(R.id.linechart_customer_repurchase_month);
        linechart_repurchase3Month = findViewById(R.id.linechart_customer_repurchase_3_month);

        mViewPager = findViewById(R.id.viewpager);
        // The adapter starts with the empty datas list; the pages appear only after the review
        // response rebuilds it.
        adapter = new DashboardFragmentAdapter(getSupportFragmentManager(), this, datas);
        mViewPager.setAdapter(adapter);
        // Three pages are kept on each side of the current one, so pages next to the visible one
        // are not torn down while the pager loops.
        mViewPager.setOffscreenPageLimit(3);
        // 60 px gap between neighbouring pages.
        mViewPager.setPageMargin(60);
        // The dashboard layout is measured with UNSPECIFIED specs to get its natural height. The
        // pager is then sized to that height plus its padding above and below (the page margin
        // set just before), since pages are inflated later by the adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.score_dashboard, null);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        // For example, a natural height of 400 px with 20 px padding on top and bottom makes the
        // pager 440 px tall.
        int height = view.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = height + mViewPager.getPaddingTop() + mViewPager.getPaddingBottom();
        mViewPager.setLayoutParams(layoutParams);

        // Reflection swaps ViewPager's private scroller for one built with the pager's own static
        // interpolator, so only the duration changes. If either field is missing or inaccessible,
        // the empty catches leave the stock scroller in place.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Scroller mScroller = new Scroller(ScoreActivity.this, (Interpolator) interpolatorField.get(null)){
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // 翻页滚动时长放大 5 倍
                    super.startScroll(startX, startY, dx, dy, duration * 5);
                }
            };
            // With the five-fold stretch, a page change that would take 200 ms now takes 1000 ms,
            // which applies to both the automatic advance and a released drag.
            mField.set(mViewPager, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

        // The three explanation rows start collapsed; the question icons toggle them in
        // setListner.
        rl_1.setVisibility(View.GONE);
        rl_2.setVisibility(View.GONE);
        rl_3.setVisibility(View.GONE);
        // The literals 4500 and 100 equal MAX_DELAY, MAX_AFTER_SALE and MAX_REFUND_TIME, which the
        // setProgress helpers divide by when placing labels.
        progressLimit.setMax(MAX_CONSULT);
        progress_resp.setMax(MAX_REPLY);
        progress_delay.setMax(4500);
        progress_storeReasonAfterSale.setMax(100);
        progress_refundTime.setMax(100);

        // Advances one page with a smooth scroll. That scroll moves the pager out of idle and
        // back, so the listener below cancels and then posts this runnable again, which is what
        // keeps the loop going.
        mShowLoopRunnable = new Runnable() {
            @Override public void run() {
                int currentItem = mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(currentItem + 1, true);
            }
        };

        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than idle, whether a user drag or a settle started by the
                // runnable, removes the pending advance. The idle branch posts a new one
                // SHOW_LOOP_GAP later, so the timer restarts after every scroll.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    // 如果有自动播放任务就取消
                    if (null != mViewPager.getHandler()) {
                        mViewPager.getHandler().removeCallbacks(mShowLoopRunnable);
                    }
                    // Both branches set each attached page to no layer type, so pages draw the
                    // same way during and after a scroll.
                    int childCount = mViewPager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        mViewPager.getChildAt(i).setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                } else {
                    int childCount = mViewPager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        mViewPager.getChildAt(i).setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                    // 保证页面切换到 SCROLL_STATE_IDLE 后，才做自动播放
                    mViewPager.postDelayed(mShowLoopRunnable, SHOW_LOOP_GAP);
                }
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
            }
        };

        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // The sections are checked from the bottom one upward and the first one whose top is at or
        // above scrollY wins. With the user evaluation top at 1000 and the repurchase top at 1600,
        // scrollY 1200 selects user evaluation.
        scrollChangeListener = (NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY >= ll_customerRepurchase.getTop()) {
                setTopItemState(tv_topCustomerRepurchase);
            } else if (scrollY >= ll_userEvaluation.getTop()) {
                setTopItemState(tv_topUserEvaluation);
            } else if (scrollY >= ll_afterSaleAnalyse.getTop()) {
                setTopItemState(tv_topAfterSaleAnalyse);
            } else {
                setTopItemState(tv_topCustomerService);
            }

            // When the view reaches the end, meaning scrollY plus the visible height equals the
            // repurchase section's bottom, the last tab is forced even if that section's top never
            // reaches scrollY. For example, an 800 px extent and a 2000 px bottom select it at
            // scrollY 1200.
            try {
                int viewHeight = nestedScrollView.computeVerticalScrollExtent(); // 当前屏幕的高度
                int contentHeight = ll_customerRepurchase.getBottom(); //总的高度

                if (scrollY + viewHeight == contentHeight) {
                    setTopItemState(tv_topCustomerRepurchase);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        sv_content.setOnScrollChangeListener(scrollChangeListener);
    }

    /**
     * Kept in a field so the tab clicks can detach it during their smooth scroll and attach the
     * same instance again afterwards.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener;
    /**
     * False means the table shows at most five after-sale types; true means it shows the full
     * list.
     */
    private boolean isSaleAfterOpen = false;
    /**
     * Counts onGetResultModel calls across the four requests in refreshPage.
     */
    private int finishedRequestCount = 0;

    /**
     * Only the fourth call goes past the guard, and the count then resets to zero so a later
     * refresh again waits for four. If any request never reaches onGetResultModel, no jump
     * happens. Without the extra the counter still resets and the screen stays where it is.
     */
    private void jumpToIndex() {
        ++finishedRequestCount;
        if (finishedRequestCount < 4) {
            return;
        }
        finishedRequestCount = 0;
        if (getIntent().hasExtra(EXTRA_FLAG_ENTER_INDEX)) {
            _pageEnterIndex = getIntent().getIntExtra(EXTRA_FLAG_ENTER_INDEX, 0);

            // The tab click is posted so it runs on a later turn of the main message queue instead
            // of inside the network callback.
            sv_content.post(()-> {
                // performClick runs the tab's own listener, which selects the tab and
                // smooth-scrolls to its section.
                switch (_pageEnterIndex) {
                    case ENTER_INDEX_CUSTOMER_REPURCHASE:    // 顾客复购
                        tv_topCustomerRepurchase.performClick();
                        break;
                    case ENTER_INDEX_USER_EVALUATION:        // 用户评价
                        tv_topUserEvaluation.performClick();
                        break;
                    case ENTER_INDEX_AFTER_SALE_ANALYSE:     // 售后分析
                        tv_topAfterSaleAnalyse.performClick();
                        break;
                    case ENTER_INDEX_ONLINE_CUSTOMER_SERVICE:// 在线客服
                    default:
                        tv_topCustomerService.performClick();
                        break;
                }
            });
        }
    }

    private void refreshPage() {
        // This listener ignores onError, while onFail shows the server message; the other three
        // requests each handle their own failures.
        StoreCenterHelper.getOnlineCustomerServiceRating(new IModelResultListener<ScoreModel>() {
            @Override
            public void onError(String content) {
            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                jumpToIndex();
                return true;
            }

            @Override
            public void onSuccess(String msg, ScoreModel model, List<ScoreModel> arr, String resultText, String resultData) {
                // Any pending auto-advance is removed before the rating data is rebound, and is
                // posted again once the review pages exist.
                if (null != mViewPager.getHandler()) {
                    mViewPager.getHandler().removeCallbacks(mShowLoopRunnable);
                }
                // Fills the consult count, reply rate and reply delay bars, in that order.
                setData(model);
                // datas is empty until the review response arrives; that response posts its own
                // first advance, so this one is posted only when the pages already exist.
                if (!datas.isEmpty()) {
                    mViewPager.postDelayed(mShowLoopRunnable, SHOW_LOOP_GAP);
                }
            }

            @Override
            public void onFail(String resultCode, String errMsg, String resultData) {
                showToast(errMsg);
            }
        });

        StoreCenterHelper.getAfterSaleAnalysis(new IModelResultListener<AfterSaleAnalysisModel>() {
            @Override
            public void onError(String content) {
                showToast(content);
            }

            @Override
            public void onFail(String resultCode, String errMsg, String resultData) {
                showToast(errMsg);
            }

            @Override
            public void onSuccess(String msg, AfterSaleAnalysisModel model, List<AfterSaleAnalysisModel> arr, String resultText, String resultData) {
                // A null model leaves the table hidden and both after-sale bars unset.
                if (null == model) {
                    return;
                }
                afterSaleAnalysisModel = model;
                // Each value is rendered in blue through Html.fromHtml. The percent uses one
                // decimal and "%%" for a literal sign, so 12.34 becomes "12.3%".
                tv_orderNumberThisMonth.setText(Html.fromHtml(String.format("本月订单:<font color='#00aaff'>%d</font>", model.orderNum)));
                tv_orderNumberWithAfterSale.setText(Html.fromHtml(String.format("售后订单:<font color='#00aaff'>%d</font>", model.aftersaleNum)));
                tv_afterSalePercent.setText(Html.fromHtml(String.format("占比:<font color='#00aaff'>%.1f%%</font>", model.percent)));

                // The collapsed table shows at most the first five after-sale types. ll_afterSaleOpen
                // switches between this and the full list.
                asav_analyseTable.setData(model.aftersaleTypes.subList(0, Math.min(5, model.aftersaleTypes.size())));
                asav_analyseTable.setVisibility(View.VISIBLE);
                // Fills the store-caused after-sale percent bar and then the refund time bar.
                setProgress4(model);
                setProgress5(model);
            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                jumpToIndex();
                return true;
            }
        });

        StoreCenterHelper.getProviderUserAssess(new IModelResultListener<ProviderUserReviewModel>() {
            @Override public void onSuccess(String msg, ProviderUserReviewModel model, List<ProviderUserReviewModel> arr, String resultText, String resultData) {
                // Stored so the period tabs can switch between the four periods later. Each
                // response resets the selection to one week and rebuilds the pager pages.
                providerUserReviewModel = model;
                updateUserReviewByDimension(USER_REVIEW_DIMENSION.ONE_WEEK);
                updateUserReviewViewPage();
            }

            @Override
            public void onError(String content) {

            }

            @Override
            public void onFail(String resultCode, String errMsg, String resultData) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                jumpToIndex();
                return true;
            }
        });

        StoreCenterHelper.getRebuyRate(new IModelResultListener<RebuyRateOutModel>() {
            @Override public void onSuccess(String msg, RebuyRateOutModel model, List<RebuyRateOutModel> arr, String resultText, String resultData) {
                // Concatenating with "" turns the customer count into text.
                tv_RepurchaseNum.setText(model.totalCustomerNum + "");
                updateRepurchasePieChart(model);
                updateRepurchaseLineChart(model);
            }

            @Override
            public void onError(String content) {

            }

            @Override
            public void onFail(String resultCode, String errMsg, String resultData) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                jumpToIndex();
                return true;
            }
        });
    }

    /**
     * Builds exactly four pages in a fixed order: pagerType 0 to 3 hold the week, month, 3-month
     * and 6-month assessments.
     */
    private void updateUserReviewViewPage() {
        datas.clear();
        for (int i = 0; i < 4; i++) {
            PagerModel pagerModel = new PagerModel();//动态更新
            pagerModel.pagerType = i;
            if (i == 0) {
                pagerModel.model = providerUserReviewModel.assessWeek;
            }
            if (i == 1) {
                pagerModel.model = providerUserReviewModel.assessMonth;
            }
            if (i == 2) {
                pagerModel.model = providerUserReviewModel.assess3Month;
            }
            if (i == 3) {
                pagerModel.model = providerUserReviewModel.assess6Month;
            }
            datas.add(pagerModel);
        }

        // After notifying the adapter, the pager jumps without animation to item 4 × 100 = 400,
        // then the first automatic advance is posted with double the usual delay.
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(datas.size() * 100);
        mViewPager.postDelayed(mShowLoopRunnable, SHOW_LOOP_GAP * 2);
    }

    /**
     * Entries use the list index as x and rebuyRate as y. The label formatter maps an x value back
     * to that item's date, taking it modulo the list size: with 4 items, x = 5 gives index 1.
     * Callers only pass lists with at least one item.
     */
    private void setChartData(ArrayList<RebuyRateOutModel.RebuyRateInfo> list, LineChart chart) {
        YAxis leftAxis = chart.getAxisLeft();

        ArrayList<Entry> yVals1 = new ArrayList<>();
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter((float value, AxisBase axisBase) -> list.get((int)(value % list.size())).date);

        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new Entry(i, list.get(i).rebuyRate));
        }

        // When the chart already holds a data set, only its values are swapped and both the data
        // and the chart are told they changed. The styling in the else branch is therefore applied
        // only the first time a chart receives data.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet)chart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(yVals1);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // The null label together with the legend form NONE set in initChartView leaves the
            // legend without a visible name.
            LineDataSet lineDataSet = new LineDataSet(yVals1, null);
            lineDataSet.setDrawIcons(false);
            lineDataSet.setColor(getResources().getColor(R.color._00aaff)); //设置折现颜色
            lineDataSet.setCircleColor(getResources().getColor(R.color._00aaff)); //设置焦点圆心的颜色
            lineDataSet.disableDashedHighlightLine();
            lineDataSet.disableDashedLine(); //不需要虚线的
            lineDataSet.setLineWidth(1f); //设置线宽
            lineDataSet.setCircleRadius(5f); //设置焦点圆心的大小
            lineDataSet.setDrawCircles(true); //是否给焦点圆心绘制圆点
            lineDataSet.setDrawCircleHole(true); //是否绘制中间的圆心
            lineDataSet.setCircleHoleRadius(4f); //中心圆的大小
            lineDataSet.setCircleColorHole(getResources().getColor(R.color.white)); //设置中心圆的颜色，通常为白色
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setDrawValues(false); //不显示每个点的 数值
            // The drawable fill is used only on API 18 and above; older versions get a plain white
            // fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_backgroud);
                lineDataSet.setFillDrawable(drawable); //从Drawable绘制填充
            } else {
                lineDataSet.setFillColor(Color.WHITE); //填充颜色
            }
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[] {10f, 5f}, 0f));
            lineDataSet.setFormSize(15.f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * Only the three customer service bars come from ScoreModel; the after-sale bars are filled by
     * their own response.
     */
    private void setData(ScoreModel model) {
        setProgress1(model);
        setProgress2(model);
        setProgress3(model);
    }

    /**
     * Wires the three help toggles, the four section tabs, the four review periods and the
     * after-sale expand control. It must run after initView, which assigns every view used here.
     */
    private void setListner() {
        // Each question icon shows its help row when hidden and hides it when shown.
        img_questioin_server.setOnClickListener((view) -> {
            if (rl_1.getVisibility() != View.VISIBLE) {
                rl_1.setVisibility(View.VISIBLE);
            } else {
                rl_1.setVisibility(View.GONE);
            }
        });

        img_questioin_response.setOnClickListener((view) -> {
            if (rl_2.getVisibility() != View.VISIBLE) {
                rl_2.setVisibility(View.VISIBLE);
            } else {
                rl_2.setVisibility(View.GONE);
            }
        });

        img_questioin_delay.setOnClickListener((view) -> {
            if (rl_3.getVisibility() != View.VISIBLE) {
                rl_3.setVisibility(View.VISIBLE);
            } else {
                rl_3.setVisibility(View.GONE);
            }
        });

        // The scroll listener is detached before the smooth scroll, so intermediate positions
        // cannot select another tab, and is attached again 500 ms later. The other three tabs
        // repeat this pattern with their own section.
        tv_topCustomerService.setOnClickListener((view) -> {
            setTopItemState((TextView) view);
            sv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            sv_content.smoothScrollTo(0, ll_onlineCustomerService.getTop());
            sv_content.postDelayed(() -> {
                sv_content.setOnScrollChangeListener(scrollChangeListener);
            }, 500);
        });

        tv_topAfterSaleAnalyse.setOnClickListener((view) -> {
            setTopItemState((TextView) view);
            sv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            sv_content.smoothScrollTo(0, ll_afterSaleAnalyse.getTop());
            sv_content.postDelayed(() -> {
                sv_content.setOnScrollChangeListener(scrollChangeListener);
            }, 500);
        });

        tv_topUserEvaluation.setOnClickListener((view) -> {
            setTopItemState((TextView) view);
            sv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            sv_content.smoothScrollTo(0, ll_userEvaluation.getTop());
            sv_content.postDelayed(() -> {
                sv_content.setOnScrollChangeListener(scrollChangeListener);
            }, 500);
        });

        tv_topCustomerRepurchase.setOnClickListener((view) -> {
            setTopItemState((TextView) view);
            sv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            sv_content.smoothScrollTo(0, ll_customerRepurchase.getTop());
            sv_content.postDelayed(() -> {
                sv_content.setOnScrollChangeListener(scrollChangeListener);
            }, 500);
        });

        // Each period tab re-fills the four review items from the stored model and highlights
        // itself.
        tv_userReviewOneWeek.setOnClickListener((v) -> {
            updateUserReviewByDimension(USER_REVIEW_DIMENSION.ONE_WEEK);
        });

        tv_userReviewOneMonth.setOnClickListener((v) -> {
            updateUserReviewByDimension(USER_REVIEW_DIMENSION.ONE_MONTH);
        });

        tv_userReviewThreeMonth.setOnClickListener((v) -> {
            updateUserReviewByDimension(USER_REVIEW_DIMENSION.THREE_MONTH);
        });

        tv_userReviewSixMonth.setOnClickListener((v) -> {
            updateUserReviewByDimension(USER_REVIEW_DIMENSION.SIX_MONTH);
        });

        // Clicks before the after-sale response arrives do nothing. Collapsing brings back the
        // first five types and, through the tab click, scrolls back to the section top. Expanding
        // shows every type without scrolling.
        ll_afterSaleOpen.setOnClickListener((v) -> {
            // 售后数据尚未加载
            if (afterSaleAnalysisModel == null) {
                return;
            }

            if (isSaleAfterOpen) {
                asav_analyseTable.setData(afterSaleAnalysisModel.aftersaleTypes.subList(0, Math.min(5, afterSaleAnalysisModel.aftersaleTypes.size())));
                tv_afterSaleOpen.setText("展开");
                iv_afterSaleOpen.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_arrow_down));
                tv_topAfterSaleAnalyse.performClick();
            } else {
                asav_analyseTable.setData(afterSaleAnalysisModel.aftersaleTypes);
                tv_afterSaleOpen.setText("收起");
                iv_afterSaleOpen.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_arrow_up));
            }
            // The flag is flipped after the table is updated, so the next click takes the other
            // branch.
            isSaleAfterOpen = !isSaleAfterOpen;
        });
    }

    /**
     * The count is clamped to 600 for the bar, while the label shows the raw count. The label's
     * left padding puts its right edge at the end of the fill: count 300 on a 620 px bar with 20
     * px left padding and a 40 px label gives 0.5 × 600 − 40 = 260. Any result at or below zero
     * becomes 0, which is also what happens before layout, when the bar width is 0.
     */
    private void setProgress1(ScoreModel model) {
        int length;
        if (model.consultCnt > MAX_CONSULT) {
            length = MAX_CONSULT;
        } else {
            length = model.consultCnt;
        }

        tv_progressText_personNUM.setText(model.consultCnt + "");
        progressLimit.setProgress(length);
        progressLimit.setProgress(length);
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so getMeasuredWidth returns
        // the text's natural width.
        tv_progressText_personNUM.measure(0, 0);

        int mTextWidth = tv_progressText_personNUM.getMeasuredWidth();
        int progressTextLength;
        if ((length * 1.0f / MAX_CONSULT) * (progressLimit.getWidth() - progressLimit.getPaddingLeft()) - mTextWidth > 0) {
            progressTextLength = (int) ((length * 1.0f / MAX_CONSULT) * (progressLimit.getWidth() - progressLimit.getPaddingLeft()) - mTextWidth);
        } else {
            progressTextLength = 0;
        }

        tv_progressText_personNUM.setPadding(progressTextLength, 0, 0, 0);
    }

    /**
     * replyRate is a fraction: below 0.60 the warning line shows, and the bar gets the rate times
     * 100, so 0.875 becomes 87. Here the label width is subtracted before scaling. With rate 0.5,
     * a 620 px bar, 20 px padding and a 40 px label, the padding is 0.5 × 560 = 280.
     */
    private void setProgress2(ScoreModel model) {

        if (model.replyRate < 0.60) {
            tv_response_state.setVisibility(View.VISIBLE);
        } else {
            tv_response_state.setVisibility(View.GONE);
        }
        progress_resp.setProgress((int) (model.replyRate * 100));

        tv_progressText.setText(DecimalUtil.FormatMoney(model.replyRate * 100) + "%");
        tv_progressText.measure(0, 0);
        int mTextWidth = tv_progressText.getMeasuredWidth();
        int progressTextLength;

        if ((int) (model.replyRate * 1.0f * (progress_resp.getWidth() - progress_resp.getPaddingLeft() - mTextWidth)) > 0) {
            progressTextLength = (int) (model.replyRate * 1.0f * (progress_resp.getWidth() - progress_resp.getPaddingLeft() - mTextWidth));
        } else {
            progressTextLength = 0;
        }

        tv_progressText.setPadding(progressTextLength, 0, 0, 0);
    }

    /**
     * A reply speed above 30 minutes shows the warning line.
     */
    private void setProgress3(ScoreModel model) {
        if (model.replySpeed > 30) {
            tv_avarage_delay_state.setVisibility(View.VISIBLE);
        } else {
            tv_avarage_delay_state.setVisibility(View.GONE);
        }

        // The bar is inverted so a faster reply fills more of it: 12 minutes gives 4500 − 1200 =
        // 3300 of 4500, about 73%. Any speed above 45 minutes leaves the bar empty.
        double length;
        if (model.replySpeed * 100 > MAX_DELAY) {
            length = 0;
        } else {
            length = MAX_DELAY - model.replySpeed * 100;
        }

        progress_delay.setProgress((int) (length));
        tv_progressText_delay.setText(DecimalUtil.FormatMoney(model.replySpeed) + "min");

        tv_progressText_delay.measure(0, 0);
        int mTextWidth = tv_progressText_delay.getMeasuredWidth();

        double textLength;
        // The label is placed the same way as in setProgress1, against the inverted length: 3300
        // of 4500 on a 620 px bar with 20 px padding and a 40 px label gives about 400 px.
        if ((length * 1.0f / MAX_DELAY) * (progress_delay.getWidth() - progress_delay.getPaddingLeft()) - mTextWidth > 0) {
            textLength = (length * 1.0f / MAX_DELAY) * (progress_delay.getWidth() - progress_delay.getPaddingLeft()) - mTextWidth;
        } else {
            textLength = 0;
        }

        tv_progressText_delay.setPadding((int) textLength, 0, 0, 0);
    }

    /**
     * The percent is clamped to 100 for the bar, while the label keeps the raw value, so 130 fills
     * the bar and reads 130%.
     */
    private void setProgress4(AfterSaleAnalysisModel model) {
        double length;
        if (model.providerReasonPercent > MAX_AFTER_SALE) {
            length = MAX_AFTER_SALE;
        } else {
            length = model.providerReasonPercent;
        }

        progress_storeReasonAfterSale.setProgress((int)length);
        tv_storeReasonAfterSaleValue.setText(DecimalUtil.FormatMoney(model.providerReasonPercent) + "%");

        tv_storeReasonAfterSaleValue.measure(0, 0);
        int mTextWidth = tv_storeReasonAfterSaleValue.getMeasuredWidth();

        double textLength;
        if ((length * 1.0 / MAX_AFTER_SALE) * (progress_storeReasonAfterSale.getWidth() - progress_storeReasonAfterSale.getPaddingLeft()) - mTextWidth > 0) {
            textLength = (length * 1.0 / MAX_AFTER_SALE) * (progress_storeReasonAfterSale.getWidth() - progress_storeReasonAfterSale.getPaddingLeft()) - mTextWidth;
        } else {
            textLength = 0;
        }

        tv_storeReasonAfterSaleValue.setPadding((int) textLength, 0, 0, 0);
    }

    /**
     * The refund time in hours is clamped to 100 for the bar, while the label shows the raw hours
     * with an "h" suffix.
     */
    private void setProgress5(AfterSaleAnalysisModel model) {
        double length;
        if (model.refundTimeLong > MAX_REFUND_TIME) {
            length = MAX_REFUND_TIME;
        } else {
            length = model.refundTimeLong;
        }

        progress_refundTime.setProgress((int)length);
        tv_refundTimeValue.setText(DecimalUtil.FormatMoney(model.refundTimeLong) + "h");

        tv_refundTimeValue.measure(0, 0);
        int mTextWidth = tv_refundTimeValue.getMeasuredWidth();

        double textLength;
        if ((length * 1.0 / MAX_AFTER_SALE) * (progress_refundTime.getWidth() - progress_refundTime.getPaddingLeft()) - mTextWidth > 0) {
            textLength = (length * 1.0 / MAX_AFTER_SALE) * (progress_refundTime.getWidth() - progress_refundTime.getPaddingLeft()) - mTextWidth;
        } else {
            textLength = 0;
        }

        tv_refundTimeValue.setPadding((int) textLength, 0, 0, 0);
    }

    /**
     * 设置顶部按钮状态
     *
     * @param targetView
     */
    private void setTopItemState(TextView targetView) {
        // The tag is a Boolean selected flag, and a null tag counts as unselected. Returning early
        // for the already selected tab spares a restyle on every scroll event. Otherwise all four
        // tabs are reset and only the target is highlighted.
        if (targetView.getTag() != null && (Boolean) targetView.getTag()) {
            return;
        }

        tv_topCustomerService.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_topAfterSaleAnalyse.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_topUserEvaluation.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_topCustomerRepurchase.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);

        tv_topCustomerService.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_topAfterSaleAnalyse.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_topUserEvaluation.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_topCustomerRepurchase.setTextColor(this.getResources().getColor(R.color._5c6266));

        tv_topCustomerService.setTag(false);
        tv_topAfterSaleAnalyse.setTag(false);
        tv_topUserEvaluation.setTag(false);
        tv_topCustomerRepurchase.setTag(false);

        targetView.setBackgroundResource(R.drawable.bg_solid_e5f6ff_corner_50dp);
        targetView.setTextColor(this.getResources().getColor(R.color._00aaff));
        targetView.setTag(true);
    }


    private void setUserReviewDimensionState(TextView targetView) {
        // Same selection scheme as setTopItemState, applied to the four review period tabs.
        if (targetView.getTag() != null && (Boolean) targetView.getTag()) {
            return;
        }

        tv_userReviewOneWeek.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_userReviewOneMonth.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_userReviewThreeMonth.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);
        tv_userReviewSixMonth.setBackgroundResource(R.drawable.bg_stroke_e1e4e6_corner_50dp);

        tv_userReviewOneWeek.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_userReviewOneMonth.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_userReviewThreeMonth.setTextColor(this.getResources().getColor(R.color._5c6266));
        tv_userReviewSixMonth.setTextColor(this.getResources().getColor(R.color._5c6266));

        tv_userReviewOneWeek.setTag(false);
        tv_userReviewOneMonth.setTag(false);
        tv_userReviewThreeMonth.setTag(false);
        tv_userReviewSixMonth.setTag(false);

        targetView.setBackgroundResource(R.drawable.bg_solid_e5f6ff_corner_50dp);
        targetView.setTextColor(this.getResources().getColor(R.color._00aaff));
        targetView.setTag(true);
    }

    private void updateUserReviewByDimension(USER_REVIEW_DIMENSION dimension) {
        try {
            TextView targetView;
            ProviderUserReviewModel.ProviderPeriodUserAssess target;
            // The switch reads providerUserReviewModel before any view changes. A period click
            // before the review data arrives therefore throws inside the try, and both the
            // highlight and the items stay as they were.
            switch (dimension) {
                case ONE_MONTH:
                    targetView = tv_userReviewOneMonth;
                    target = providerUserReviewModel.assessMonth;
                    break;
                case THREE_MONTH:
                    targetView = tv_userReviewThreeMonth;
                    target = providerUserReviewModel.assess3Month;
                    break;
                case SIX_MONTH:
                    targetView = tv_userReviewSixMonth;
                    target = providerUserReviewModel.assess6Month;
                    break;
                case ONE_WEEK:
                default:
                    targetView = tv_userReviewOneWeek;
                    target = providerUserReviewModel.assessWeek;
                    break;
            }
            setUserReviewDimensionState(targetView);
            // Each item gets the rate and a line break with its label, the count, and the share of
            // merchants this store does better than.
            v_userReviewGoodItem.setData(target.goodAssessRatePercent + "%\n好评", target.goodAssessCount, String.format("优于%s商家", target.goodAssessExceedPercent + "%"));

            v_userReviewBadItem.setData(target.badAssessRatePercent + "%\n差评", target.badAssessCount, String.format("优于%s商家", target.badAssessExceedPercent + "%"));

            v_userReviewMidItem.setData(target.midAssessRatePercent + "%\n中评", target.midAssessCount, String.format("优于%s商家", target.midAssessExceedPercent + "%"));

            v_userReviewComplaintItem.setData(target.complaintRatePercent + "%\n投诉", target.complaintCount, String.format("优于%s商家", target.complaintExceedPercent + "%"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新顾客复购饼图
     */
    private void updateRepurchasePieChart(RebuyRateOutModel model) {
        // Rebuilt on every repurchase response. Taps, highlights and labels on the slices are
        // switched off, so the right-aligned legend carries the figures.
        piechart_repurchase.getDescription().setEnabled(false);
        piechart_repurchase.setExtraOffsets(15.f, 5.f, 0.f, 0.f);
        piechart_repurchase.setDrawHoleEnabled(false);
        piechart_repurchase.setDrawCenterText(false);
        piechart_repurchase.setHighlightPerTapEnabled(false);
        piechart_repurchase.setDrawMarkers(false);
        piechart_repurchase.setDrawEntryLabels(false);
        piechart_repurchase.setRotationEnabled(true);
        piechart_repurchase.setFocusable(false);
        piechart_repurchase.setUsePercentValues(true);

        Legend legend = piechart_repurchase.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setYEntrySpace(10f);
        legend.setTextColor(getResources().getColor(R.color._5c6266));
        legend.setTextSize(11f);

        ArrayList<PieEntry> entries = new ArrayList<>();
        // totalRebuyRate is treated as a percent from 0 to 100, and the second slice is the
        // remainder: 35.5 gives a "35.50% 复购客户" slice and a "64.50% 无复购" slice.
        entries.add(new PieEntry((float) model.totalRebuyRate, formatValue(model.totalRebuyRate) + "% 复购客户"));
        entries.add(new PieEntry((float) (100 - model.totalRebuyRate), formatValue(100 - model.totalRebuyRate) + "% 无复购"));
        ArrayList<Integer> colors = new ArrayList<>();
        int[] values = {Color.parseColor("#11baf2"), Color.parseColor("#ff6c88")};
        for (int value : values) {
            colors.add(value);
        }

        PieDataSet set = new PieDataSet(entries, "");


        set.setSliceSpace(2f);
        set.setColors(colors);
        PieData data = new PieData(set);
        data.setValueTextSize(11f);
        data.setValueTextColor(getResources().getColor(R.color._8a9399));
        data.setValueFormatter(new PercentFormatter());
        // The percent formatter is set, but values are not drawn, so the numbers appear only in
        // the legend labels.
        data.setDrawValues(false);
        data.setHighlightEnabled(false);

        piechart_repurchase.setData(data);

        // undo all highlights
        piechart_repurchase.highlightValues(null);
        piechart_repurchase.invalidate();
    }

    /**
     * Both line charts are restyled on every call. The `datas` lists inside are locals and leave
     * the pager's datas field untouched.
     */
    private void updateRepurchaseLineChart(RebuyRateOutModel model) {
        initChartView(linechart_repurchaseMonth);
        initChartView(linechart_repurchase3Month);

        // The month series needs more than five points and is thinned to every fifth one: 30
        // points keep indexes 0, 5, …, 25, which is six points. Otherwise the chart and its title
        // are hidden.
        if (model.rebuyChartMonth != null && model.rebuyChartMonth.size() > 5) {
            linechart_repurchaseMonth.setVisibility(View.VISIBLE);
            tv_RepurchaseMonth.setVisibility(View.VISIBLE);
            ArrayList<RebuyRateOutModel.RebuyRateInfo> datas = new ArrayList<RebuyRateOutModel.RebuyRateInfo>();
            for (int i = 0; i < model.rebuyChartMonth.size(); i = i + 5) {
                datas.add(model.rebuyChartMonth.get(i));
            }
            setChartData(datas, linechart_repurchaseMonth);
        } else {
            linechart_repurchaseMonth.setVisibility(View.GONE);
            tv_RepurchaseMonth.setVisibility(View.GONE);
        }

        // The 3-month series needs more than one point and keeps every second one, so 90 points
        // become 45.
        if (model.rebuyChart3Month != null && model.rebuyChart3Month.size() > 1) {
            linechart_repurchase3Month.setVisibility(View.VISIBLE);
            tv_Repurchase3Month.setVisibility(View.VISIBLE);
            ArrayList<RebuyRateOutModel.RebuyRateInfo> datas = new ArrayList<RebuyRateOutModel.RebuyRateInfo>();
            for (int i = 0; i < model.rebuyChart3Month.size(); i = i + 2) {
                datas.add(model.rebuyChart3Month.get(i));
            }
            setChartData(datas, linechart_repurchase3Month);
        } else {
            linechart_repurchase3Month.setVisibility(View.GONE);
            tv_Repurchase3Month.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the layout must be set before initView looks up views, and initView and
     * setListner must finish before refreshPage's callbacks touch those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        // 关闭入口
        if (LoginHelper.getShowAfterSaleAnalysis() == 0) {
            ToastUtils.showShort("近期功能优化中，敬请期待！");
            finish();
        }

        // On API 23 and above the status bar gets dark icons on a white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ScreenUtil.setStatusBarColor(ScoreActivity.this, Color.WHITE);
        }

        initView();
        setListner();

        refreshPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer created in onResume is stopped, destroyed and cleared here.
        if (timer != null) {
            timer.stop();
            timer.destroy();
            timer = null;
        }
    }

    /**
     * Created with 3000 in each onResume and released in onDestroy.
     */
    private BaseTimer timer;

    @Override protected void onResume() {
        super.onResume();

        timer = new TickTimer(3000);
        timer.start();
    }
}
