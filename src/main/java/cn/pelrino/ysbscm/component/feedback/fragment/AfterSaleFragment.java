/*
 * Shows a paged list of after-sale orders under a filter bar, with pull-to-refresh. Each page
 * request is built from the filter's status and reason, the fragment's drugId and the adapter's
 * current count. The reply appends rows to AftersaleListAdapter. Every refresh bumps requestSeq
 * and clears the list. A reply that arrives for an older requestSeq is dropped and the load
 * restarts, so rows fetched under an old filter never mix with rows for the new one. The filter
 * popup is placed just under the filter bar, with its height fitted to the window on newer Android
 * versions.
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
import cn.pelrino.ysbscm.component.feedback.aftersale.adapter.AftersaleListAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.net.AfterSaleWebHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.util.AfterSaleHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.AfterSaleFilterLayout;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;
import cn.pelrino.ysbscm.component.feedback.widget.FilterPopupWindow;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class AfterSaleFragment extends BaseFragment {

    /**
     * Set up in onCreateView; it gets the drugId and supplies the status and reason values sent
     * with each page request.
     */
    AfterSaleFilterLayout ll_filter;

    RocketPullToRefreshFrameLayout ll_aftersale_refresh;

    TitPageListLayout lv_aftersale;

    /**
     * Read only in onCreateView and in each request, so setDrugId must be called before the view
     * is created for the filter to see it.
     */
    int drugId;

    AftersaleListAdapter aftersaleListAdapter;

    /**
     * Generation counter for list loads: each request captures it, and each refresh increments it,
     * so a reply whose captured value no longer matches is stale.
     */
    private int requestSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_aftersale_fragment, null);
        ll_filter = view.findViewById(R.id.ll_aftersale_filter);
        lv_aftersale = view.findViewById(R.id.lv_aftersale);
        ll_aftersale_refresh = view.findViewById(R.id.ll_aftersale_refresh);
        // Passes drugId on to the filter, which is why setDrugId has to come before this point.
        ll_filter.setDrugId(drugId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners, including the page listener that issues requests, are attached before setView
        // starts the first load.
        initListener();
        setView();
    }

    private void getOrderAfterList() {
        final int seq = requestSeq;
        // Page number comes from rows already held: with 40 rows and page size 20 it asks for page
        // 40 / 20 + 1 = 3. After a refresh clears the adapter it is page 1.
        AfterSaleWebHelper.getOrderAfterList(aftersaleListAdapter.getCount() / lv_aftersale.getPageSize() + 1, lv_aftersale.getPageSize(),
                ll_filter.getstatus(), ll_filter.getReason(),drugId,new IModelResultListener<AfterSaleNetModel>() {

                    @Override
                    public boolean onGetResultModel(NetResultModel result) {
                        // Stops the pull-to-refresh indicator as soon as any result model arrives,
                        // including stale replies.
                        ll_aftersale_refresh.endRefresh(true);
                        return true;
                    }

                    @Override
                    public void onSuccess(String neo, AfterSaleNetModel model, List<AfterSaleNetModel> list, String nextPageURL, String msg) {
                        if (restartIfStale(seq)) {
                            return;
                        }
                        // An empty or null list ends paging with no more pages to load.
                        if (CollectionUtil.isCollectionEmpty(list)) {
                            lv_aftersale.finishLoading(false);
                            return;
                        }
                        aftersaleListAdapter.addAll(list);
                        // A full page (20 of 20) leaves paging open for more; a short page such as
                        // 13 marks the end.
                        lv_aftersale.finishLoading(lv_aftersale.getPageSize() == list.size());
                    }

                    @Override
                    public void onFail(String neo, String msg, String clientTitle) {
                        if (restartIfStale(seq)) {
                            return;
                        }
                        lv_aftersale.finishLoading(false);
                        showToast(msg);
                    }

                    @Override
                    public void onError(String error) {
                        // Also ends the pull-to-refresh indicator on this path, before the stale
                        // check.
                        ll_aftersale_refresh.endRefresh(true);
                        if (restartIfStale(seq)) {
                            return;
                        }
                        lv_aftersale.finishLoading(false);
                        showToast(error);
                    }
                });
    }

    /**
     * A refresh made while a page was pending could not start its own load; when the stale reply
     * comes, loading is ended and the reload for the current filter is started instead.
     */
    private boolean restartIfStale(int seq) {
        // A reply from the current generation returns false, so the caller goes on to handle it
        // normally.
        if (seq == requestSeq) {
            return false;
        }
        lv_aftersale.finishLoading(true);
        lv_aftersale.startLoad();
        return true;
    }

    private void initListener() {
        lv_aftersale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row, using the id of the adapter item at
                // that position.
                FeedBackManager.enterAftersaleDetail(getContext(),aftersaleListAdapter.getItem(position).id);
            }
        });

        ll_aftersale_refresh.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        lv_aftersale.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Pull-to-refresh is allowed only once scrolling stops with the first row of
                    // the list visible and its top exactly at 0.
                    ll_aftersale_refresh.setPullEnable(view.getChildCount() == 0
                            || (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lv_aftersale.setOnPageListener(new IPageList.OnPageListener() {
            @Override
            public void onLoadMoreItems() {
                getOrderAfterList();
            }
        });
        ll_filter.setOnChangeListener(new BaseFilterItem.OnChangeListener() {
            @Override
            public void onChange() {
                // Any filter change reloads from page 1 under a new generation.
                refresh();
            }

            @Override
            public void onClick(FilterPopupWindow filterPopupWindow) {
                // From Android N the popup is placed at absolute screen coordinates just below the
                // filter bar. Older versions drop it down from the bar with a 2 px offset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    ll_filter.getLocationOnScreen(location);
                    // Screen y of the filter bar's bottom edge; the popup starts here.
                    int startY = location[1] + ll_filter.getHeight();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        int contentHeight = getLifecycleActivity().getWindow().getDecorView().findViewById(android.R.id.content).getHeight();
                        // The list inside the popup may take at most two thirds of the content
                        // area's height.
                        filterPopupWindow.setListMaxHeight(contentHeight * 2 / 3);

                        //状态栏高度
                        int statusHeight = ScreenUtil.getStatusBarHeight(getLifecycleActivity());
                        int realHeight = contentHeight + statusHeight;
                        // Popup height runs from below the filter to the window bottom: content
                        // 1800 + status bar 60 - startY 400 = 1460.
                        int popHeight = realHeight - startY;
                        filterPopupWindow.setHeight(popHeight);
                    }

                    // Shown 2 px below the bar's bottom edge, matching the drop-down offset used
                    // on older versions.
                    filterPopupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, startY +2);

                } else {
                    filterPopupWindow.showAsDropDown(ll_filter, 0, 2);
                }


            }
        });

    }

    private void refresh() {
        // Increment first so any page still in flight is treated as stale. Clearing the adapter
        // then makes the next request ask for page 1.
        requestSeq++;
        aftersaleListAdapter.clear();
        lv_aftersale.startLoad();
    }

    private void setView() {
        // Adapter is created here, after initListener; the item click listener only reads it when
        // a row is tapped.
        aftersaleListAdapter = new AftersaleListAdapter(getContext());
        lv_aftersale.setAdapter(aftersaleListAdapter);
        lv_aftersale.getListView().setVerticalScrollBarEnabled(false);
        // Page size 20 drives both the page number and the full-page test in getOrderAfterList.
        lv_aftersale.setPageSize(20);
        lv_aftersale.setEmptyView(EmptyView.getInstance(getContext()));
        lv_aftersale.startLoad();
    }

    public void getUnDealAfterSale() {
        // Switches the filter to the unprocessed state, then reloads the list under it.
        ll_filter.setCurrentProcessState(AfterSaleHelper.AFTER_SALE_FILTER_KEY_UNPROCESS);
        refresh();
    }

    public void gotoTop() {
        // Guards against calls made before onCreateView has bound the list.
        if(lv_aftersale!=null&&lv_aftersale.getListView()!=null){
            lv_aftersale.getListView().setSelection(0);
        }
    }

    public void refreshAftersale(){
        refresh();
        // Besides reloading the list, asks the filter to reload its process-state options.
        ll_filter.refreshProcessStateList();
    }

    public void setDrugId(int drugId) {
        this.drugId = drugId;
    }
}
