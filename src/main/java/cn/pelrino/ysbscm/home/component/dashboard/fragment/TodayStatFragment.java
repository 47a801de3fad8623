/*
 * A dashboard screen fragment shows the supplier's daily overview: header metric cards, three
 * summary cards, a banner carousel, a configurable work-desk list, a hot-selling products list,
 * three sales trend line charts and several notice bars. onCreateView inflates the layout once and
 * caches it. onViewCreated then runs initView to bind and configure views, refreshData to fire
 * every network request, and setListener to wire clicks and layout, in that order. Each request
 * reports back through an anonymous IModelResultListener that writes its result straight into the
 * bound views. Two pieces of state are shared across callbacks: the chart date labels in daysList,
 * and the flags hasClosedRate and sWorkDeskTime.
 */
package cn.pelrino.ysbscm.home.component.dashboard.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.advertising.AdManager;
import cn.pelrino.ysbscm.advertising.model.TodayAdvertisingModel;
import cn.pelrino.ysbscm.advertising.net.AdWebHelper;
import cn.pelrino.ysbscm.advertising.widget.AdPollingView;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.component.order.OrderManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.component.dashboard.DashboardConfig;
import cn.pelrino.ysbscm.home.component.dashboard.DashboardManager;
import cn.pelrino.ysbscm.home.component.dashboard.adapter.HotSaleProductsAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.model.ChartStatInfoModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.GetCloseDayNumByIdModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.GetOrderDueTimeModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.HomePageOtherInfoModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.HotSaleProductsModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskListModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskSettingModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;
import cn.pelrino.ysbscm.home.component.dashboard.utils.FullyGridLayoutManager;
import cn.pelrino.ysbscm.home.component.dashboard.utils.FullyLinearLayoutManager;
import cn.pelrino.ysbscm.home.component.dashboard.widget.EmptyRecyclerView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ExclusiveSalesView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.FloatMarkerView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.MarqueeTextView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.NumberMarkerView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ServiceQualityLayout;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ThreeCardLayout;
import cn.pelrino.ysbscm.home.component.dashboard.widget.TodayHeaderCardView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.TodayStatWorkDeskItemView;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

//今日概况页面
public class TodayStatFragment extends BaseFragment implements OnChartValueSelectedListener {

    private RocketPullToRefreshFrameLayout ptrfLayout;
    private NestedScrollView scrollView;
    private TodayHeaderCardView headerCardView;
    private LinearLayout llWorkDeskList;
    private EmptyRecyclerView rvHotProducts;
    private FrameLayout seeMoreProducts;
    private TextView tvTips;
    private TextView tvChartDesc;
    private LinearLayout llChartContainer;
    private LineChart salesVolumeChart;
    private LineChart netSalesVolumeChart;
    private LineChart storeNumChart;
    private HotSaleProductsAdapter hotSaleProductsAdapter;
    private LinearLayout emptyView;
    private View rootView;
    private ThreeCardLayout threeCardlayout;
    private ExclusiveSalesView exclusiveSalesView;

    private ServiceQualityLayout serviceQualityView;
    private OnTodayStatClickListener onTodayStatClickListener;
    private LinearLayout llRefundRate;
    private MarqueeTextView tvRefundRate;
    private ImageView ivRefundRate;
    private RelativeLayout mRlCloseTip;
    private TextView mBtnCloseTip;
    private LinearLayout llWorkDeskEdit;

    /**
     * Carousel for broadcast banners; setListener styles and sizes it, and the banner request in
     * refreshData fills it with data.
     */
    private AdPollingView<TodayAdvertisingModel> banner;
    /**
     * Target of the business-daily link on the header card. It stays empty until the system-config
     * request succeeds, and it is read only when the link is tapped, so a late response is still
     * picked up.
     */
    private String business_daily_url = "";
    /**
     * Date labels shared by the x-axis formatters of all three charts. The chart-stat callback
     * clears and refills it before it calls setChartData, so label index i matches entry index i
     * in every chart.
     */
    private List<String> daysList = new ArrayList<>();
    private ImageView ivAdersiting;

    /**
     * Factory with no arguments; any setup happens in the lifecycle callbacks, not in the
     * constructor.
     */
    public static TodayStatFragment newInstance() {
        return new TodayStatFragment();
    }

