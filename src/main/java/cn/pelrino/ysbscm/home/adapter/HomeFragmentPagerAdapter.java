/*
 * Supplies home fragments to a pager from a list given later through setFragments, which replaces
 * the list and tells the pager to read the count again.
 */
package cn.pelrino.ysbscm.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter
{
    private List<Fragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    /**
     * Until this runs the count is 0, so the pager makes no getItem calls against a missing list.
     */
    public void setFragments(List<Fragment> _fragments)
    {
        fragments = _fragments;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments()
    {
        return fragments;
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragments != null ? fragments.get(i) : null;
    }

    @Override
    public int getCount()
    {
        return fragments != null ? fragments.size() : 0;
    }
}
