/*
 * Abstract base for a paged list of goods. onCreateView wraps the layout in a Gloading holder
 * whose retry clears the adapter and reloads from page 0. onViewCreated binds the list and adapter
 * and registers LoadData as the load-more callback before starting the load. Subclasses implement
 * LoadData: they advance pageNo, append each page to the adapter and report success, empty or
 * failure through the holder and the list.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.live.adapter.MyLiveGoodsItemAdapter;

import com.billy.android.loading.Gloading;
import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.DensityUtil;

public abstract class MyLiveGoodsBaseFragment extends BaseFragment {
    protected TitPageListLayout lv_my_live_fragment;
    public Gloading.Holder mGlobalLoadingHolder;
    protected MyLiveGoodsItemAdapter myLiveGoodsItemAdapter;
    /**
     * Count of pages already requested; 0 means none, and subclasses increment it before each
     * request.
     */
    protected int pageNo = 0;
    /**
     * Page length sent with each request; subclasses compare the returned item count against it to
     * tell whether more pages follow.
     */
    protected int pageSize = 10;

    protected abstract void LoadData();

    private void init(View root) {
        this.lv_my_live_fragment = (TitPageListLayout) root.findViewById(R.id.lv_my_live_fragment);
        this.myLiveGoodsItemAdapter = new MyLiveGoodsItemAdapter(getLifecycleActivity(), R.layout.my_live_goods_item_adapter);
        this.lv_my_live_fragment.setAdapter(this.myLiveGoodsItemAdapter);
        // The divider height of 5 dp is converted to pixels for the current screen density.
        this.lv_my_live_fragment.getListView().setDividerHeight(DensityUtil.dip2px(this.mActivity, 5.0f));
        this.lv_my_live_fragment.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * The page listener is registered before startLoad is called, so loads the list triggers reach
     * LoadData.
     */
    private void set() {
        this.lv_my_live_fragment.setOnPageListener(new IPageList.OnPageListener() {
            @Override // com.eltetor.baseview.widget.listview.interfaces.IPageList.OnPageListener
            public void onLoadMoreItems() {
                MyLiveGoodsBaseFragment.this.LoadData();
            }
        });
        this.lv_my_live_fragment.startLoad();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_live_goods_fragment, null);
        this.mGlobalLoadingHolder = Gloading.getDefault().wrap(rootView).withRetry(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The adapter is cleared and pageNo reset before reloading, so page 1 replaces the
                // old items instead of being appended to them.
                MyLiveGoodsBaseFragment.this.myLiveGoodsItemAdapter.clear();
                MyLiveGoodsBaseFragment.this.pageNo = 0;
                MyLiveGoodsBaseFragment.this.LoadData();
            }
        });
        // The holder's wrapper is returned instead of the inflated layout, so the loading, empty
        // and failure views can cover the content; onViewCreated receives this wrapper and init
        // looks up the list inside it.
        return this.mGlobalLoadingHolder.getWrapper();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before set, because set uses the list and adapter that init creates.
        init(view);
        set();
    }
}
