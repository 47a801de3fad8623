/*
 * Shows two web pages, orders and refunds, in a ViewPager kept in step with an OrderNavBar. Each
 * page is a WebViewFragment whose URL comes from the fragment arguments with the user token
 * appended as a query parameter. Tab taps move the pager and page swipes move the tab.
 * onBackPressed lets the current page's web view handle back, and refresh makes the pager rebuild
 * both pages, because the adapter reports every item as POSITION_NONE.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.order.WebViewFragment;
import cn.pelrino.ysbscm.component.order.widget.OrderNavBar;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面
 */
public class OrderFragment extends BaseFragment {
    /**
     * Argument keys for the two base URLs, written by newInstance(String, String) and read in
     * initView.
     */
    private static final String ORDER_URL = "order_url";
    private static final String REFUND_URL = "refund_url";

    private ViewPager viewPager;
    private OrderNavBar navBar;

    private WebViewPagerAdapter fragmentAdapter;

    private void initView(View view) {
        navBar = view.findViewById(R.id.order_nav);
        viewPager = view.findViewById(R.id.vp_order);
        fragmentAdapter = new WebViewPagerAdapter(getChildFragmentManager());

        // Each URL is formed as base + "?token=" + token, so a base such as "/orders" becomes
        // "/orders?token=<token>". Page 0 is orders and page 1 is refunds.
        WebViewFragment orderWebViewFragment = WebViewFragment.newInstance(getArguments().getString(ORDER_URL)+"?token="+LoginHelper.getUserToken());
        fragmentAdapter.fragments.add(orderWebViewFragment);
        WebViewFragment webViewFragment = WebViewFragment.newInstance(getArguments().getString(REFUND_URL)+"?token="+LoginHelper.getUserToken());
        fragmentAdapter.fragments.add(webViewFragment);
        viewPager.setAdapter(fragmentAdapter);
        // Any exception while attaching the two sync listeners is printed and does not stop view
        // creation.
        try {
            navBar.setOnTabSelectListener(new OrderNavBar.OnTabSelectListener() {
                @Override
                public void onSelect(int index) {
                    viewPager.setCurrentItem(index);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    navBar.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment with empty arguments, so neither URL key is set.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the page by the nav bar's current tab and returns whatever that page's web view
     * reports for back. It returns false before onViewCreated has created the adapter.
     */
    public boolean onBackPressed() {
        if (fragmentAdapter != null) {
            WebViewFragment webViewFragment = (WebViewFragment) fragmentAdapter.getItem(navBar.getCurrentTab());
            return webViewFragment.getWebView().onBackPressed();
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getLifecycleActivity(), R.layout.home_fragment_order, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * notifyDataSetChanged combined with POSITION_NONE in getItemPosition makes the ViewPager
     * destroy and instantiate both pages again.
     */
    public void refresh() {
        if (viewPager != null) {
            if (fragmentAdapter != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public static OrderFragment newInstance(String orderUrl, String refundUrl) {
        Bundle args = new Bundle();
        args.putString(ORDER_URL, orderUrl);
        args.putString(REFUND_URL, refundUrl);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private class WebViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        WebViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 刷新时让页面重新加载
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment already attached under its tag instead of
            // calling getItem. Writing it back keeps the list pointing at the live instance that
            // onBackPressed uses.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is empty. Otherwise the position must be 0 or 1.
            if (CollectionUtil.isCollectionEmpty(fragments)) return null;
            return fragments.get(position);
        }

    }
}
