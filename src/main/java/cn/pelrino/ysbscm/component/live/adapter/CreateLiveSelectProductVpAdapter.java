/*
 * Serves a given list of fragments to a ViewPager, with three fixed tab titles: all, newest, and
 * store best sellers. The page count comes from the fragment list, but the titles are fixed at
 * three. Any fragment past the third would have no title for getPageTitle to return.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreateLiveSelectProductVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentLists = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public CreateLiveSelectProductVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself and replaces the initial empty one, so later changes to
        // that list reach the pager.
        this.mFragmentLists = fragments;
        mTitleList.add("全部");
        mTitleList.add("最新上架");
        mTitleList.add("店铺热销");
    }

    @Override
    public int getCount() {
        return mFragmentLists.size();
    }

    /**
     * Returns the same instance that getItem gives the pager, for callers that need a page's
     * fragment directly.
     */
    public Fragment getFragment(int position) {
        return mFragmentLists.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentLists.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
