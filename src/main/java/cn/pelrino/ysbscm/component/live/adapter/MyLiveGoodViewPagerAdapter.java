/*
 * Serves a fixed set of fragments as pager pages, each titled from a parallel list at the same
 * index.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的直播商品：每个标签一页，页面与标题按下标一一对应
 */
public class MyLiveGoodViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are held by reference, not copied. The page count comes from mFragments, so
     * mTitles needs at least as many entries or getPageTitle throws.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public MyLiveGoodViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
