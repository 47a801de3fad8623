/*
 * Contract for a tab bar: it receives the fragments to show, switches the current tab, sets two
 * badge counts and reports the selected index through the nested callback.
 */
package cn.pelrino.ysbscm.home.interfaces;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface OnTabBarListener {
    interface OnSelectedListener {
        void onCurrentItem(int index);
    }

    void onSelected(OnSelectedListener listener);
    void setFragments(List<Fragment> fragmentList);
    void setCurrentTabBar(int currentTab);
    void setFeedbackCircle(int num);
    void setServiceCircle(int num);
}
