/*
 * Shows one tab of a paged product list for picking at most MAX_SELECT_NUM products for a live
 * session, and toggles picks in the static sSelectList that every instance shares. ListRefresh is
 * built with this fragment as its IListView; getData fetches pages through LiveWebHelper, and the
 * load-state callbacks switch the Gloading status views. Loading starts when the view is created,
 * or for lazy tabs once the view exists and the tab is visible; search tabs load only through
 * search(). Instances keep picks in step with local broadcasts carrying id and check status, a
 * cap-reached signal, and a count refresh on the host activity.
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
import cn.pelrino.ysbscm.component.live.activity.CreateLiveSelectProductActivity;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectProductListAdapter;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.component.live.widgets.MorePricePopupWindow;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建直播选择商品
 */
public class CreateLiveSelectProductChildFragment extends BaseFragment implements IListView<ProviderWholesaleDrugModel.ChildData> {

    private static final String SELECT_LIST_UPDATE_ACTION = "create_live_select_product_receiver";
    private static final String SELECT_MAX_UPDATE_ACTION = "select_max_update";
    private static final String SELECT_NUM_ACTION = "create_live_select_product_num_action";

    /**
     * Static, so it is shared by all instances and outlives any one of them. Entries are matched
     * by wholesaleId rather than identity, and new picks go in at index 0.
     */
    public static List<ProviderWholesaleDrugModel.ChildData> sSelectList = new ArrayList<>();//选择列表

    /**
     * Stays -1 if no arguments are set; otherwise it holds the KEY_TYPE value read in onCreate.
     */
    protected int mType = -1;
    public static final String KEY_TYPE = "key_type";//类型
    public static final String KEY_LAZY_LOAD = "key_lazy_load";//是否需要懒加载

    /**
     * Once sSelectList holds this many entries, a click can only deselect.
     */
    public static final int MAX_SELECT_NUM = 20;

    public static final int TYPE_ALL = 0x1001;
    public static final int TYPE_NEW = 0x1002;
    public static final int TYPE_HOT = 0x1003;
    /**
     * TYPE_HAS_SELECT gets no tag in onCreate, and the item click handler ignores clicks for it.
     */
    public static final int TYPE_HAS_SELECT = 0x1004;
    public static final int TYPE_SEARCH = 0x1005;

    /**
     * Lazy-load gates: mIsInit is set in onViewCreated, mIsVisibleToUser comes from
     * setUserVisibleHint, and mIsFirstLoad is cleared after the first load so each view loads
     * once.
     */
    protected boolean mIsFirstLoad = true;
    protected boolean mIsInit = false;
    protected boolean mIsVisibleToUser = false;
    protected boolean mIsNeedLazyLoad = true;

    protected PageRecyclerView mRecyclerView;
    protected CreateLiveSelectProductListAdapter mAdapter;
    protected ListRefresh<ProviderWholesaleDrugModel.ChildData> mListRefresh;
    protected Gloading.Holder mGlobalLoadingHolder;

    protected BroadcastReceiver mReceiver;

    /**
     * Both are sent with every page request. mTag stays null for TYPE_HAS_SELECT and for any type
     * the switch does not list.
     */
    protected String mSearchKey;
    protected String mTag;

    public CreateLiveSelectProductChildFragment() {
    }

    /**
     * The arguments are read back in onCreate.
     */
    public static CreateLiveSelectProductChildFragment createChildFragment(int type, boolean isLazyLoad) {
        CreateLiveSelectProductChildFragment fragment = new CreateLiveSelectProductChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_LAZY_LOAD, isLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
            // TYPE_SEARCH reuses the "ALL" tag, so a search runs over the same list as the
            // all-products tab, filtered by mSearchKey.
            switch (mType) {
                case TYPE_ALL:
                    mTag = "ALL";
                    break;
                case TYPE_NEW:
                    mTag = "NEW";
                    break;
                case TYPE_HOT:
                    mTag = "HOT";
                    break;
                case TYPE_SEARCH:
                    mTag = "ALL";
                    break;
            }
            // Defaults to lazy loading when the argument is absent.
            mIsNeedLazyLoad = bundle.getBoolean(KEY_LAZY_LOAD, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_create_live_select_product, container, false);
        // Gloading wraps the layout so loading, empty and failed views can replace it. Retry
        // reloads from the first page, except on search tabs, which wait for search().
        mGlobalLoadingHolder = Gloading.getDefault().wrap(rootView).withRetry(new Runnable() {
            @Override
            public void run() {
                if (mType != TYPE_SEARCH) {
                    mListRefresh.refreshData(false);
                }
            }
        });

        // The wrapper is returned in place of the inflated layout, so onViewCreated receives it
        // and finds the list inside it.
        rootView = mGlobalLoadingHolder.getWrapper();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.create_live_select_product_child_recycler_view);

