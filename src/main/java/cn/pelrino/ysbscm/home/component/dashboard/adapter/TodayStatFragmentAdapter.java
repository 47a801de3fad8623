package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import androidx.fragment.app.FragmentManager;

import cn.pelrino.ysbscm.home.adapter.HomeFragmentPagerAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.fragment.DashboardFragment;

// 页面标题取自DashboardFragment.tabs
public class TodayStatFragmentAdapter extends HomeFragmentPagerAdapter {

    public TodayStatFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * position must be within DashboardFragment.tabs, or an out-of-bounds exception is thrown.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return DashboardFragment.tabs[position];
    }
}
