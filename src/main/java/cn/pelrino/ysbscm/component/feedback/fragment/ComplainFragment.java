/*
 * Shows a paged list of complaints, filtered by complaint type and process state, with
 * pull-to-refresh and a filter bar that also shows a count fetched for expediting shipments.
 * onCreateView binds the views, then onViewCreated wires the listeners, sets up the adapter and
 * page size, and starts the first load. Each page request reads the filter bar's current values
 * and appends its rows to the adapter. refresh clears the adapter and raises requestSeq, so a
 * reply that was requested under an earlier filter is discarded and the load is restarted. The
 * filter bar's popup is placed below the bar, with extra sizing on newer Android versions.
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

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.EmptyView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.OptionCodeConst;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ComplainListAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper;
import cn.pelrino.ysbscm.component.feedback.complain.widget.ComplainFilterLayout;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;
import cn.pelrino.ysbscm.component.feedback.widget.FilterPopupWindow;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 反馈投诉
 */
public class ComplainFragment extends BaseFragment {

    private ComplainListAdapter adapter;
    /**
     * Generation counter raised by each refresh; loadmore captures it so each reply can be matched
     * to the filter state it was requested under.
     */
    private int requestSeq;
    RocketPullToRefreshFrameLayout pull_content;
    TitPageListLayout lv_complains;
    ComplainFilterLayout ll_complain_filter;

    //fillData ---------------------------------
    private void fillData() {
        // The list load and the count request are started together and do not wait for each other,
        // so their replies may arrive in either order.
        lv_complains.startLoad();
        getExpeditingShipmentCount();
    }

