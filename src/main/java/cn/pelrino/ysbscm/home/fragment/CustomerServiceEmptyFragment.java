/*
 * Hosts a two-tab customer-service chat screen: a nav bar and a ViewPager hold a store-chat child
 * and a salesman-chat child, a right-side drawer holds one filter panel for each child, and a
 * container can overlay a recent-visitor page. init links the bar and the pager so that a tab tap
 * or a swipe refreshes the shown child, and a quick second tap on the current tab scrolls it to
 * the top. Each resume asks the server whether IM is open and how many visitors came, then passes
 * the count to the store child. setFragmentByPage, driven by the child callbacks, switches between
 * the chat tabs and the visitor page.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.component.order.widget.OrderNavBar;
import cn.pelrino.ysbscm.home.model.ChatFilterModel;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;
import cn.pelrino.ysbscm.home.widget.ChatFilterLayout;
import cn.pelrino.ysbscm.home.widget.CustomerServiceNavBar;
import cn.pelrino.ysbscm.im.utils.ChatTimeoutHelper;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;
import java.util.Map;

/**
 * 客服
 */

public class CustomerServiceEmptyFragment extends BaseFragment implements CustomerServiceStoreChildFragment.OnRecentVisitorClickListener, RecentVisitorFragment.OnBackClickListener {
    /**
     * 客服界面
     */
    public static final int PAGE_CUSTOMER_SERVICE = 0;

    /**
     * 最近访客界面
     */
    public static final int PAGE_RECENT_VISITOR = 1;

    /**
     * Time in milliseconds of the last tap on the tab already shown; 0 means no first tap is
     * pending.
     */
    private long prevTitleClickTime = 0;
    private CustomerServiceNavBar navBar;
    private ViewPager viewPager;
    private VpAdapter vpAdapter;
    private ImageView iv_notOpenIM;
    private DrawerLayout drawerLayout;
    private ChatFilterLayout chatFilterLayout;
    private ChatFilterLayout chatSalesmanFilterLayout;
    private View contentView;
    private LinearLayout llLoading;
    /**
     * Set to false in init and changed only when a server reply parses, so a failed reply keeps
     * the previous value.
     */
    boolean isOpenIM;

    /**
     * 当前界面的页码
     */
    public int pageIndex = PAGE_CUSTOMER_SERVICE;

    /**
     * 最近访客 fragment
     */
    private RecentVisitorFragment recentVisitorFragment;
    /**
     * Holds the recent-visitor page; visible only while pageIndex is PAGE_RECENT_VISITOR.
     */
    private FrameLayout mFrameLayoutContainer;

