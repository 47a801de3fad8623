/*
 * Shows a paged list of scheduled live broadcasts and routes a tap on each entry by its status.
 * The activity is the IListView for a ListRefresh helper: ListRefresh calls getData with a page
 * index and size, getData asks LiveWebHelper for that page and hands the entries back through the
 * listener, and progress comes back through startLoad, successLoad and errorLoad. Those three
 * switch the base activity's loading, empty and failure views. The list is reloaded in every
 * onResume, so it first loads right after onCreate and again whenever the user comes back from a
 * broadcast page.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.base.pageload.recyclerview.IListView;
import cn.pelrino.ysbscm.base.pageload.recyclerview.ListRefresh;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.adapter.LivePredictionListAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveHeraldListModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.DensityUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 直播预告列表页
 */
public class LivePredictionListActivity extends BaseActivity implements IListView<LiveHeraldListModel.LiveHeraldsModel> {
    /**
     * Row adapter; ListRefresh reaches it through getAdapter, and successLoad checks its data to
     * choose between the empty view and the list.
     */
    private LivePredictionListAdapter mAdapter;
    private YSBSCMNavigationBar nav_live_prediction_list_activity;
    private RocketPullToRefreshFrameLayout prf_live_prediction_list;
    private PageRecyclerView rv_live_prediction_list;
    /**
     * Created at the end of init, so it already exists when onResume first calls refreshData.
     */
    private ListRefresh<LiveHeraldListModel.LiveHeraldsModel> mListRefresh;

    private void init() {
        //初始化
        setContentView(R.layout.live_prediction_list_activity);
        nav_live_prediction_list_activity = findViewById(R.id.nav_live_prediction_list_activity);
        nav_live_prediction_list_activity.setTitleText("直播预告");
        prf_live_prediction_list = findViewById(R.id.prf_live_prediction_list);
        rv_live_prediction_list = findViewById(R.id.rv_live_prediction_list);
        TextView tv_create = new TextView(this);
        tv_create.setTextColor(getResources().getColor(R.color._00aaff));
        tv_create.setTextSize(15);
        tv_create.setText("创建预告");
        tv_create.setPadding(0, 0, DensityUtil.dip2px(this, 15f), 0);
        tv_create.setGravity(Gravity.CENTER);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        // The adapter is attached here and set() adds its click listeners later, so init must run
        // before set.
        mAdapter = new LivePredictionListAdapter(this, R.layout.live_prediction_list_cell_adapter);
        rv_live_prediction_list.setAdapter(mAdapter);
        rv_live_prediction_list.setLayoutManager(new LinearLayoutManager(this));
        tv_create.setOnClickListener(view -> {
        });
        // ListRefresh gets this activity as its IListView and reaches the adapter, recycler view
        // and pull layout through the getters below, so those fields are assigned before this
        // line.
        mListRefresh = new ListRefresh<>(this, true, true);
        rv_live_prediction_list.setPageHintVisible(false);
    }

    private void set() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that comes too soon after the previous one, so a double tap does not
                // open two pages.
                if (FastClickDetectUtil.isFastClick()) {
                    return;
                }
                LiveHeraldListModel.LiveHeraldsModel item = (LiveHeraldListModel.LiveHeraldsModel) adapter.getItem(position);
                // Ignores the tap when getItem returns null for this position.
                if (item == null) {
                    return;
                }
                // Status 0 (upcoming) opens the pusher page, 1 (live) and 2 (replay) both open the
                // watch page, and any other value does nothing.
                switch (item.status) {
                    case 0://即将
                        Bundle bundle = new Bundle();
                        // Passes 2 and an empty Bundle, the same call the ready button makes.
                        LiveManager.enterLivePusherActivity(view.getContext(), 2, item.lvbId, bundle);
                        break;
                    case 1://正在
                    case 2: //回放
                        //观看页
                        LiveManager.enterLiveEventLookActivity(view.getContext(), item.lvbId);
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnReadyBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the button's tag holds a row model; the instanceof check also
                // rejects a null tag.
                if (view.getTag() instanceof LiveHeraldListModel.LiveHeraldsModel) {
                    LiveHeraldListModel.LiveHeraldsModel tag = (LiveHeraldListModel.LiveHeraldsModel) view.getTag();
                    //推流页
                    Bundle bundle = new Bundle();
                    // Same entry into the pusher page as a tap on an upcoming row, but without the
                    // fast-click guard.
                    LiveManager.enterLivePusherActivity(view.getContext(), 2, tag.lvbId, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        set();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well, since onResume follows onCreate; false is also the argument
        // the retry button passes.
        mListRefresh.refreshData(false);
    }

    @Override
    public void errorLoad(int loadType) {
        // Only these two failure types cover the screen with the retry view; other types leave the
        // list as it is.
        if (loadType == LOAD_TYPE_ERROR_LOAD || loadType == LOAD_TYPE_ERROR_PULL_DOWN_LOAD) {
            showFailedLoading(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListRefresh.refreshData(false);
                }
            });
        }
    }

    @Override
    public void startLoad(int loadType) {
        // Only the first load shows the white full-screen loading view; other load types show
        // nothing here.
        if (loadType == LOAD_TYPE_START_LOAD) {
            showLoadingViewWithWhiteBg();
        }
    }

    @Override
    public void successLoad(int loadType) {
        if (loadType == LOAD_TYPE_SUCCESS_LOAD || loadType == LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD) {
            // After a full or pull-down load, an empty adapter shows the empty view; otherwise the
            // loading overlay is hidden.
            if (mAdapter.getData().isEmpty()) {
                showEmpty();
            } else {
                hideLoadingView();
            }
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(int pageIndex, int pageSize, ListRefresh.OnLoadHandleListener listener) {
        // Requests one page from the server; a transport error and a server failure both go back
        // to ListRefresh as onError with the message.
        LiveWebHelper.liveHeraldList(pageIndex, pageSize, new IModelResultListener<LiveHeraldListModel>() {
            @Override
            public void onError(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onFail(String code, String msg, String result) {
                listener.onError(msg);
            }

            @Override
            public boolean onGetResultModel(NetResultModel rootMap) {
                return true;
            }

            @Override
            public void onSuccess(String code, LiveHeraldListModel model, List<LiveHeraldListModel> list, String resultString, String totalString) {
                // Hands on only this page's liveHeralds list, then gives the recycler view the
                // page size ListRefresh uses and the server's totalPage.
                listener.onSuccess(model.liveHeralds);
                rv_live_prediction_list.setPageSize(mListRefresh.getPageSize());
                rv_live_prediction_list.setPageTotal(model.totalPage);
            }
        });
    }

    @Override
    public RocketPullToRefreshFrameLayout getPullRefreshLayout() {
        return prf_live_prediction_list;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns the inner RecyclerView that PageRecyclerView wraps, not the wrapper.
        return rv_live_prediction_list.getRecyclerView();
    }
}