    private void getExpeditingShipmentCount() {
        DashboardWebHelper.getWorkDeskOptionCount(OptionCodeConst.OC_EXPEDITING_SHIPMENT, new IModelResultListener<WorkDeskOptionCountModel>() {
            @Override
            public void onSuccess(String action, WorkDeskOptionCountModel m, List<WorkDeskOptionCountModel> mArray, String jsonstring, String otherDatas) {
                if(m!=null) {
                    int  count=0;
                    try {
                         // If statsCount is not a number, count stays 0 and the raw string is
                         // shown below.
                         count = Integer.parseInt(m.statsCount);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // Counts above 99 are shown as "99+", so "150" gives "99+" while "42" gives
                    // "42"; otherwise the original statsCount text is shown, not the parsed
                    // number.
                    ll_complain_filter.setCount(count>99?"99+":""+m.statsCount);
                }
            }

            // Errors are ignored, leaving the count text as it was.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String action, String error_fail, String jsonstring) {
                showToast(error_fail);

            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {

                return true;
            }
        });
    }

    //  --------------initListener -------------------------
    private void initListener() {
        lv_complains.setOnPageListener(new IPageList.OnPageListener() {
            @Override
            public void onLoadMoreItems() {
                loadmore();
            }
        });

        lv_complains.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComplainListModel item = adapter.getItem(position);
                // Opens the detail screen keyed by the tapped row's orderId.
                FeedBackManager.enterComplainDetail(getLifecycleActivity(), item.orderId);
            }
        });

        pull_content.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Pull-to-refresh is re-evaluated only when scrolling stops, and an empty list with no
        // child views always allows it.
        lv_complains.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState==SCROLL_STATE_IDLE) {
                    // Pull-to-refresh is enabled only when the first row is visible with its top
                    // at 0, i.e. the list is scrolled fully up.
                    pull_content.setPullEnable(view.getChildCount() == 0
                            || (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                
            }
        });

        ll_complain_filter.setOnChangeListener(new BaseFilterItem.OnChangeListener() {
            @Override
            public void onClick(FilterPopupWindow p) {
                // From API 24 (N) the popup is placed with showAtLocation at the screen y just
                // below the filter bar; older versions use showAsDropDown anchored to the bar with
                // the same 2px gap.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    int []location=new int[2];
                    
                    ll_complain_filter.getLocationOnScreen(location);
                    int y=location[1]+ll_complain_filter.getHeight();
                    // From API 25 (N_MR1) the list is capped at two thirds of the content view's
                    // height, and the popup height is the content height plus the status bar
                    // height minus y. For example, content 1800px, status bar 60px and bar bottom
                    // y 300 give a list cap of 1200 and a popup height of 1560.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
                        p.setListMaxHeight(getLifecycleActivity().getWindow().getDecorView().findViewById(android.R.id.content).getHeight()*2/3);
                        p.setHeight(getLifecycleActivity().getWindow().getDecorView().findViewById(android.R.id.content).getHeight()+ScreenUtil.getStatusBarHeight(getLifecycleActivity())-y);
                    }
                    p.showAtLocation(getView(),Gravity.NO_GRAVITY,0,y+2);
                }else{
                    p.showAsDropDown(ll_complain_filter,0,2);
                }
                
                
            }

            @Override
            public void onChange() {
                // Any filter change reloads from the first page through refresh.
                refresh();
            }
        });
    }
    
    private void loadmore() {
        // The generation is captured now, so each callback can tell whether a refresh happened
        // while this request was pending.
        final int seq = requestSeq;
        // The page number is derived from the rows already loaded: with page size 20 and 40 rows
        // the request is for page 3, and after a refresh has cleared the adapter it is page 1.
        ComplainWebHelper.getComplainList(
                adapter.getCount() / lv_complains.getPageSize() + 1,
                lv_complains.getPageSize(),
                ll_complain_filter.getComplainType(),
                ll_complain_filter.getProcessState(),
                new IModelResultListener<ComplainListModel>() {

            @Override
            public void onSuccess(String action, ComplainListModel m, List<ComplainListModel> mArray, String jsonstring, String otherDatas) {
                // A stale reply is dropped without touching the adapter, so rows from the old
                // filter never mix into the new list.
                if (restartIfStale(seq)) {
                    return;
                }
                // A null array ends loading and passes false, the same as a short page.
                if(mArray==null){
                    lv_complains.finishLoading(false);
                    return;
                }
                adapter.addAll(mArray);
                adapter.notifyDataSetChanged();
                // true is passed only for a full page, such as 20 rows with page size 20; a short
                // page such as 7 rows passes false.
                lv_complains.finishLoading(mArray.size() == lv_complains.getPageSize());
            }

            @Override
            public void onError(String error) {
                // The pull-to-refresh indicator is ended whether or not the reply is stale.
                pull_content.endRefresh(true);
                if (!restartIfStale(seq)) {
                    lv_complains.finishLoading(false);
                }
            }

            @Override
            public void onFail(String action, String error_fail, String jsonstring) {
                if (!restartIfStale(seq)) {
                    lv_complains.finishLoading(false);
                }
            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                // This callback also ends the refresh indicator and returns true.
                pull_content.endRefresh(true);
                return true;
            }
        });
    }

    /**
     * A refresh made while a page was pending could not start its own load; when the stale reply
     * comes, loading is ended and the reload for the current filter is started instead.
     */
    private boolean restartIfStale(int seq) {
        // Returns true when the caller must discard its reply.
        if (seq == requestSeq) {
            return false;
        }
        lv_complains.finishLoading(true);
        lv_complains.startLoad();
        return true;
    }

    public static ComplainFragment newInstance() {
        return new ComplainFragment();
    }
    
    private void setView(){
        adapter = new ComplainListAdapter(getContext());
        lv_complains.setAdapter(adapter);
        // loadmore reads this page size both to derive the page number and to decide whether a
        // page came back full.
        lv_complains.setPageSize(20);
        lv_complains.getListView().setVerticalScrollBarEnabled(false);
        lv_complains.setEmptyView(EmptyView.getInstance(getContext()));
    }

    public void getUnDealComplain() {
        // Switches the process-state filter to unprocessed and reloads; it needs the view to be
        // created, because refresh uses the adapter and the list.
        ll_complain_filter.setCurrentProcessState(ComplainHelper.COMPLAIN_FILTER_UNPROCESS);
        refresh();
    }

    public void gotoTop() {
        // The guards allow calling this before onCreateView has bound the list.
        if (lv_complains!=null&&lv_complains.getListView() != null) {
            lv_complains.getListView().setSelection(0);
        }
    }

    //------------lifecyle ------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment_feedback_complain, container, false);
        pull_content = v.findViewById(R.id.pull_content);
        lv_complains = v.findViewById(R.id.complain_lv_complains);
        ll_complain_filter = v.findViewById(R.id.ll_complain_filter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are wired and the adapter and page size are set before fillData starts the
        // first load, because loadmore reads all of them.
        initListener();
        setView();
        fillData();
    }


    public void refresh(){
        // Incrementing before clearing marks any in-flight page reply as stale, and clearing
        // resets the derived page number to 1.
        requestSeq++;
        adapter.clear();
        lv_complains.startLoad();
    }

}