        // Order matters: initListener needs mAdapter, and any load needs mListRefresh, and
        // initData creates both.
        initData();
        initListener();
        // Lazy tabs are only marked ready here, and onLazyLoad still waits for visibility. Eager
        // tabs load at once, apart from search tabs.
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check in initReceiver allows one registration per instance, which onDestroy
        // removes.
        initReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyReceiver();

    }

    protected void initData() {
        // The adapter starts empty, and successLoad checks this data list to choose between the
        // empty view and the content.
        mAdapter = new CreateLiveSelectProductListAdapter(new ArrayList<ProviderWholesaleDrugModel.ChildData>(), mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            // 5dp is converted to pixels once, when the decoration is built.
            private int distance = ScreenUtil.dp2px(mRecyclerView.getContext(), 5.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only a bottom gap is added, so the last row gets one too.
                outRect.bottom = distance;
            }
        });

        // This must exist before any refreshData call, since retry, onLazyLoad and search all use
        // it.
        mListRefresh = new ListRefresh<>(this, true, false);
    }

    /**
     * A subclass can return false to skip both registering and unregistering.
     */
    protected boolean needListReceiver() {
        return true;
    }

    protected void initReceiver() {
        if (!needListReceiver()) {
            return;
        }

        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (intent == null) {
                        return;
                    }

                    // update_list holds id and status pairs. Each pair copies its status onto the
                    // row with the same wholesaleId, rows absent from the list stay unchanged, and
                    // the shown count is then refreshed.
                    if (SELECT_LIST_UPDATE_ACTION.equals(intent.getAction())) {//更新当前列表
                        ArrayList<ProviderWholesaleDrugModel.ChildData> updateList = intent.getParcelableArrayListExtra("update_list");

                        for (ProviderWholesaleDrugModel.ChildData isContainerThis : updateList) {
                            for (ProviderWholesaleDrugModel.ChildData childData : mAdapter.getData()) {
                                if (isContainerThis.wholesaleId == childData.wholesaleId) {
                                    childData.checkStatus = isContainerThis.checkStatus;
                                    break;
                                }
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                        setSelectNum();

                    } else if (SELECT_MAX_UPDATE_ACTION.equals(intent.getAction())) {
                        mAdapter.notifyDataSetChanged();
                    } else if (SELECT_NUM_ACTION.equals(intent.getAction())) {
                        // Search tabs skip the count refresh, which only happens on the host
                        // activity.
                        if (mType != TYPE_SEARCH) {
                            setSelectNum();
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(SELECT_LIST_UPDATE_ACTION);
            filter.addAction(SELECT_MAX_UPDATE_ACTION);
            filter.addAction(SELECT_NUM_ACTION);
            // Registration is local to the process, and the sender receives its own broadcasts as
            // well.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
        }
    }

    protected void destroyReceiver() {
        if (!needListReceiver()) {
            return;
        }
        // The null check makes repeat calls harmless, and resetting the field lets initReceiver
        // register again.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProviderWholesaleDrugModel.ChildData childData = (ProviderWholesaleDrugModel.ChildData) adapter.getItem(position);

                // Only the all, new, hot and search tabs react, so TYPE_HAS_SELECT and an unset
                // type ignore clicks.
                if (mType != TYPE_ALL && mType != TYPE_HOT && mType != TYPE_NEW && mType != TYPE_SEARCH) {
                    return;
                }
                // The lookup is by wholesaleId and returns the stored object, which may differ
                // from this row's object when another tab added it. That is why removal uses the
                // returned value.
                ProviderWholesaleDrugModel.ChildData selectChildData = getContainerThis(childData);

                boolean isAddData = false;
                // Example: with 19 picked, selecting a new row adds it, the size becomes 20, and
                // the cap broadcast fires. At 20, clicking an unpicked row does nothing, while
                // clicking a picked row removes it and leaves 19.
                if (sSelectList.size() < MAX_SELECT_NUM) {
                    isAddData = true;
                    if (selectChildData == null) {
                        childData.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK;
                        // Newest picks go first.
                        sSelectList.add(0, childData);//添加到第一位
                    } else {
                        childData.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
                        sSelectList.remove(selectChildData);
                    }
                } else {
                    if (selectChildData != null) {
                        isAddData = true;
                        childData.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK;
                        sSelectList.remove(selectChildData);
                    }
                }

                if (isAddData) {
                    mAdapter.notifyDataSetChanged();

                    // A search tab broadcasts a bare copy holding only id and status so other tabs
                    // mark the same product. Other tabs refresh the activity's count directly.
                    if (mType == TYPE_SEARCH) {//发送其他页面信息更新
                        List<ProviderWholesaleDrugModel.ChildData> list = new ArrayList<>();
                        ProviderWholesaleDrugModel.ChildData item = new ProviderWholesaleDrugModel.ChildData();
                        item.checkStatus = childData.checkStatus;
                        item.wholesaleId = childData.wholesaleId;
                        list.add(item);

                        sendSelectListUpdate(list);

                    } else {
                        setSelectNum();
                    }
                }

                // This is only reached after a change, and in practice after an add that brings
                // the list to the cap, since a removal always leaves it below.
                if (isAddData && sSelectList.size() >= MAX_SELECT_NUM) {
                    sendSelectMaxUpdate();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProviderWholesaleDrugModel.ChildData childData = (ProviderWholesaleDrugModel.ChildData) adapter.getItem(position);
                if (view.getId() == R.id.create_live_product_item_more) {//更多价格
                    // The popup shows the item's vipPrices.
                    MorePricePopupWindow popupWindow = new MorePricePopupWindow(view.getContext(), childData.vipPrices);
                    popupWindow.show();
                }
            }
        });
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
    public void getData(int page, int pageSize, ListRefresh.OnLoadHandleListener onLoadHandleListener) {
        // The key is captured at request time so the reply can be compared with the key that is
        // current when it arrives.
        String searchKey = mSearchKey;
        LiveWebHelper.getProviderWholesaleDrugList(searchKey, mTag, page, pageSize, new ModelResultListener(searchKey, onLoadHandleListener));

    }

    private class ModelResultListener implements IModelResultListener<ProviderWholesaleDrugModel> {

        /**
         * The search key in effect when the request was sent.
         */
        private String searchKey = null;
        private ListRefresh.OnLoadHandleListener listener;

        public ModelResultListener(String searchKey, ListRefresh.OnLoadHandleListener listener) {
            this.searchKey = searchKey;
            this.listener = listener;
        }

        @Override
        public boolean onGetResultModel(NetResultModel resultModel) {
            return true;
        }

        @Override
        public void onError(String error) {
            listener.onError(error);
        }

        @Override
        public void onSuccess(String loaderTag, ProviderWholesaleDrugModel item, List<ProviderWholesaleDrugModel> models, String errorInfo, String extra) {
            // A null model is reported as a success with a null list.
            if (item == null) {
                listener.onSuccess(null);
                return;
            }

            //设置选中
            List<ProviderWholesaleDrugModel.ChildData> childDataList = item.providerWholesaleDrugs;
            // Rows already in sSelectList are marked checked. Other rows keep whatever status the
            // server sent.
            if (childDataList != null && !childDataList.isEmpty()) {
                for (ProviderWholesaleDrugModel.ChildData childData : item.providerWholesaleDrugs) {
                    if (isContainerThis(childData)) {
                        childData.checkStatus = ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK;
                    }
                }
            }

            // On a search tab, a reply for an older key is dropped without calling the listener.
            // For example, a reply for "a" arriving after search("ab") is discarded. Other tabs
            // always pass through and update the page total and size.
            if (mType != TYPE_SEARCH || TextUtils.equals(mSearchKey, searchKey)) {//如果是搜索 判断搜索内容和返回的是否一致
                listener.onSuccess(item.providerWholesaleDrugs);
                mRecyclerView.setPageTotal(item.totalPage);
                mRecyclerView.setPageSize(mListRefresh.getPageSize());
            }
        }

        @Override
        public void onFail(String errCode, String errInfo, String rowErrString) {
            // Failures are forwarded as errors using errInfo.
            listener.onError(errInfo);
        }
    }


    @Override
    public void startLoad(int loadState) {
        // Only the initial start shows the full-screen loading view, and other states leave the
        // display as it is.
        switch (loadState) {
            case LOAD_TYPE_START_LOAD: {
                mGlobalLoadingHolder.showLoading();
                break;
            }
        }
    }

    @Override
    public void successLoad(int loadState) {
        // After a first load or a pull-down load, an empty adapter shows the empty view.
        switch (loadState) {
            case LOAD_TYPE_SUCCESS_LOAD:
            case LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD: {
                if (mAdapter.getData().isEmpty()) {
                    mGlobalLoadingHolder.showEmpty();
                } else {
                    mGlobalLoadingHolder.showLoadSuccess();
                }
                break;
            }
        }
    }

    @Override
    public void errorLoad(int loadState) {
        switch (loadState) {
            case LOAD_TYPE_ERROR_LOAD:
            case LOAD_TYPE_ERROR_PULL_DOWN_LOAD: {
                mGlobalLoadingHolder.showLoadFailed();
                break;
            }
        }
    }

    @Override
    public RocketPullToRefreshFrameLayout getPullRefreshLayout() {
        // No pull-to-refresh layout is supplied.
        return null;
    }

    /**
     * Loads at most once per view, and only after the view is built and the tab is visible.
     */
    protected void onLazyLoad() {
        if (mIsInit && mIsFirstLoad && mIsVisibleToUser) {
            mIsFirstLoad = false;
            mListRefresh.refreshData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists. onLazyLoad then does nothing because mIsInit is
        // false, and onViewCreated retries the load.
        mIsVisibleToUser = isVisibleToUser;
        if (mIsNeedLazyLoad) {
            onLazyLoad();
        }
    }

    /**
     * This is the only path that loads a search tab. It reloads with the new key applied.
     */
    public void search(String searchKey) {
        mSearchKey = searchKey;
        mListRefresh.refreshData(false);
    }

    /**
     * Rows are cleared without a request. mSearchKey is unchanged, so a pending reply for it can
     * still fill the list.
     */
    public void clear() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mGlobalLoadingHolder.showEmpty();
    }

    private void setSelectNum() {
        // This does nothing unless the fragment is hosted by that activity.
        if (getContext() instanceof CreateLiveSelectProductActivity) {
            ((CreateLiveSelectProductActivity) getContext()).setSelectNum();
        }
    }

    /**
     * A linear scan by wholesaleId, bounded by the cap of 20 entries.
     */
    private boolean isContainerThis(ProviderWholesaleDrugModel.ChildData isContainerThis) {
        for (ProviderWholesaleDrugModel.ChildData selectChildData : sSelectList) {
            if (selectChildData.wholesaleId == isContainerThis.wholesaleId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same scan, but it returns the stored entry, or null when there is no match.
     */
    private ProviderWholesaleDrugModel.ChildData getContainerThis(ProviderWholesaleDrugModel.ChildData isContainerThis) {
        for (ProviderWholesaleDrugModel.ChildData selectChildData : sSelectList) {
            if (selectChildData.wholesaleId == isContainerThis.wholesaleId) {
                return selectChildData;
            }
        }
        return null;
    }

    public void sendSelectListUpdate(List<ProviderWholesaleDrugModel.ChildData> list) {
        Intent intent = new Intent();
        intent.setAction(SELECT_LIST_UPDATE_ACTION);
        // The list must actually be an ArrayList of parcelables. The click handler builds one.
        intent.putParcelableArrayListExtra("update_list", (ArrayList<? extends Parcelable>) list);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * The intent carries no extras, and receivers only redraw.
     */
    public void sendSelectMaxUpdate() {
        Intent intent = new Intent();
        intent.setAction(SELECT_MAX_UPDATE_ACTION);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
