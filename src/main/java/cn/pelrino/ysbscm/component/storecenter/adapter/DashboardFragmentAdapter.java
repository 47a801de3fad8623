/*
 * Feeds a ViewPager a page count so large that it appears endless. Each position is mapped onto
 * the model list by modulo and turned into a new CommonFragment.
 */
package cn.pelrino.ysbscm.component.storecenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.pelrino.ysbscm.component.storecenter.fragment.CommonFragment;
import cn.pelrino.ysbscm.component.storecenter.model.PagerModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragmentAdapter extends FragmentStatePagerAdapter {

    private List<PagerModel> list = new ArrayList<>();
    private Context context;
    public DashboardFragmentAdapter(FragmentManager fm, Context context, List<PagerModel> list) {
        super(fm);
        this.context = context;
        // Replaces the default empty list with the caller's list, which may be null; getItem
        // handles that case.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        PagerModel model;
        if (list != null && list.size() > 0) {
            // For example, with 3 models position 7 maps to index 1. A null or empty list yields a
            // fragment built from a blank PagerModel.
            model = list.get(position % (list.size()));
        } else {
            model = new PagerModel();
        }
        return CommonFragment.newInstance(model,context);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when that view is the fragment's own root view.
        return object != null && ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }


}
