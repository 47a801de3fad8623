/*
 * Shows one paged list of coupons inside a coupon selection screen, acting as the all, search or
 * selected tab according to its type argument. Every instance shares the static selection list
 * sSelectList; clicks in the all or search tab toggle coupons in it and only add while it holds
 * fewer than five. Changes reach other instances through local broadcasts: a search tab sends the
 * changed id and status, any tab that reaches the cap sends a max notice, and receivers redraw and
 * ask the hosting activity to refresh its count. ListRefresh calls getData, the web helper answers
 * through ModelResultListener, and that listener marks already-selected coupons before handing
 * data back. Loading, empty and failure states are shown by a Gloading holder that wraps the view.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.base.pageload.recyclerview.IListView;
import cn.pelrino.ysbscm.base.pageload.recyclerview.ListRefresh;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveSelectCouponsActivity;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectCouponsListAdapter;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IListView so ListRefresh can ask it for data, the adapter and the recycler view, and
 * report load start, success and failure back to it.
 */
public class CreateLiveSelectCouponsChildFragment extends BaseFragment implements IListView<CreateLiveCouponsModel.CouponInfo> {

    /**
     * Argument keys written by createChildFragment and read back in onCreate.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_LAZY_LOAD = "key_lazy_load";

    /**
     * TYPE_ALL and TYPE_SEARCH make items toggle on click, TYPE_HAS_SELECT ignores clicks, and
     * TYPE_SEARCH skips the immediate and retry loads.
     */
    public static final int TYPE_SEARCH = 0x1003;//搜索
    public static final int TYPE_HAS_SELECT = 0x1002;//已选

    public static final int TYPE_ALL = 0x1001;//全部
    /**
     * Stays -1 until onCreate reads the arguments; if the key is missing, getInt yields 0, which
     * matches no type constant.
     */
    protected int mType = -1;
    /**
     * onLazyLoad needs all three flags to allow a load: mIsInit (view ready), mIsVisibleToUser
     * (last visibility hint) and mIsFirstLoad (not loaded yet).
     */
    protected boolean mIsFirstLoad = true;
    protected boolean mIsInit = false;
    protected boolean mIsVisibleToUser = false;
    protected boolean mIsNeedLazyLoad = true;//默认懒加载

    protected PageRecyclerView mRecyclerView;
    protected CreateLiveSelectCouponsListAdapter mAdapter;
    protected ListRefresh<CreateLiveCouponsModel.CouponInfo> mListRefresh;
    protected Gloading.Holder mGlobalLoadingHolder;
    /**
     * Sent with each request by getData; stays null until search is called.
     */
    protected String mSearchKey;

    protected BroadcastReceiver mReceiver;

    /**
     * 同步已选的列表
     */
    public static List<CreateLiveCouponsModel.CouponInfo> sSelectList = new ArrayList<>();

    // 定义接收广播的action字符串
    private static final String SELECT_LIST_UPDATE_ACTION = "create_live_select_coupons_receiver";
    /**
     * The three actions are registered together in initReceiver, and each one triggers different
     * handling in onReceive.
     */
    private static final String SELECT_MAX_UPDATE_ACTION = "select_max_update";
    private static final String SELECT_NUM_ACTION = "create_live_select_coupons_num_action";

    /**
     * Reaching this size in a click triggers the max broadcast; at the cap, clicks can only
     * remove.
     */
    public static final int MAX_SELECT_NUM = 5;


    /**
     * 创建fragment
     *
     * @param type    类型
     * @param asyncLoad 是否懒加载
     */
    public static CreateLiveSelectCouponsChildFragment createChildFragment(int type, boolean asyncLoad) {
        // The type and lazy flag travel in the arguments bundle, so onCreate restores them even
        // when the system recreates the fragment.
        CreateLiveSelectCouponsChildFragment fragment = new CreateLiveSelectCouponsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_LAZY_LOAD, asyncLoad);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 获取已选列表中相同的优惠券
     *
     * @return 已选列表中的优惠券，不存在时返回null
     */
    private CreateLiveCouponsModel.CouponInfo getContainerThis(CreateLiveCouponsModel.CouponInfo couponInfo) {
        // Matches on coupontypeGroupId and returns the stored entry, which may be a different
        // object from the argument, so callers remove that stored one.
        for (CreateLiveCouponsModel.CouponInfo info : sSelectList) {
            if (info.coupontypeGroupId == couponInfo.coupontypeGroupId) {
                return info;
            }
        }
        return null;
    }

