/*
 * Lists the seller's live broadcasts page by page, fetched from the server, above a fixed notice
 * header and with an empty-state view for when there are none. The activity serves as the
 * IListView for a ListRefresh, which drives paging: it asks getData for each page and reports
 * progress back through startLoad, successLoad and errorLoad. The list is reloaded every time the
 * page resumes, including the first time it is shown. Tapping a row opens that broadcast's event
 * page by its lvbId, and rapid repeated taps are ignored.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.globalloading.GlobalLoadingStatusView;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.base.pageload.recyclerview.IListView;
import cn.pelrino.ysbscm.base.pageload.recyclerview.ListRefresh;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveListItemAdapter;
import cn.pelrino.ysbscm.component.live.model.GetLvbListModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.DensityUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 发布直播列表
 *
 */
public class CreateLiveListActivity extends BaseActivity implements
        IListView<GetLvbListModel> {

    private YSBSCMNavigationBar nav_create_live_list;
    private RocketPullToRefreshFrameLayout prf_list;
    private PageRecyclerView rv_list;

    private CreateLiveListItemAdapter mAdapter;
    /**
     * Created in init and first used in onResume; this is safe because onCreate always runs before
     * onResume.
     */
    private ListRefresh<GetLvbListModel> mListRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        set();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes after the user returns from an opened
        // broadcast, as well as loading the list on first display.
        mListRefresh.refreshData(false);
    }

    private void init() {
        setContentView(R.layout.activity_live_create_list);
        nav_create_live_list = (YSBSCMNavigationBar) findViewById(R.id.nav_create_live_list);
        prf_list = (RocketPullToRefreshFrameLayout) findViewById(R.id.prf_live_create_list);
        rv_list = (PageRecyclerView) findViewById(R.id.rv_live_create_list);
        nav_create_live_list.setTitleText("发布直播");

        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);

        mAdapter = new CreateLiveListItemAdapter(this, R.layout.live_prediction_list_cell_adapter);
        rv_list.setAdapter(mAdapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Receives this activity as its view, so its paging requests come back through getData and
        // the load callbacks below.
        mListRefresh = new ListRefresh<>(this, true, true);

        rv_list.setPageHintVisible(false);

        TextView headView = new TextView(this);
        headView.setText("请在“供应商后台-直播管理-直播活动”创建直播活动后，再通过商业APP进行直播。");
        headView.setTextColor(getResources().getColor(R.color._ff8800));
        headView.setTextSize(13);
        headView.setBackgroundColor(getResources().getColor(R.color._fff3e5));
        // 13dp is converted to pixels and used on all four sides of the notice.
        int padding = DensityUtil.dip2px(this, 13f);
        headView.setPadding(padding, padding, padding, padding);
        mAdapter.addHeaderView(headView);

        GlobalLoadingStatusView emptyView = new GlobalLoadingStatusView(this, null);
        // 4: 空数据状态
        emptyView.setStatus(Gloading.STATUS_EMPTY_DATA);
        mAdapter.setEmptyView(emptyView);

        // Keeps the notice header visible together with the empty view when there are no
        // broadcasts.
        mAdapter.setHeaderAndEmpty(true);
    }

    /**
     * 跳转本页
     *
     * @param context 上下文
     */
    public static void newInstance(@NonNull Context context) {
        context.startActivity(new Intent(context, CreateLiveListActivity.class));
    }

    private void set() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that counts as a fast click does nothing, so the event page is not opened
                // twice.
                if (FastClickDetectUtil.isFastClick()) {
                    return;
                }
                GetLvbListModel item = (GetLvbListModel) adapter.getItem(position);
                // Only the broadcast id is passed on; the event page is opened from the clicked
                // view's context.
                LiveManager.enterLiveEventLookActivity(view.getContext(), item.lvbId);
            }
        });
    }

    @Override
    public void startLoad(int loadType) {
        // Only the initial load covers the screen with a loading view; other load types show
        // nothing here.
        if (loadType == LOAD_TYPE_START_LOAD) {
            showLoadingViewWithWhiteBg();
        }
    }

    @Override
    public void successLoad(int loadType) {
        // The loading view is hidden only for load types 10 and 11; any other value leaves it as
        // it is.
        if (loadType == LOAD_TYPE_SUCCESS_LOAD || loadType == LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD) {
            // Both branches hide the loading view; with no data, the empty view set in init is
            // then shown under the header.
            if (mAdapter.getData().isEmpty()) {
                hideLoadingView();
            } else {
                hideLoadingView();
            }
        }
    }

    @Override
    public void errorLoad(int errType) {
        if (errType == LOAD_TYPE_ERROR_LOAD || errType == LOAD_TYPE_ERROR_PULL_DOWN_LOAD) {
            // The retry action repeats the same refresh used in onResume.
            showFailedLoading(v -> mListRefresh.refreshData(false));
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns the inner RecyclerView of the paging wrapper, not the wrapper itself.
        return rv_list.getRecyclerView();
    }

    @Override
    public RocketPullToRefreshFrameLayout getPullRefreshLayout() {
        return prf_list;
    }

    @Override
    public void getData(int page, int pageSize, ListRefresh.OnLoadHandleListener handleListener) {
        // The page and size come from ListRefresh. Both a transport error and a server failure are
        // reported as errors; a failure passes only the server's message, and its code and payload
        // are dropped.
        LiveWebHelper.getLvbList(page, pageSize, new IModelResultListener<GetLvbListModel>() {
            @Override
            public void onError(String error) {
                handleListener.onError(error);
            }

            @Override
            public void onFail(String code, String message, String jsonArray) {
                handleListener.onError(message);
            }

            @Override
            public void onSuccess(String msg, GetLvbListModel ext, List<GetLvbListModel> data, String optional, String total) {
                // Only the row list is passed on; msg, ext and total are ignored. The page size is
                // then copied to the paging view from ListRefresh.
                handleListener.onSuccess(data);
                rv_list.setPageSize(mListRefresh.getPageSize());
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }
        });
    }
}
