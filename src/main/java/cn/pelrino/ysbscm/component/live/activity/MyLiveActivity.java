/*
 * Shows a paged list of past broadcasts from getLvbHistory and opens playback for a tapped one.
 * ListRefresh calls getData for each page and reports progress to startLoad, successLoad and
 * errorLoad, which swap the base activity's loading, empty and failure views. The list loads once,
 * when set() runs from onCreate, and not again on resume. A tap builds a playlist from every
 * loaded entry that has a video URL and is not banned, then passes it to the playback page along
 * with the tapped entry's index.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import cn.pelrino.ysbscm.component.live.adapter.MyLiveAdapter;
import cn.pelrino.ysbscm.component.live.model.GetLvbHistoryModel;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackInputParam;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.DensityUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播列表
 */
public class MyLiveActivity extends BaseActivity implements IListView<GetLvbHistoryModel> {
    private YSBSCMNavigationBar navigationBar;
    private PageRecyclerView rv_my_live;
    private ListRefresh<GetLvbHistoryModel> mListRefresh;
    /**
     * Row adapter; its data is the pool the playlist is built from when a row is tapped.
     */
    private MyLiveAdapter adapter;

    private void init() {
        setContentView(R.layout.my_live_activity);
        navigationBar = findViewById(R.id.nav_my_live);
        rv_my_live = findViewById(R.id.rv_my_live);
        navigationBar.setTitleText("我的直播");
        adapter = new MyLiveAdapter(R.layout.my_live_cell_adapter);
        rv_my_live.setAdapter(adapter);
        rv_my_live.setLayoutManager(new LinearLayoutManager(this));
        // Adds 10dp below every row to space the cells apart.
        rv_my_live.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dip2px(view.getContext(), 10);
            }
        });
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        // Built after the adapter and recycler view are set, since ListRefresh reaches them
        // through this activity's getters.
        mListRefresh = new ListRefresh<>(this, true, false);
        rv_my_live.setPageHintVisible(false);
    }

    private void set() {
        // The only automatic load: it runs once from onCreate, so coming back from playback does
        // not reload the list.
        mListRefresh.refreshData(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetLvbHistoryModel item = (GetLvbHistoryModel) adapter.getItem(position);
                if (item != null) {
                    // An entry without a video URL, or marked banned, cannot be played, so a tap
                    // on it does nothing.
                    if (TextUtils.isEmpty(item.vurl) || item.ban) {
                        return;
                    }
                    // Stays -1 only if no playable entry matches the tapped lvbId; the tapped
                    // entry passed the same filter above, so it normally matches.
                    int currentPos = -1;
                    ArrayList<LivePlaybackInputParam> videoList = new ArrayList<>();
                    List<GetLvbHistoryModel> data = adapter.getData();
                    // Walks only the rows loaded so far, in list order. For rows A (playable), B
                    // (banned) and C (playable), tapping C gives the playlist [A, C] and index 1.
                    // If two rows share an lvbId, the later one sets the index.
                    for (GetLvbHistoryModel cell : data) {
                        if (!TextUtils.isEmpty(cell.vurl) && cell.ban == false) {
                            LivePlaybackInputParam param = new LivePlaybackInputParam();
                            param.lvbId = cell.lvbId;
                            param.vurl = cell.vurl;
                            videoList.add(param);
                            if (item.lvbId == param.lvbId) {
                                currentPos = videoList.size() - 1;
                            }
                        }
                    }
                    // Passes 3001, the filtered playlist and the start index within that playlist,
                    // not the adapter position.
                    LiveManager.enterLivePlaybackActivity(MyLiveActivity.this, 3001, videoList, currentPos);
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
    public void errorLoad(int loadType) {
        // Only these two failure types show the retry view; its button reloads from the first call
        // again.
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
    public RocketPullToRefreshFrameLayout getPullRefreshLayout() {
        // No pull-to-refresh layout is supplied for this list.
        return null;
    }

    @Override
    public void startLoad(int loadType) {
        // Only the first load covers the screen with the white loading view.
        if (loadType == LOAD_TYPE_START_LOAD) {
            showLoadingViewWithWhiteBg();
        }
    }

    @Override
    public void successLoad(int loadType) {
        if (loadType == LOAD_TYPE_SUCCESS_LOAD || loadType == LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD) {
            // After a full or pull-down load, an empty adapter shows the empty view; otherwise the
            // loading overlay is hidden.
            if (adapter.getData().isEmpty()) {
                showEmpty();
            } else {
                hideLoadingView();
            }
        }
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void getData(int pageIndex, int pageSize, ListRefresh.OnLoadHandleListener listener) {
        // Requests one page; a transport error and a server failure both reach ListRefresh as
        // onError with the message.
        LiveWebHelper.getLvbHistory(pageIndex, pageSize, new IModelResultListener<GetLvbHistoryModel>() {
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
            public void onSuccess(String code, GetLvbHistoryModel model, List<GetLvbHistoryModel> list, String resultString, String totalString) {
                // Hands the list argument, not the single model, on to ListRefresh, and sets no
                // page size or total on the recycler view.
                listener.onSuccess(list);
            }
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns the inner RecyclerView that PageRecyclerView wraps.
        return rv_my_live.getRecyclerView();
    }
}