    /**
     * Needs contentView from onCreateView, so it runs from onViewCreated; it ends by applying the
     * current pageIndex so the visitor container matches it.
     */
    private void init() {
        navBar = contentView.findViewById(R.id.customer_service_nav_bar);
        viewPager = contentView.findViewById(R.id.customer_service_view_pager);
        iv_notOpenIM = contentView.findViewById(R.id.customer_service_iv_not_open);
        mFrameLayoutContainer = contentView.findViewById(R.id.customer_service_fl_page_content);
        drawerLayout = contentView.findViewById(R.id.customer_service_dl_drawerlayout);
        chatFilterLayout = contentView.findViewById(R.id.customer_service_cl_filter);
        chatSalesmanFilterLayout = contentView.findViewById(R.id.customer_service_salesman_cl_filter);
        llLoading = contentView.findViewById(R.id.ll_customer_service_database_loading);
        isOpenIM = false;
        vpAdapter = new VpAdapter(getChildFragmentManager());
        viewPager.setAdapter(vpAdapter);
        llLoading.setVisibility(ChatTimeoutHelper.getHelper().isNeedWashData ? View.VISIBLE : View.GONE);
        // 整理（清洗）完本地消息数据后隐藏提示
        ChatTimeoutHelper.getHelper().fillContactBelowVersion18(() -> {
            ChatTimeoutHelper.getHelper().isNeedWashData = false;
            // The flag is cleared first so hideLoading reads false and hides the bar; post queues
            // that call on the view's UI thread, where view changes must run.
            llLoading.post(this::hideLoading);
        });
        try {
            navBar.setOnTabSelectListener(new OrderNavBar.OnTabSelectListener() {
                @Override
                public void onSelect(int position) {
                    // A tap on the tab already shown: two taps within 500 ms make a double tap.
                    // Example: taps at 1000 and 1400 give a gap of 400, so the list scrolls; taps
                    // at 1000 and 1600 give 600, so the second tap becomes the new first tap.
                    if (viewPager.getCurrentItem() == position) {
                        long clickTime = System.currentTimeMillis();
                        // 双击当前标签时滚动到顶部
                        if (clickTime - prevTitleClickTime <= 500) {
                            if (navBar.getCurrentTab() == CustomerServiceNavBar.TAB_INDEX_STORE) {
                                vpAdapter.storeChildFragment.scrollToTop();
                            } else if (navBar.getCurrentTab() == CustomerServiceNavBar.TAB_INDEX_SALESMAN) {
                                vpAdapter.salesmanChildFragment.scrollToTop();
                            }
                            // Reset so that a third quick tap starts a new pair instead of
                            // scrolling again.
                            prevTitleClickTime = 0;
                            // Skips setCurrentItem because the page is already shown.
                            return;
                        } else {
                            prevTitleClickTime = clickTime;
                        }
                    } else {
                        // A different tab: the child data is refreshed, then setCurrentItem below
                        // moves the pager, which also fires onPageSelected.
                        refreshChildFragmentData();
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Refreshes only when the bar showed another tab, so a page whose tab already
                    // matches is not refreshed a second time.
                    boolean tabChanged = navBar.getCurrentTab() != position;
                    navBar.setCurrentTab(position);
                    if (tabChanged) {
                        refreshChildFragmentData();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Once closed, the end drawer is locked shut so it cannot be swiped open;
                    // openFilterDialog unlocks it.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    super.onDrawerStateChanged(newState);
                }
            });
            // The chosen filter reaches the store child only when that child is the page shown;
            // otherwise it is dropped.
            chatFilterLayout.setOnFilterResultListener(model -> {
                drawerLayout.closeDrawer(Gravity.END);
                Fragment currentFragment = vpAdapter.getItem(viewPager.getCurrentItem());
                if (currentFragment instanceof CustomerServiceStoreChildFragment) {
                    ((CustomerServiceStoreChildFragment) currentFragment).setFilterModel(model);
                }
            });
            // Same as the store panel, but only for the salesman child.
            chatSalesmanFilterLayout.setOnFilterResultListener(model -> {

                drawerLayout.closeDrawer(Gravity.END);
                Fragment currentFragment = vpAdapter.getItem(viewPager.getCurrentItem());
                if (currentFragment instanceof CustomerServiceSalesmanChildFragment) {

                    ((CustomerServiceSalesmanChildFragment) currentFragment).setFilterModel(model);
                }
            });
        } catch (Exception e) {
            // An exception while adding listeners is printed, and init still goes on to
            // setFragmentByPage.
            e.printStackTrace();
        }
        setFragmentByPage(pageIndex);
    }

    /**
     * Passes an empty argument bundle.
     */
    public static CustomerServiceEmptyFragment newInstance() {
        Bundle args = new Bundle();
        CustomerServiceEmptyFragment fragment = new CustomerServiceEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.home_fragment_customerservice, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public void addOnSessionUpdateListener() {
        // vpAdapter is null until init runs, and the children are made only when the pager first
        // lays out (the tab shown), so calls made before either do nothing.
        if (vpAdapter == null || vpAdapter.storeChildFragment == null) {
            return;
        }
        Fragment fragment;
        // The pager made both children together, so both get a listener and a refresh.
        for (int i = 0; i < vpAdapter.getCount(); i++) {
            fragment = vpAdapter.getItem(i);
            if (fragment instanceof CustomerServiceStoreChildFragment) {
                ((CustomerServiceStoreChildFragment) fragment).addOnSessionUpdateListener();
                ((CustomerServiceStoreChildFragment) fragment).onRefreshData();
            } else if(fragment instanceof CustomerServiceSalesmanChildFragment){
                ((CustomerServiceSalesmanChildFragment) fragment).addOnSessionUpdateListener();
                ((CustomerServiceSalesmanChildFragment) fragment).onRefreshData();
            }
        }

    }

    /**
     * First sets the loading bar from the wash flag, then calls refreshState on the child matching
     * the bar's tab; an exception, such as a child not yet created, is printed and ignored.
     */
    public void refreshChildFragmentData(){
        try {
            hideLoading();
            if (navBar != null) {
                if (navBar.getCurrentTab() == CustomerServiceNavBar.TAB_INDEX_STORE) {
                    vpAdapter.storeChildFragment.refreshState();
                } else if (navBar.getCurrentTab() == CustomerServiceNavBar.TAB_INDEX_SALESMAN) {
                    vpAdapter.salesmanChildFragment.refreshState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the chat page is showing and the store child exists and is visible to
     * the user; the salesman child is never scrolled here.
     */
    public void scrollToFirstUnread() {
        if (pageIndex == PAGE_CUSTOMER_SERVICE && vpAdapter != null
                && vpAdapter.storeChildFragment != null && vpAdapter.storeChildFragment.isUserVisible()) {

            vpAdapter.storeChildFragment.scrollToFirstUnread();
        }

    }

    /**
     * Opens and unlocks the end drawer, copies the helper's timeout switch into a non-null model,
     * then shows only the panel for the current page and passes it the model, even when the model
     * is null.
     */
    public void openFilterDialog(ChatFilterModel model) {
        drawerLayout.openDrawer(Gravity.END);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        if (model != null) {
            model.isOpenTimeout = ChatTimeoutHelper.getHelper().isOpen;
        }
        Fragment currentFragment = vpAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof CustomerServiceStoreChildFragment) {
            chatFilterLayout.setData(model);
            chatSalesmanFilterLayout.setVisibility(View.GONE);
            chatFilterLayout.setVisibility(View.VISIBLE);
        } else if (currentFragment instanceof CustomerServiceSalesmanChildFragment) {
            chatSalesmanFilterLayout.setData(model);
            chatSalesmanFilterLayout.setVisibility(View.VISIBLE);
            chatFilterLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Does not always hide: the bar stays visible while the wash flag is still true.
     */
    public void hideLoading() {
        if (llLoading != null) {
            llLoading.setVisibility(ChatTimeoutHelper.getHelper().isNeedWashData ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Keeps its own references to both children so the host can call them directly.
     */
    public static class VpAdapter extends FragmentPagerAdapter {

        private CustomerServiceStoreChildFragment storeChildFragment;
        private CustomerServiceSalesmanChildFragment salesmanChildFragment;

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates the child for position 0 or 1 on first use and reuses it after that; any other
         * position returns null. The host also calls this to find the shown page, which returns
         * the cached field without adding anything to the fragment manager.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (storeChildFragment == null) {
                        storeChildFragment = CustomerServiceStoreChildFragment.newInstance();
                    }
                    fragment = storeChildFragment;
                    break;
                case 1:
                    if (salesmanChildFragment == null) {
                        salesmanChildFragment = CustomerServiceSalesmanChildFragment.newInstance();
                    }
                    fragment = salesmanChildFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, positions 0 and 1, matching the cases in getItem.
            return 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // When the fragment manager already holds a page, for example after state restore,
            // FragmentPagerAdapter returns that instance without calling getItem, so the fields
            // are reassigned here to point at the fragments actually attached.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CustomerServiceStoreChildFragment) {
                storeChildFragment = (CustomerServiceStoreChildFragment) item;
            } else if (item instanceof CustomerServiceSalesmanChildFragment) {
                salesmanChildFragment = (CustomerServiceSalesmanChildFragment) item;
            }
            return item;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visitor count and IM state are fetched again on every resume.
        refreshContent();
    }

    public void refreshContent(){
        // Only onGetResultModel acts on the reply; the other callbacks are empty.
        HomeWebHelper.getGlanceOverUserNumForProvider(new IModelResultListener() {
            @Override
            public boolean onGetResultModel(NetResultModel model) {
                // -1 means no count. It stays -1 when the code is not success, or when data is not
                // a map of Integer values, because the cast or null error is caught. Example:
                // providerIsOpenIm 1 and visitNums 7 give isOpenIM true and a count of 7.
                int recentVisitor = -1;

                if (model.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    try {

                        Map<String, Object> map = (Map<String, Object>) model.data;
                        // Any positive value counts as IM open.
                        isOpenIM = ((Integer) map.get("providerIsOpenIm")).intValue() > 0;
                        recentVisitor = (Integer) map.get("visitNums");
                    }catch (Exception e){
                        recentVisitor = -1;
                    }
                }

                // The not-open image shows whenever isOpenIM is false, including after a failed
                // reply that left it false.
                if(isOpenIM) { iv_notOpenIM.setVisibility(View.GONE);}
                else{iv_notOpenIM.setVisibility(View.VISIBLE);}

                // Only a parsed count reaches the store child, and only after that child exists.
                if (vpAdapter != null&&vpAdapter.storeChildFragment != null && recentVisitor != -1) {
                    vpAdapter.storeChildFragment.recentVisitor = recentVisitor;
                    vpAdapter.storeChildFragment.refreshContact();
                    refreshChildFragmentData();
                }
                return false;
            }

            @Override
            public void onFail(String code, String message, String data) {

            }

            @Override
            public void onSuccess(String message, Object model, List list, String orderby, String totalCount) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Returns the page set by the last call to setFragmentByPage.
     */
    public int getCurrentPageOfFragment() {
        return pageIndex;
    }

    /**
     * 根据页面设置相应的展示的 fragment
     * @param pageIndex 页码
     */
    public void setFragmentByPage(int pageIndex) {
        // Stored before the switch so getCurrentPageOfFragment and scrollToFirstUnread see the new
        // page.
        this.pageIndex = pageIndex;

        switch (pageIndex) {
            case PAGE_CUSTOMER_SERVICE:
                // 移除最近访客页面
                Fragment recentVisitorFragment = getChildFragmentManager().findFragmentByTag("RecentVisitorFragment");
                if (recentVisitorFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(recentVisitorFragment).commit();
                }
                mFrameLayoutContainer.setVisibility(View.GONE);
                break;
            case PAGE_RECENT_VISITOR:
            // Any value other than PAGE_CUSTOMER_SERVICE shows the recent-visitor page.
            default:
                // One instance is reused across visits and is added under the tag that the removal
                // case looks up.
                if (this.recentVisitorFragment == null) {
                    this.recentVisitorFragment = RecentVisitorFragment.newInstance();
                }

                mFrameLayoutContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().replace(R.id.customer_service_fl_page_content, this.recentVisitorFragment, "RecentVisitorFragment").commit();
                break;
        }
    }

    /**
     * 点击最近访客列表
     */
    @Override
    public void onRecentVisitorClick() {
        // Called by the store child when its recent-visitor entry is tapped.
        setFragmentByPage(PAGE_RECENT_VISITOR);
    }

    /**
     * 返回客服首页
     */
    @Override
    public void onBackClick() {
        // Called by the recent-visitor page to go back to the chat tabs.
        setFragmentByPage(PAGE_CUSTOMER_SERVICE);
    }
}
