/*
 * Shows three feedback pages (after-sale, complaint and assessment) in a ViewPager that is kept in
 * step with a FeedbackNavBar tab bar. onCreateView inflates the layout and builds the ViewHolder.
 * onViewCreated then calls initView before initListener, because the listeners use the adapter
 * that initView installs. initView reuses child fragments the child FragmentManager already holds
 * and creates only the missing ones, so the refresh methods reach the instances actually on
 * screen. Tapping the selected tab twice within 500 ms asks the adapter to scroll that page to its
 * top.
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
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.feedback.fragment.AfterSaleFragment;
import cn.pelrino.ysbscm.component.feedback.fragment.AssessFragment;
import cn.pelrino.ysbscm.component.feedback.fragment.ComplainFragment;
import cn.pelrino.ysbscm.component.storecenter.activity.ScoreActivity;
import cn.pelrino.ysbscm.component.feedback.widget.FeedbackNavBar;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment {
    ViewHolder viewHolder;
    FeebackPagerAdapter pagerAdapter;

    private AfterSaleFragment afterSaleFragment;
    private AssessFragment assessFragment;
    private ComplainFragment  complaintFragment;

    /**
     * State for double-tap detection: the last tapped tab and the time of a pending first tap,
     * where 0 means no pending tap.
     */
    private int prevIndex = 0;
    private long prevClickTime = 0;

    private void initListener() {
        viewHolder.vp_feedback.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
               // Mirror swipes into the tab bar so the highlighted tab follows the visible page.
               viewHolder.nav_feedback.setSelectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewHolder.nav_feedback.setOnTabSelectListener(new FeedbackNavBar.OnTabSelectListener() {
            @Override
            public void onSelect(int index) {
                viewHolder.vp_feedback.setCurrentItem(index);


                /** 点击Tab判断玩家是否想要返回到顶部 */
                {
                    // Trace: after a switch to this tab prevClickTime is 0, so the next tap stores
                    // its time, say 1000. A further tap at 1400 gives 400 ≤ 500, which triggers
                    // gotoTop and resets the time to 0, so a third quick tap starts a new pair
                    // instead of firing again.
                    if(prevIndex == index) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if(currentTimeMillis - prevClickTime <= 500) {
                            //当前页面重新回到顶部
                            FeebackPagerAdapter pagerAdapter = (FeebackPagerAdapter) viewHolder.vp_feedback.getAdapter();
                            // The cast holds because initView installs a FeebackPagerAdapter on
                            // this pager.
                            pagerAdapter.fragmentGotoTop(index);
                            //防止重复点击
                            prevClickTime = 0;
                        } else {
                            prevClickTime = currentTimeMillis;
                        }
                    } else {
                        // Tapping a different tab only records it and clears the time, so a tab
                        // switch never counts as the first half of a double tap.
                        prevIndex = index;
                        prevClickTime = 0;
                    }
                }
            }
        });
        // Opens ScoreActivity directly at its after-sale analysis entry.
        viewHolder.nav_feedback.setAfterSaleAnalyseClickListener(v -> UserDetailManager.enterScoreActivity(mActivity, ScoreActivity.ENTER_INDEX_AFTER_SALE_ANALYSE));
    }

    private void initView() {
        pagerAdapter = new FeebackPagerAdapter(getChildFragmentManager());
        // After recreation the pager adapter reattaches saved fragments by tag rather than calling
        // getItem, so the fields must point at those restored instances or the refresh calls would
        // reach fragments that are never shown.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof AfterSaleFragment) {
                afterSaleFragment = (AfterSaleFragment) child;
            } else if (child instanceof AssessFragment) {
                assessFragment = (AssessFragment) child;
            } else if (child instanceof ComplainFragment) {
                complaintFragment = (ComplainFragment) child;
            }
        }
        if (afterSaleFragment == null) {
            afterSaleFragment = new AfterSaleFragment();
        }
        if (assessFragment == null) {
            assessFragment = AssessFragment.newInstance();
        }
        if (complaintFragment == null) {
            complaintFragment = ComplainFragment.newInstance();
        }
        // The insertion order fixes the page indices: 0 is after-sale, 1 is complaint and 2 is
        // assessment. setCurrentItem and the tab bar rely on these positions.
        pagerAdapter.fragments.add(afterSaleFragment);
        pagerAdapter.fragments.add(complaintFragment);
        pagerAdapter.fragments.add(assessFragment);
        viewHolder.vp_feedback.setAdapter(pagerAdapter);
        viewHolder.nav_feedback.setSelectTab(0);
        // With three pages and a limit of 3, every page stays alive, so gotoTop and the refresh
        // calls find pages whose views exist.
        viewHolder.vp_feedback.setOffscreenPageLimit(3);

    }

    public static FeedbackFragment newInstance() {
        return  new FeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getLifecycleActivity(), R.layout.home_fragment_feedback, null);
        viewHolder = new ViewHolder(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    /**
     * These fields stay null until initView runs, so calls made before the view is created are
     * ignored.
     */
    public void refreshAftersale(){
        if(afterSaleFragment!=null){
            afterSaleFragment.refreshAftersale();
        }
    }

    public void refreshAssess(){
        if(assessFragment!=null){
            assessFragment.refreshOtherSuggest();
        }
    }

    public void refreshComplain(){
        if (complaintFragment != null) {
            complaintFragment.refresh();
        }
    }

    public void setCurrentItem(int position){
        // Does nothing before onCreateView has built the ViewHolder. Position 1 also reloads
        // unhandled complaints, 0 reloads unhandled after-sale items, and any other position only
        // switches the page.
        if(viewHolder!=null&&viewHolder.vp_feedback!=null) {
            viewHolder.vp_feedback.setCurrentItem(position);
            if(position==1){
                if(complaintFragment!=null) {
                    complaintFragment.getUnDealComplain();
                }
            }else if(position==0){
                if(afterSaleFragment!=null) {
                    afterSaleFragment.getUnDealAfterSale();
                }
            }
        }

    }

    class ViewHolder {
        FeedbackNavBar nav_feedback;
        ViewPager vp_feedback;

        ViewHolder(View v) {
            nav_feedback = v.findViewById(R.id.nav_feedback);
            vp_feedback = v.findViewById(R.id.vp_feedback);
        }
    }

    /**
     * Serves the fragments list that initView fills. The list index equals the page position.
     */
    class FeebackPagerAdapter extends FragmentPagerAdapter {
        public  List<Fragment> fragments = new ArrayList<>();

        public FeebackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 返回到某一页面的顶部
         */
        public void fragmentGotoTop(int index) {
            try {
                // getMethod finds only a public no-argument gotoTop. A page without one, or a null
                // page for an out-of-range index, throws; the catch prints the error, so the
                // double tap simply has no effect.
                Fragment fragment = getItem(index);
                Method gotoTop = fragment.getClass().getMethod("gotoTop");
                gotoTop.invoke(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions yield null instead of throwing.
            if(position>=0&&position<fragments.size()){
                return fragments.get(position);
            }
            return null;

        }
    }
}
