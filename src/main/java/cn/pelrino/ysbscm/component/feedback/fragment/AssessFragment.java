/*
 * Shows a buyer-evaluation report as three pie charts in a collapsible header, above a paged list
 * of other suggestions. A filter bar sets the reply state and time interval for that list. Each
 * page load sends two requests: an evaluation summary, whose pie charts are added only once, and
 * one page of suggestions for the current filters. Choosing a filter clears the list, resets page
 * to 1 and bumps suggestSeq; suggestion replies captured under an older suggestSeq are ignored.
 * The header can collapse only while the list is scrolled to its top and no filter popup is open.
 * refreshOtherSuggest reloads the first page separately, behind a loading dialog.
 */
package cn.pelrino.ysbscm.component.feedback.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.assess.AssessConst;
import cn.pelrino.ysbscm.component.feedback.assess.net.AssessWebHelper;
import cn.pelrino.ysbscm.component.feedback.assess.widget.OtherSuggestFilterBar;
import cn.pelrino.ysbscm.component.feedback.assess.widget.OtherSuggestFilterPopupwindow;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.OtherSuggestAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;
import cn.pelrino.ysbscm.component.feedback.model.OtherSuggestionsModel;
import cn.pelrino.ysbscm.component.storecenter.activity.ScoreActivity;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;
import cn.pelrino.ysbscm.home.model.PieChartModel;
import cn.pelrino.ysbscm.home.widget.FeedbackSAssesPieChart;