    /**
     * Binds every view from the cached rootView, so it must run after onCreateView has set
     * rootView and before refreshData or setListener touch any field.
     */
    private void initView() {
        ptrfLayout = (RocketPullToRefreshFrameLayout) rootView.findViewById(R.id.today_stat_pull_refresh);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.today_stat_scrollview);
        headerCardView = (TodayHeaderCardView) rootView.findViewById(R.id.fragment_today_header_card);
        llWorkDeskList = (LinearLayout) rootView.findViewById(R.id.today_stat_lv);
        llWorkDeskEdit = (LinearLayout) rootView.findViewById(R.id.today_stat_work_desk_ll_edit);
        rvHotProducts = (EmptyRecyclerView) rootView.findViewById(R.id.today_stat_hot_products_rv);
        seeMoreProducts = (FrameLayout) rootView.findViewById(R.id.today_stat_more_products);
        tvTips = (TextView) rootView.findViewById(R.id.today_stat_tips);
        tvChartDesc = (TextView) rootView.findViewById(R.id.today_stat_chart_desc);
        llChartContainer = (LinearLayout) rootView.findViewById(R.id.today_stat_chart_container);
        salesVolumeChart = (LineChart) rootView.findViewById(R.id.chart_sales_volume_stat);
        netSalesVolumeChart = (LineChart) rootView.findViewById(R.id.chart_net_sales_volume_stat);
        storeNumChart = (LineChart) rootView.findViewById(R.id.chart_store_num_stat);
        emptyView = rootView.findViewById(R.id.today_stat_hot_sales_empty);
        serviceQualityView = (ServiceQualityLayout) rootView.findViewById(R.id.fragment_today_service_quality_view);
        llRefundRate = (LinearLayout) rootView.findViewById(R.id.ll_refund_rate);
        tvRefundRate = (MarqueeTextView) rootView.findViewById(R.id.tv_refund_rate);
        ivRefundRate = (ImageView) rootView.findViewById(R.id.iv_refund_rate);
        mRlCloseTip = rootView.findViewById(R.id.rl_today_store_close_tip);
        mBtnCloseTip = rootView.findViewById(R.id.btn_today_store_close_tip);
        threeCardlayout = rootView.findViewById(R.id.three_card_layout);
        banner = rootView.findViewById(R.id.fragment_today_ad_polling_view);
        ivAdersiting = rootView.findViewById(R.id.iv_adversiting);
        // Pull-to-refresh starts enabled because the scroll view begins at the top; the scroll
        // listener in setListener toggles it from then on.
        ptrfLayout.setPullEnable(true);
        // The chart block stays hidden until the chart-stat request succeeds, so empty axes are
        // never shown.
        llChartContainer.setVisibility(View.GONE);

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // A vertical linear manager is what the hot-products list actually uses.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotProducts.setLayoutManager(layoutManager);
        hotSaleProductsAdapter = new HotSaleProductsAdapter(getContext());
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView; its
        // height is set by hand in resetRvHeight.
        rvHotProducts.setNestedScrollingEnabled(false);
        rvHotProducts.setFocusableInTouchMode(false);
        rvHotProducts.setFocusable(false);
        rvHotProducts.setAdapter(hotSaleProductsAdapter);
        // EmptyRecyclerView shows emptyView when the adapter has no rows, for example when the
        // hot-sales request returns an empty list.
        rvHotProducts.setEmptyView(emptyView);

        initChartView(salesVolumeChart);
        initChartView(netSalesVolumeChart);
        initChartView(storeNumChart);

        // One FloatMarkerView serves both sales charts, and the store-count chart gets a
        // NumberMarkerView; both inflate the same marker layout.
        FloatMarkerView floatMarkerView = new FloatMarkerView(getContext(), R.layout.layout_chart_markview);
        NumberMarkerView numberMarkerView = new NumberMarkerView(getContext(), R.layout.layout_chart_markview);

        setMarkView(salesVolumeChart, floatMarkerView);
        setMarkView(netSalesVolumeChart, floatMarkerView);
        setMarkView(storeNumChart, numberMarkerView);