    /**
     * 是否存在相同的优惠券
     *
     * @return 是否是同一个优惠券
     */
    private boolean isContainerThis(CreateLiveCouponsModel.CouponInfo couponInfo) {
        // Same id match as getContainerThis, used to mark server data that is already selected.
        for (CreateLiveCouponsModel.CouponInfo info : sSelectList) {
            if (info.coupontypeGroupId == couponInfo.coupontypeGroupId) {
                return true;
            }
        }
        return false;
    }


    private void setSelectNum() {
        // The count is refreshed only when the host is CreateLiveSelectCouponsActivity; any other
        // host gets nothing.
        if(getContext() instanceof CreateLiveSelectCouponsActivity){
            ((CreateLiveSelectCouponsActivity) getContext()).setSelectNum();
        }
    }

    /**
     * 清空当前列表并显示空页面
     */
    public void clear() {
        // Needs onViewCreated and onCreateView to have run, since mAdapter and
        // mGlobalLoadingHolder are created there.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mGlobalLoadingHolder.showEmpty();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mType = bundle.getInt(KEY_TYPE);
            // A missing flag means lazy loading.
            mIsNeedLazyLoad = bundle.getBoolean(KEY_LAZY_LOAD, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver outlives a destroyed view
        // while its callbacks still use mAdapter.
        initReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_create_live_select_product, container, false);
        view.setBackgroundResource(R.color.BG_f5f8fa);
        // 初始化加载状态
        mGlobalLoadingHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
            @Override
            public void run() {
                // Retry reloads only list tabs; a search tab waits for the next search call.
                if (mType != TYPE_SEARCH) {
                    mListRefresh.refreshData(false);
                }
            }
        });
        // 返回设置好状态的加载视图
        return mGlobalLoadingHolder.getWrapper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.create_live_select_product_child_recycler_view);
        initData();
        initListener();
        // With lazy loading this marks the view ready and tries a load, which runs only if
        // setUserVisibleHint has already reported visibility; otherwise that later hint triggers
        // it.
        if (mIsNeedLazyLoad) {
            mIsInit = true;
            mIsFirstLoad = true;
            onLazyLoad();
        } else {
            if (mType != TYPE_SEARCH) {
                mListRefresh.refreshData(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can arrive before the view exists; the mIsInit check in onLazyLoad blocks a load then.
        mIsVisibleToUser = isVisibleToUser;
        if (mIsNeedLazyLoad) {
            onLazyLoad();
        }
    }

    /**
     * 初始化参数
     */
    protected void initData() {

        mAdapter = new CreateLiveSelectCouponsListAdapter(new ArrayList<CreateLiveCouponsModel.CouponInfo>(), mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            private int distance = ScreenUtil.dp2px(mRecyclerView.getContext(), 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets the gap above; only the child whose adapter position equals the
                // data count also gets it below, e.g. with three coupons that is position 3, not 0
                // to 2.
                outRect.top = distance;
                int count = parent.getChildAdapterPosition(view);
                if (count == mAdapter.getData().size()) {
                    outRect.bottom = distance;
                }
            }
        });

        mListRefresh = new ListRefresh(this, true, false);

    }

    /**
     * 监听事件
     */
    protected void initListener() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CreateLiveCouponsModel.CouponInfo couponInfo = (CreateLiveCouponsModel.CouponInfo) adapter.getItem(position);
                boolean needUpdate = false; // 是否需要更新列表
                switch (mType) {
                    case TYPE_ALL://全部 优惠数据是同步到SelectList,选中状态 以SelectList为准。
                    case TYPE_SEARCH://搜索优惠
                        //查询SelectList 存在就删除 ，不存在就添加
                        CreateLiveCouponsModel.CouponInfo info = getContainerThis(couponInfo);
                        // Below the cap a click toggles: present means uncheck and remove the
                        // stored entry, absent means check and insert. At the cap a click on an
                        // unselected coupon changes nothing.
                        if (sSelectList.size() < MAX_SELECT_NUM) {
                            if (info != null) {
                                //删除查询中的，8194为未选中
                                couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
                                sSelectList.remove(info);
                            } else {
                                // 8193为选中
                                couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK;
                                // New selections go to the front, so sSelectList runs newest
                                // first.
                                sSelectList.add(0, couponInfo);
                            }
                            needUpdate = true;
                        } else {
                            //已达到MAX_SELECT_NUM时仍允许取消已选
                            if (info != null) {
                                couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK;
                                sSelectList.remove(info);//移除查询中的
                                needUpdate = true;
                            }
                        }
                        if (needUpdate) {
                            mAdapter.notifyDataSetChanged();
                            if (mType == TYPE_SEARCH) {
                                // The search tab broadcasts only id and new status; receivers copy
                                // that status onto their items with the same id and refresh the
                                // count, while the all tab refreshes the count directly.
                                List<CreateLiveCouponsModel.CouponInfo> dest = new ArrayList<>();
                                //创建新的对象，只携带选中状态和ID
                                CreateLiveCouponsModel.CouponInfo info2 = new CreateLiveCouponsModel.CouponInfo();
                                info2.checkStatus = couponInfo.checkStatus;
                                info2.coupontypeGroupId = couponInfo.coupontypeGroupId;
                                dest.add(info2);//只是需要同步当前修改的对象。
                                sendSelectListUpdate(dest);
                            } else {
                                setSelectNum();
                            }
                        }
                        // Example: with four selected, choosing a fifth makes the size 5, so all
                        // registered receivers redraw; deselecting from five leaves four and sends
                        // nothing.
                        if (needUpdate && sSelectList.size() >= MAX_SELECT_NUM) {
                            sendSelectMaxUpdate();
                        }
                        break;
                    case TYPE_HAS_SELECT://已选

                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * 初始化广播
     */
    protected void initReceiver() {
        // needListReceiver lets subclasses opt out; the null check keeps one registration per
        // instance.
        if (!needListReceiver()) return;
        if (null == mReceiver) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null == intent) return;
                    if (SELECT_LIST_UPDATE_ACTION.equals(intent.getAction())) {
                        // Expects an ArrayList under update_list, as built by
                        // sendSelectListUpdate; for each entry only the first adapter item with
                        // the same id is updated.
                        ArrayList<CreateLiveCouponsModel.CouponInfo> updateList = intent.getParcelableArrayListExtra("update_list");
                        for (CreateLiveCouponsModel.CouponInfo couponInfo : updateList) {
                            for (CreateLiveCouponsModel.CouponInfo couponInfo2 : mAdapter.getData()) {
                                if (couponInfo.coupontypeGroupId == couponInfo2.coupontypeGroupId) {
                                    couponInfo2.checkStatus = couponInfo.checkStatus;
                                    break;
                                }
                            }
                        }
                        // The sending fragment also gets this broadcast, since it is registered
                        // for the action too; its matching item already has that status.
                        mAdapter.notifyDataSetChanged();
                        setSelectNum();
                    } else if (SELECT_MAX_UPDATE_ACTION.equals(intent.getAction())) {
                        // Only a redraw; no item status changes here.
                        mAdapter.notifyDataSetChanged();
                    } else if (SELECT_NUM_ACTION.equals(intent.getAction())) {
                        // Search tabs ignore count requests.
                        if (mType != TYPE_SEARCH) {
                            setSelectNum();
                        }
                    }
                }
            };
            // 为接收器指定action过滤器
            IntentFilter filter = new IntentFilter();
            filter.addAction(SELECT_LIST_UPDATE_ACTION);
            filter.addAction(SELECT_MAX_UPDATE_ACTION);
            filter.addAction(SELECT_NUM_ACTION);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 销毁广播
     */
    protected void destroyReceiver() {
        if (!needListReceiver()) return;
        if (null != mReceiver) {
            // Clearing the field lets initReceiver register again later.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 加载数据
     *
     * @param page     页码
     * @param pageSize 每页多少条
     * @param listener 列表刷新监听器
     */
    @Override
    public void getData(int page, int pageSize, ListRefresh.OnLoadHandleListener listener) {
        // The key is copied so the callback can tell whether mSearchKey changed while the request
        // was in flight.
        String searchKey = mSearchKey;
        LiveWebHelper.getLvbSearchCouponInfoList(searchKey, page, pageSize, new ModelResultListener(searchKey, listener));
    }

    @Override
    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView.getRecyclerView();
    }

    @Override
    public RocketPullToRefreshFrameLayout getPullRefreshLayout() {
        // No pull-to-refresh layout is supplied.
        return null;
    }

    @Override
    public void startLoad(int loadType) {
        // 首次加载时显示加载中
        if (loadType == LOAD_TYPE_START_LOAD) {
            mGlobalLoadingHolder.showLoading();
        }
    }

    @Override
    public void successLoad(int loadType) {
        // After a first or pull-down load, an empty adapter shows the empty view; other success
        // types leave the shown state as it is.
        if (loadType == LOAD_TYPE_SUCCESS_LOAD || loadType == LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD) {
            if (mAdapter.getData().isEmpty()) {
                mGlobalLoadingHolder.showEmpty();
            } else {
                mGlobalLoadingHolder.showLoadSuccess();
            }
        }
    }

    @Override
    public void errorLoad(int loadType) {
        // Only first-load and pull-down failures show the failure view, whose retry runs the
        // runnable set in onCreateView.
        if (loadType == LOAD_TYPE_ERROR_LOAD || loadType == LOAD_TYPE_ERROR_PULL_DOWN_LOAD) {
            mGlobalLoadingHolder.showLoadFailed();
        }
    }

    /**
     * 优惠券列表请求回调
     */
    private class ModelResultListener implements IModelResultListener<CreateLiveCouponsModel> {

        private ListRefresh.OnLoadHandleListener listener;
        /**
         * Key the request was made with, compared with mSearchKey on success.
         */
        private String searchKey = null;

        public ModelResultListener(String searchKey, ListRefresh.OnLoadHandleListener listener) {
            this.searchKey = searchKey;
            this.listener = listener;
        }

        /**
         * 网络请求回调
         *
         * @param result 请求结果
         */
        @Override
        public boolean onGetResultModel(NetResultModel result) {
            return true;
        }

        @Override
        public void onError(String msg) {
            listener.onError(msg);
        }

        @Override
        public void onSuccess(String method, CreateLiveCouponsModel model, List<CreateLiveCouponsModel> datas, String showMsg, String orginJson) {
            if (model != null) {
                if (model.data != null && !model.data.isEmpty()) {
                    // Coupons already in sSelectList are marked checked; others keep the status
                    // the server sent.
                    for (CreateLiveCouponsModel.CouponInfo couponInfo : model.data) {
                        if (isContainerThis(couponInfo)) {
                            couponInfo.checkStatus = CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK;
                        }
                    }
                }
                // A stale search reply is dropped without calling the listener, e.g. a reply for
                // "a" that arrives after search("ab") set mSearchKey; the marking above has
                // already run on its data.
                if (mType == TYPE_SEARCH && !TextUtils.equals(mSearchKey, searchKey)) {
                    return;
                }
                listener.onSuccess(model.data);
                // The page total from the reply and the page size from ListRefresh let the
                // recycler view track paging.
                mRecyclerView.setPageTotal(model.totalPage);
                mRecyclerView.setPageSize(mListRefresh.getPageSize());
            } else {
                // A null model is passed on as a success with null data, not as an error.
                listener.onSuccess(null);
            }
        }

        @Override
        public void onFail(String method, String showMsg, String orginJson) {
            listener.onError(showMsg);
        }
    }

    /**
     * 是否需要注册广播
     */
    protected boolean needListReceiver() {
        // Subclasses may override this to skip both registering and unregistering.
        return true;
    }

    protected void onLazyLoad() {
        // Runs at most once: the first call that finds the view ready and visible clears
        // mIsFirstLoad and loads.
        if (!mIsInit || !mIsFirstLoad || !mIsVisibleToUser) return;
        mIsFirstLoad = false;
        mListRefresh.refreshData(false);
    }

    public void search(String searchKey) {
        // The key is set before refreshing, so getData sends the new key and older replies fail
        // the key check.
        mSearchKey = searchKey;
        mListRefresh.refreshData(false);
    }

    /**
     * 发送选品更新通知
     */
    public void sendSelectListUpdate(List<CreateLiveCouponsModel.CouponInfo> updateList) {
        // The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable coupons
        // or the cast throws.
        Intent intent = new Intent();
        // 设置Intent的action
        intent.setAction(SELECT_LIST_UPDATE_ACTION);
        // 为Intent设置参数
        intent.putParcelableArrayListExtra("update_list", (ArrayList<? extends Parcelable>) updateList);
        // 使用LocalBroadcastManager发送广播
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 发送最大选品更新通知
     */
    public void sendSelectMaxUpdate() {
        // Carries no data; receivers only redraw.
        Intent intent = new Intent();
        // 设置Intent的action
        intent.setAction(SELECT_MAX_UPDATE_ACTION);
        // 使用LocalBroadcastManager发送广播
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