import com.eltetor.baseview.ViewUtil;
import com.eltetor.baseview.widget.FlexibleFrameLayout;
import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class AssessFragment extends BaseFragment {

    /**
     * Reply-state and interval filters are sent with every suggestions request and changed only by
     * the filter bar.
     */
    private int replyState = AssessConst.REPLY_STATE_ALL;
    private int intervalPeriod = AssessConst.INTERVAL_TIME_ALL;
    /**
     * Page number shared between loadOtherSuggest and getOtherSuggestions; the evaluation callback
     * also reads it when its reply arrives.
     */
    private int page;
    // Bumped on every filter change; replies to requests sent before it are ignored.
    private int suggestSeq;
    ViewHolder viewHolder;
    /**
     * -1 matches no interval, so the first successful suggestions reply always fills the filter
     * bar. After that the bar is refilled only when the interval filter has changed.
     */
    private int lastIntervalPeriod = -1;

    /**
     * Holds the bound views of one inflated layout. Its adapter is not set by the constructor;
     * onCreateView assigns it.
     */
    class ViewHolder {
        FlexibleFrameLayout fflAssess;
        LinearLayout llAssessReport;
        LinearLayout ll_other_suggest;
        TitPageListLayout lvOtherSuggest;
        LinearLayout llEmptyData;
        OtherSuggestFilterBar otherSuggestFilterBar;
        View line;
        ProgressBar pbLoading;
        OtherSuggestAdapter otherSuggestAdapter;

        ViewHolder(View view) {
            fflAssess = view.findViewById(R.id.ffl_assess);
            llAssessReport = view.findViewById(R.id.ll_assess_report);
            ll_other_suggest = view.findViewById(R.id.ll_other_suggest);
            lvOtherSuggest = view.findViewById(R.id.lv_assess_other_suggest);
            llEmptyData = view.findViewById(R.id.ll_assess_emptydata);
            otherSuggestFilterBar = view.findViewById(R.id.other_suggest_filter_bar);
            line = view.findViewById(R.id.view_line);
            pbLoading = view.findViewById(R.id.pb_loading);
        }
    }

    public static AssessFragment newInstance() {
        Bundle args = new Bundle();
        AssessFragment fragment = new AssessFragment();
        // Arguments bundle is empty; the fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_feedback_assess, container, false);
        viewHolder = new ViewHolder(view);
        // Ten rows per page, used for the page number and for the full-page test.
        viewHolder.lvOtherSuggest.setPageSize(10);
        //评分报告和其他建议进行联动
        viewHolder.otherSuggestAdapter = new OtherSuggestAdapter(getContext());
        viewHolder.lvOtherSuggest.setAdapter(viewHolder.otherSuggestAdapter);
        viewHolder.fflAssess.setFlexible(true);
        // The report area is the part of the flexible layout that expands and collapses.
        viewHolder.fflAssess.setFlexView(viewHolder.llAssessReport);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        setView();
    }

    private void initListener() {
        viewHolder.lvOtherSuggest.setOnPageListener(new IPageList.OnPageListener() {
            @Override
            public void onLoadMoreItems() {
                loadOtherSuggest();
            }
        });

        viewHolder.lvOtherSuggest.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the header may collapse or expand only if the list is
                    // at its top.
                    viewHolder.fflAssess.setFlexible(ViewUtil.isListViewInTop(view));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        viewHolder.lvOtherSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EvaluationNetModel.OtherSuggestItem item = (EvaluationNetModel.OtherSuggestItem) viewHolder.otherSuggestAdapter.getItem(position);
                FeedBackManager.enterAssessDetail(getLifecycleActivity(), item);
            }
        });

        viewHolder.llAssessReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the report opens the score screen on its user-evaluation tab.
                UserDetailManager.enterScoreActivity(getContext(), ScoreActivity.ENTER_INDEX_USER_EVALUATION);
            }
        });

        viewHolder.otherSuggestFilterBar.setOnFilterSelectListener(new OtherSuggestFilterBar.OnFilterSelectListener() {
            @Override
            public void onSelect(int type, int state) {
                // Header flexing is turned back on before reloading, since opening the popup
                // turned it off.
                viewHolder.fflAssess.setFlexible(true);
                if (type == OtherSuggestFilterBar.TYPE_REPLY_OR_NOT) {
                    replyState = state;
                } else {
                    intervalPeriod = state;
                }
                // Clears the empty tip and the rows, then restarts at page 1 under a new
                // generation, so replies for the old filter are dropped.
                viewHolder.lvOtherSuggest.setEmptyTips("");
                viewHolder.otherSuggestAdapter.clear();
                page = 1;
                suggestSeq++;
                // The progress bar is hidden again in checkOtherSuggestEmpty when the reload
                // (viewType 1) returns content.
                viewHolder.pbLoading.setVisibility(View.VISIBLE);
                viewHolder.lvOtherSuggest.finishLoading(true);
                // viewType 1 marks a filter reload: on success the adapter is cleared again before
                // rows are added.
                getOtherSuggestions(1);
            }

            @Override
            public void onShow(OtherSuggestFilterPopupwindow popupwindow) {
                // Collapses the header so the popup sits directly under the filter bar's line.
                viewHolder.fflAssess.hideFlexHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    viewHolder.line.getLocationOnScreen(location);
                    int startY = location[1] + viewHolder.line.getHeight();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        // Popup height runs from below the line to the screen bottom: screen 1920
                        // - startY 500 = 1420.
                        int popHeight = ScreenUtil.getScreenHeight() - startY;
                        popupwindow.setHeight(popHeight);
                    }
                    popupwindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, startY);
                } else {
                    popupwindow.showAsDropDown(viewHolder.line);
                }
                popupwindow.setAnimationStyle(R.style.popupwindow_animation_no_style);
                // Header flexing stays off while the popup is open; onDismiss restores it.
                viewHolder.fflAssess.setFlexible(false);
            }

            @Override
            public void onDismiss() {
                // Restores flexing only if the list is at its top, the same rule the scroll
                // listener uses.
                viewHolder.fflAssess.setFlexible(ViewUtil.isListViewInTop(viewHolder.lvOtherSuggest.getListView()));
            }
        });

    }

    private void setView() {
        viewHolder.lvOtherSuggest.startLoad();
    }

    private void loadOtherSuggest() {
        // Page number comes from rows already held: 20 rows at page size 10 gives page 20 / 10 + 1
        // = 3.
        page = viewHolder.otherSuggestAdapter.getCount() / viewHolder.lvOtherSuggest.getPageSize() + 1;
        AssessWebHelper.evaluation(page, viewHolder.lvOtherSuggest.getPageSize(), new IModelResultListener<EvaluationNetModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                // Returns true only if the page field is 1 when this reply arrives.
                return page==1;
            }

            @Override
            public void onSuccess(String neo, EvaluationNetModel model, List<EvaluationNetModel> list, String nextPageURL, String msg) {
                if (model != null) {
                    ArrayList<PieChartModel> pieChartModelArrayList = getPieChartList(model);
                    // Builds charts only when a model came back; getPieChartView adds them only
                    // once.
                    getPieChartView(pieChartModelArrayList);
                }
            }

            @Override
            public void onFail(String neo, String msg, String clientTitle) {
                showToast(msg);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
        // viewType 0 appends this page to the existing rows without clearing.
        getOtherSuggestions(0);
    }

    /**
     * Captures the current generation so replies can be matched against later filter changes.
     */
    private synchronized void getOtherSuggestions(final int viewType) {
        final int seq = suggestSeq;
        AssessWebHelper.getOtherSuggestions(replyState, intervalPeriod, page, viewHolder.lvOtherSuggest.getPageSize(), new IModelResultListener<OtherSuggestionsModel>() {

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onSuccess(String neo, OtherSuggestionsModel model, List<OtherSuggestionsModel> list, String nextPageURL, String msg) {
                if (seq != suggestSeq) {
                    return;
                }
                // Filter bar options are refreshed only on the first reply and after the interval
                // filter changes.
                if (lastIntervalPeriod != intervalPeriod) {
                    viewHolder.otherSuggestFilterBar.setData(model.other);
                    lastIntervalPeriod = intervalPeriod;
                }
                if (viewType == 1) {
                    viewHolder.otherSuggestAdapter.clear();
                }
                viewHolder.otherSuggestAdapter.addDataItems(model.results);

                // A full page (10 of 10) leaves paging open; a shorter page ends it.
                viewHolder.lvOtherSuggest.finishLoading(viewHolder.lvOtherSuggest.getPageSize() == model.results.size());

                checkOtherSuggestEmpty(viewType);
                viewHolder.otherSuggestAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String neo, String msg, String clientTitle) {
                if (seq != suggestSeq) {
                    return;
                }
                showToast(msg);
                if (viewHolder != null && viewHolder.lvOtherSuggest != null) {
                    // Failure leaves paging open, so scrolling can request the same page again.
                    viewHolder.lvOtherSuggest.finishLoading(true);
                    checkOtherSuggestEmpty(viewType);
                }
            }

            @Override
            public void onError(String error) {
                if (seq != suggestSeq) {
                    return;
                }
                showToast(error);
                if (viewHolder != null && viewHolder.lvOtherSuggest != null) {
                    viewHolder.lvOtherSuggest.finishLoading(true);
                    checkOtherSuggestEmpty(viewType);
                }
            }
        });
    }

    private void checkOtherSuggestEmpty(int viewType) {
        // The full empty view replaces everything only when there are no pie charts and no
        // suggestions.
        if (viewHolder.llAssessReport.getChildCount() == 0 && viewHolder.otherSuggestAdapter.isEmpty()) {
            viewHolder.llEmptyData.setVisibility(View.VISIBLE);
            viewHolder.fflAssess.setVisibility(View.GONE);
        } else {
            viewHolder.llEmptyData.setVisibility(View.GONE);
            viewHolder.fflAssess.setVisibility(View.VISIBLE);
            // The progress bar is hidden only for a filter reload that has content; an empty
            // result leaves it as it is.
            if (viewType == 1) {
                viewHolder.pbLoading.setVisibility(View.GONE);
            }
        }
        if (viewHolder.otherSuggestAdapter.isEmpty()) {
            // The tip inside the list shows whenever the adapter is empty, even if the pie charts
            // are present.
            viewHolder.lvOtherSuggest.setEmptyTips("你尚未收到任何评价");
        } else {
            viewHolder.lvOtherSuggest.setEmptyTips("");
        }
    }

    private ArrayList<PieChartModel> getPieChartList(EvaluationNetModel model) {
        ArrayList<PieChartModel> list = new ArrayList<>();
        // Always returns three models in fixed order: goods, delivery and service percentages,
        // each with its own title.
        for (int i = 0; i < 3; i++) {
            PieChartModel item = new PieChartModel();
            if (i == 0) {
                item.pieTitle = "商品评价";
                item.listAssess = model.goodsAssessPercent;
            } else if (i == 1) {
                item.pieTitle = "物流配送";
                item.listAssess = model.deliveryAssessPercent;
            } else {
                item.pieTitle = "服务态度";
                item.listAssess = model.servicesAssessPercent;
            }
            list.add(item);
        }
        return list;
    }

    private void getPieChartView(ArrayList<PieChartModel> chartModels) {
        // Charts already present means they were built by an earlier page load, so nothing is
        // added again.
        if (viewHolder.llAssessReport.getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < chartModels.size(); i++) {
            FeedbackSAssesPieChart pieChart = new FeedbackSAssesPieChart(getContext());
            pieChart.setData(chartModels.get(i),100.0f);
            viewHolder.llAssessReport.addView(pieChart);
        }
    }

    public void gotoTop() {
        // Does nothing before onCreateView has built the holder.
        if (viewHolder == null) {
            return;
        }
        if(viewHolder.lvOtherSuggest.getListView() != null){
            viewHolder.lvOtherSuggest.getListView().setSelection(0);
        }
        if (viewHolder.fflAssess != null) {
            // Besides scrolling to the top, it expands the header and lets it flex again, since
            // the list is now at its top.
            viewHolder.fflAssess.showFlexHeight();
            viewHolder.fflAssess.setFlexible(true);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshOtherSuggest() {
        LoadingDialogManager.getInstance().showLoadingDialog(getContext());
        // Always requests page 1 with the current filters. It neither reads nor changes the page
        // field, and its reply is not checked against suggestSeq.
        AssessWebHelper.getOtherSuggestions(replyState, intervalPeriod, 1, viewHolder.lvOtherSuggest.getPageSize(), new IModelResultListener<OtherSuggestionsModel>() {

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onSuccess(String neo, OtherSuggestionsModel model, List<OtherSuggestionsModel> list, String nextPageURL, String msg) {
                // The loading dialog is dismissed on success, failure and error alike.
                LoadingDialogManager.getInstance().dismissDialog();
                List<EvaluationNetModel.OtherSuggestItem> otherSuggestItems = model.results;
                if (otherSuggestItems != null) {
                    // Replaces the adapter's rows and refreshes the filter bar only when the
                    // results list is not null; the dialog is closed either way.
                    viewHolder.otherSuggestAdapter.refresh(otherSuggestItems);
                    viewHolder.otherSuggestFilterBar.setData(model.other);
                }
            }

            @Override
            public void onFail(String neo, String msg, String clientTitle) {
                LoadingDialogManager.getInstance().dismissDialog();
                showToast(msg);
            }

            @Override
            public void onError(String error) {
                showToast(error);
                LoadingDialogManager.getInstance().dismissDialog();
            }
        });
    }
}