        exclusiveSalesView = rootView.findViewById(R.id.fragment_today_service_exclusive_view);
    }

    /**
     * Shared styling for the three trend charts: touch and drag are on, the right axis and
     * left-axis labels are off, and there is no legend or description. The chart also registers
     * this fragment as its value-selection listener, whose callbacks are empty.
     */
    private void initChartView(LineChart lineChart) {
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.setDrawGridBackground(false);

        lineChart.getDescription().setEnabled(false);

        lineChart.setTouchEnabled(true);

        lineChart.setDragEnabled(true);
        // Scaling is disabled even though pinch zoom is set to true.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getContext().getResources().getColor(R.color._e1e4e6));
        xAxis.setAxisLineColor(getContext().getResources().getColor(R.color._8a9399));
        xAxis.setTextColor(getContext().getResources().getColor(R.color._969799));
        xAxis.setTextSize(11f);
        // A granularity of 1 keeps x-axis labels on whole numbers, so every label maps to one
        // integer entry index and one daysList slot.
        xAxis.setGranularity(1f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The y axis is pinned at zero so small values are not stretched to fill the chart.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridColor(getContext().getResources().getColor(R.color._e1e4e6));
        leftAxis.setAxisLineColor(getContext().getResources().getColor(R.color._8a9399));
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setDrawLabels(false);
        // The line draws in from left to right over 1500 ms when data is first shown.
        lineChart.animateX(1500);

        //设置无图例
        Legend l = lineChart.getLegend();
        Legend.LegendForm legendForm = Legend.LegendForm.NONE;
        l.setForm(legendForm);
    }

    /**
     * The marker must be bound to its chart before it is attached, so it can position itself
     * within that chart's bounds.
     */
    private void setMarkView(LineChart lineChart, MarkerView markerView) {
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }

    /**
     * Fires all dashboard requests at once with no ordering between them; each callback updates
     * only its own section. It runs on first display and again on each pull-to-refresh, and it
     * also asks exclusiveSalesView to reload.
     */
    private void refreshData() {

        // 退款率状态
        DashboardWebHelper.getWorkDeskOptionCount("003", new IModelResultListener<WorkDeskOptionCountModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, WorkDeskOptionCountModel resultModel, List<WorkDeskOptionCountModel> resultList, String info, String localMsg) {
                // The refund-rate bar is shown only if the server returned text and the user has
                // not closed the bar with ivRefundRate. That flag survives refreshes, so a refresh
                // never brings a closed bar back.
                if (CommonUtil.isStringNotEmpty(resultModel.statsCount) && !hasClosedRate) {
                    tvRefundRate.setText(Html.fromHtml(resultModel.statsCount));
                    llRefundRate.setVisibility(View.VISIBLE);
                } else {
                    llRefundRate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String localMsg) {

            }
        });

        // 首页指标卡片及提示信息
        DashboardWebHelper.getHomePageOtherInfo(new IModelResultListener<HomePageOtherInfoModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, HomePageOtherInfoModel resultModel, List<HomePageOtherInfoModel> resultList, String info, String localMsg) {
                // Server values are passed to the header card as they come, with no null or format
                // checks here.
                headerCardView.setSalesMoney(resultModel.todaySaleVolume);
                headerCardView.setSalesNumber(resultModel.salesAmount);
                headerCardView.setStoreNumber(resultModel.storeNum);
                headerCardView.setLastWeek(resultModel.compareRate);
                // Html.fromHtml renders the inline font and bold tags, so the number of
                // cooperation days and the refund percentages appear colored inside the sentence.
                tvTips.setText(Html.fromHtml("您已与示例平台携手走过<font color='#fef741'>" + resultModel.cooperationDays + "天</font>，继续加油哦!"));
                tvChartDesc.setText(Html.fromHtml("8天内退款额占<b><font color='#f9544f' >" + resultModel.refundPercent8 +"%</font></b>，落后全国<b><font color='#f9544f'>" + resultModel.refundPercentOrder8 +"%</font></b>的供应商"));
            }

            @Override
            public void onError(String localMsg) {
                showToast(localMsg);
            }
        });

        // 获取今日概况指标卡片上的营业日报的跳转链接
        GetSysConfHelper.getSysConf("YSBM_WEB_OPERATION_DAILY",
                BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel model) {
                        return true;
                    }

                    @Override
                    public void onFail(String code, String info, String localMsg) {
                        showToast(info);
                    }

                    @Override
                    public void onSuccess(String code, BaseSysConfigModel resultModel, List<BaseSysConfigModel> resultList, String info, String localMsg) {
                        // Only the stored URL changes here; nothing is redrawn, because the click
                        // lambda reads business_daily_url when it is tapped.
                        business_daily_url = resultModel.YSBM_WEB_OPERATION_DAILY;
                    }

                    @Override
                    public void onError(String localMsg) {
                    }
                });

        // 广播轮播图
        AdWebHelper.getBroadcastBannerList(new IModelResultListener<TodayAdvertisingModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, TodayAdvertisingModel resultModel, List<TodayAdvertisingModel> resultList, String info, String localMsg) {
                // The banner's parent container is hidden when the list is null or empty, so no
                // blank carousel slot is left behind.
                if (CollectionUtil.isCollectionEmpty(resultList)) {
                    ((View)banner.getParent()).setVisibility(View.GONE);
                } else {
                    ((View)banner.getParent()).setVisibility(View.VISIBLE);
                    banner.setData(resultList.toArray(new TodayAdvertisingModel[0]));
                    // With a single banner there is nothing to page through, so the page cursor is
                    // hidden; two or more banners show it.
                    if (resultList.size() == 1) {
                        banner.setCursorVisible(false);
                    } else {
                        banner.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void onError(String localMsg) {

            }
        });

        // 三张卡片上的数据
        DashboardWebHelper.getWorkDeskOptionCount("000", new IModelResultListener<WorkDeskOptionCountModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, WorkDeskOptionCountModel resultModel, List<WorkDeskOptionCountModel> resultList, String info, String localMsg) {
                // 三张卡片上的延期发货数量
                threeCardlayout.setDelayTime(resultModel.statsCount);

                // 获取客服会话数
                if (getLifecycleActivity() != null && ((HomeActivity)getLifecycleActivity()).homeFactory != null) {
                    // The unread-count lookup runs only when the host activity is present and its
                    // homeFactory is set. The cast assumes the host is a HomeActivity.
                    SessionHelper.getInstance().getUnreadCounts((messages, count) -> threeCardlayout.setServiceMessages(messages, count));
                }
            }

            @Override
            public void onError(String localMsg) {

            }
        });

        // The work-desk list has its own method because onActivityResult reloads it without
        // refreshing the rest of the page.
        getWorkDeskList();

        // 药品热卖榜
        DashboardWebHelper.getHotSalesDrugList(new IModelResultListener<HotSaleProductsModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, HotSaleProductsModel resultModel, List<HotSaleProductsModel> resultList, String info, String localMsg) {
                // The adapter gets the raw list, and the RecyclerView height is then fixed to fit
                // every row, because nested scrolling is off.
                hotSaleProductsAdapter.setData(resultList);
                resetRvHeight(resultList);
            }

            @Override
            public void onError(String localMsg) {
                showToast(localMsg);
            }
        });

        // 销售走势图表
        DashboardWebHelper.getChartStatInfoList("0", 1, 8, new IModelResultListener<ChartStatInfoModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
                showToast(info);
            }

            @Override
            public void onSuccess(String code, ChartStatInfoModel resultModel, List<ChartStatInfoModel> resultList, String info, String localMsg) {
                // Three parallel series are built in server order, one for each chart, with each
                // server value cast to float.
                ArrayList<Float> chartSVData = new ArrayList<>();
                ArrayList<Float> chartNSVData = new ArrayList<>();
                ArrayList<Float> chartSNData = new ArrayList<>();
                // daysList is cleared first so labels from an earlier refresh never mix with the
                // new dates.
                daysList.clear();

                // For each server row i, one point goes into each series and its date goes into
                // daysList at index i. For example, 8 rows give x indices 0 to 7 and 8 labels.
                for (int i = 0; i < resultList.size(); i++) {
                    chartSVData.add((float) resultList.get(i).totalSaleVolume);
                    chartNSVData.add((float) resultList.get(i).pureSaleVolume);
                    chartSNData.add((float) resultList.get(i).storeNum);
                    daysList.add(resultList.get(i).date);
                }
                setChartData(chartSVData, salesVolumeChart);
                setChartData(chartNSVData, netSalesVolumeChart);
                setChartData(chartSNData, storeNumChart);
                // The chart block is shown only after all three charts have data.
                llChartContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String localMsg) {

            }
        });

        // 获取广告
        GetSysConfHelper.getSysConf("SCM_BOTTOM_DISPLAY_PIC",
                BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel model) {
                        return true;
                    }

                    @Override
                    public void onFail(String code, String info, String localMsg) {
                        showToast(info);
                    }

                    @Override
                    public void onSuccess(String code, BaseSysConfigModel resultModel, List<BaseSysConfigModel> resultList, String info, String localMsg) {
                        // The picture from the config URL loads into the bottom image, with the
                        // bundled mipmap as the fallback.
                        ImageLoaderHelper.displayImage(resultModel.SCM_BOTTOM_DISPLAY_PIC,
                                ivAdersiting, R.mipmap.today_stat_advertising);
                    }

                    @Override
                    public void onError(String localMsg) {
                    }
                });

        // 获取结算周期角标
        DashboardWebHelper.getCloseDayNumById(new IModelResultListener<GetCloseDayNumByIdModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
            }

            @Override
            public void onSuccess(String code, GetCloseDayNumByIdModel resultModel, List<GetCloseDayNumByIdModel> resultList, String info, String localMsg) {
                // The settlement-cycle badge and its click target are set only when a model
                // arrives; the click opens the model's jumpUrl in the in-app web view.
                if(resultModel != null) {
                    headerCardView.setSettlementCycleIcon(resultModel.closeDayNum);
                    headerCardView.setSettlementCycleClickListener(v -> {
                        WebViewHelper.enterWebViewActivity(getContext(), resultModel.jumpUrl);
                    });
                }
            }

            @Override
            public void onError(String localMsg) {
            }
        });

        // The exclusive-sales widget loads its own data; here it is only triggered, and skipped if
        // the layout has no such view.
        if(exclusiveSalesView != null) {
            exclusiveSalesView.requestData();
        }
    }

    /**
     * Fixes the list height to 130 dp per row. For example, 5 rows at 3x density with dp2px
     * returning 390 give 1950 px. A null list leaves the height unchanged.
     */
    private void resetRvHeight(List<HotSaleProductsModel> datas) {
        if (datas != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvHotProducts.getLayoutParams();
            layoutParams.height = CommonUtil.dp2px(getContext(), 130) * datas.size();

            rvHotProducts.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads one float series into a chart: entry i gets x = i and y = arrays[i]. Each call also
     * replaces the x-axis formatter with one that reads the shared daysList.
     */
    private void setChartData(ArrayList<Float> arrays, LineChart lineChart) {
        lineChart.getAxisLeft();
        ArrayList<Entry> values = new ArrayList<>();
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo wraps any index past the end of the labels back to the start. For
                // example, with 8 labels, index 3 maps to daysList[3] and index 9 maps to
                // daysList[1].
                return daysList.get((int)value % daysList.size());
            }
        });

        for(int i = 0; i < arrays.size(); i++) {
            values.add(new Entry(i, arrays.get(i)));
        }

        // On refresh the existing first dataset gets the new values and both data and chart are
        // notified, which keeps its styling. The first load builds a new styled dataset instead.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, null);

            // Icons, point values and dashed lines are off, so each point shows only as a hollow
            // circle on a thin line with a filled area below.
            set1.setDrawIcons(false);

            set1.setColor(getContext().getResources().getColor(R.color._00aaff));
            set1.setCircleColor(getContext().getResources().getColor(R.color._00aaff));

            // line thickness and point size
            set1.disableDashedHighlightLine();
            set1.disableDashedLine();
            set1.setLineWidth(1f);
            set1.setCircleRadius(5f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(4f);
            set1.setCircleColorHole(getContext().getResources().getColor(R.color.white));
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            set1.setFormLineWidth(1f);
            set1.setDrawValues(false);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // fill drawable only supported on api level 18 and above
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // On API 18 and up the area under the line is filled with a gradient drawable;
                // older versions fall back to a plain white fill.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.line_backgroud);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.WHITE);
            }
            // The chart holds a single dataset, which is why the refresh branch can always take
            // index 0.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
        }
    }

    //设置监听
    private void setListener() {
        // The URL is read when tapped, so it can still be empty if the config request has not
        // succeeded yet.
        headerCardView.setBusinessDailyClickListener(v -> {
            WebViewHelper.enterWebViewActivity(getContext(), business_daily_url);
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is allowed only at the very top of the scroll view, so pulling
                // down mid-page scrolls the content instead of starting a refresh.
                if (0 == scrollY) {
                    ptrfLayout.setPullEnable(true);
                } else {
                    ptrfLayout.setPullEnable(false);
                }
            }
        });

        ptrfLayout.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                threeCardlayout.refreshData();
                serviceQualityView.refresh();
                refreshData();
                // The refresh indicator is ended right after the requests are sent, not when they
                // finish; the data fills in as each response arrives.
                ptrfLayout.endRefresh(true);
            }
        });

        // Tapping a hot product opens its jumpUrl in a web view through OrderManager.
        hotSaleProductsAdapter.setOnItemClickListener(new HotSaleProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HotSaleProductsModel hotSaleProductsModel) {
                //栏目点击后跳转热销商品详细页面
                OrderManager.enterWebViewActivity(getContext(), hotSaleProductsModel.jumpUrl);
            }
        });

        // The host receives see-more and card clicks through OnTodayStatClickListener; if no
        // listener is set, these taps do nothing.
        seeMoreProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看更多商品的点击事件,使用自定义接口传回
                if (onTodayStatClickListener != null) {
                    onTodayStatClickListener.onSeeMoreProducts();
                }
            }
        });
        //三个卡片点击事件的回调
        threeCardlayout.setOnThreeCardListener(new ThreeCardLayout.OnThreeCardClickListener() {
            // The selected card's number string is passed to the host unchanged.
            @Override
            public void onSelected(String number, View itemView) {
                if (onTodayStatClickListener != null) {
                    onTodayStatClickListener.onComplainSaleAfterClick(number);
                }
            }
        });

        // Rect cursors use two ARGB colors, a translucent white for inactive pages and opaque
        // white for the current one, with a 5-unit gap.
        banner.setCursorStyle(AdPollingView.CURSOR_STYLE_RECT);
        banner.setCursorColor(0x4bffffff, 0xffffffff);
        banner.setAdImageMode(AdPollingView.IMAGE_MODE_WRAP);
        banner.setCursorGap(5);
        banner.setOnAdClickListener(data -> AdManager.handleTodayAdvertising(data));

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner keeps a 506:97 aspect ratio across the screen width minus 30 dp. For example,
        // 1080 px wide at 3x density gives (1080 - 90) * 97 / 506 ≈ 189.8, which is truncated to
        // 189 px.
        float height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(mActivity, 30f)) * 97 / 506f;
        // If the banner has no layout params yet, FrameLayout params are created; otherwise only
        // the height is changed.
        if(layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        } else {
            layoutParams.height = (int) height;
        }
        banner.setLayoutParams(layoutParams);

        // Closing the refund-rate bar sets hasClosedRate, so the next refund-rate response keeps
        // the bar hidden too.
        ivRefundRate.setOnClickListener(v -> {
            llRefundRate.setVisibility(View.GONE);
            hasClosedRate = true;
        });
        // The dialog shows the provider's forbiddenNote from AuthManager with a single button that
        // only dismisses it.
        mBtnCloseTip.setOnClickListener(v -> {
            UniversalDialog dialog = new UniversalDialog(getContext());
            dialog.setTitleBarVisibility(false);
            dialog.setContent(AuthManager.getInstance().getProviderInfoModel().forbiddenNote);
            dialog.addButton("朕已阅", getContext().getResources().getColor(R.color._00aaff), new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog universalDialog, View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

        // 跳转至工作台设置页面
        llWorkDeskEdit.setOnClickListener(v -> {
            DashboardManager.enterWorkDeskSettingActivity(this);
        });

        // The close-tip bar shows only when provider info is loaded and its status equals 1; this
        // is decided once, when listeners are set.
        if(AuthManager.getInstance().getProviderInfoModel() != null && AuthManager.getInstance().getProviderInfoModel().status == 1) {
            mRlCloseTip.setVisibility(View.VISIBLE);
        } else {
            mRlCloseTip.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host push new message and unread counts into the three-card layout, alongside the
     * count lookup in refreshData.
     */
    public void updateServiceMessage(int msgCount, int unreadCount) {
        threeCardlayout.setServiceMessages(msgCount, unreadCount);
    }

    //卡片及更多商品点击事件
    public void setOnTodayStatClickListener(OnTodayStatClickListener onTodayStatClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onTodayStatClickListener = onTodayStatClickListener;
    }

    /**
     * Both chart selection callbacks are empty; the marker views alone handle what is shown for a
     * tapped point.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is recreated, the same view
        // tree is returned instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_today_stat, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView binds the fields that refreshData's callbacks and
        // setListener both use.
        initView();
        refreshData();
        setListener();
    }

    /**
     * Callbacks that the host supplies for navigation the fragment does not handle itself.
     */
    public interface OnTodayStatClickListener {
        void onSeeMoreProducts();
        void onComplainSaleAfterClick(String number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 工作台设置页面返回更新后重新获取列表
        if (requestCode == DashboardConfig.WORK_DESK_SETTING_REQUEST_CODE && resultCode == DashboardConfig.WORK_DESK_SETTING_RESULT_CODE) {
            // Only the work-desk list is reloaded, and only when the settings screen returns this
            // request and result code pair; other results are ignored.
            getWorkDeskList();
        }
    }

    /**
     * Due-time text passed to every work-desk item. It starts at "16:00" and is replaced only by a
     * non-null due-time response.
     */
    private String sWorkDeskTime = "16:00";
    /**
     * Set when the user closes the refund-rate bar; it lasts for the fragment instance.
     */
    private boolean hasClosedRate = false;

    /**
     * 获取工作台列表
     */
    private void getWorkDeskList() {
        // Two chained requests: the grouped work-desk list first, then the order due time, and the
        // UI is built only after the second one answers. A null list stops the chain before the
        // due-time call.
        DashboardWebHelper.getHomePageWorkDeskListGroupBySort(new IModelResultListener<WorkDeskSettingModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onFail(String code, String info, String localMsg) {
            }

            @Override
            public void onSuccess(String code, WorkDeskSettingModel resultModel, List<WorkDeskSettingModel> resultList, String info, String localMsg) {
                if (resultList == null) {
                    return;
                }
                // 获取超时时间并更新UI
                DashboardWebHelper.getOrderDueTime(new IModelResultListener<GetOrderDueTimeModel>() {

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        return true;
                    }

                    @Override
                    public void onFail(String code, String info, String localMsg) {
                        // If the due-time call fails, the list is still shown with the last known
                        // sWorkDeskTime; onError builds nothing.
                        updateWorkDeskUI(resultList);
                    }

                    @Override
                    public void onSuccess(String code, GetOrderDueTimeModel dueTimeModel, List<GetOrderDueTimeModel> dueTimeList, String info, String localMsg) {
                        // A null due-time model keeps the previous value, so the default or last
                        // good time stays in use.
                        sWorkDeskTime = dueTimeModel!=null?dueTimeModel.timeStr:sWorkDeskTime;
                        updateWorkDeskUI(resultList);
                    }

                    @Override
                    public void onError(String localMsg) {
                    }
                });
            }

            @Override
            public void onError(String localMsg) {
            }
        });
    }

    /**
     * 更新工作台UI
     */
    private void updateWorkDeskUI(List<WorkDeskSettingModel> resultList) {
        // Old rows are removed first, so a reload after settings changes never duplicates groups.
        llWorkDeskList.removeAllViews();
        // 循环分组，跳过没有工作台项的分组
        for (WorkDeskSettingModel workDeskSettingModel : resultList) {
            List<WorkDeskListModel> workDeskModels = workDeskSettingModel.workDeskList;
            // A group whose workDeskList is null or empty gets no row.
            if (workDeskModels == null || workDeskModels.size() <= 0) {
                continue;
            }

            // Each remaining group gets one item view, in server order, with the current due time.
            TodayStatWorkDeskItemView todayStatWorkDeskItemView = new TodayStatWorkDeskItemView(getLifecycleActivity());
            todayStatWorkDeskItemView.setData(workDeskSettingModel, sWorkDeskTime);
            llWorkDeskList.addView(todayStatWorkDeskItemView);
        }
    }
}
