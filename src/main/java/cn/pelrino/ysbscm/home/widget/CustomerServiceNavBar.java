/*
 * Shows a two-tab bar with store and salesman tabs, plus a star area that opens the score screen.
 * The selected tab lives only in the TextViews' selected state, which starts on the store tab, and
 * getCurrentTab reads it back from the store view. A tap clears both tabs, selects the tapped one
 * and notifies the listener. setCurrentTab changes the highlight without notifying it.
 */
package cn.pelrino.ysbscm.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.order.widget.OrderNavBar;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;

public class CustomerServiceNavBar extends LinearLayout {

    public final static int TAB_INDEX_STORE = 0;
    public final static int TAB_INDEX_SALESMAN = 1;

    OrderNavBar.OnTabSelectListener tabSelectListener;

    TextView tv_store, tv_salesman;
    private LinearLayout ll_star;

    public CustomerServiceNavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.customer_service_navigation_layout, this);
        ll_star = root.findViewById(R.id.customer_service_ll_star);
        tv_store = root.findViewById(R.id.tv_customer_service_nav_store);
        tv_salesman = root.findViewById(R.id.tv_customer_service_nav_salesman);

        tv_store.setSelected(true);

        ll_star.setOnClickListener(v -> {
            UserDetailManager.enterScoreActivity(v.getContext());
        });

        tv_store.setOnClickListener(v -> {
            //先重置为不选中，然后设置选中
            unselectAllTab();
            v.setSelected(true);
            selectTab(TAB_INDEX_STORE);
        });
        tv_salesman.setOnClickListener(v -> {
            unselectAllTab();
            v.setSelected(true);
            selectTab(TAB_INDEX_SALESMAN);
        });
    }

    /**
     * The listener is optional, and without one a tap only moves the highlight.
     */
    private void selectTab(int index) {
        if (tabSelectListener != null) {
            tabSelectListener.onSelect(index);
        }
    }

    private void unselectAllTab() {
        tv_store.setSelected(false);
        tv_salesman.setSelected(false);
    }

    /**
     * Any state where the store tab is not selected, including one where both tabs are cleared,
     * reports the salesman tab.
     */
    public int getCurrentTab() {
        return tv_store.isSelected() ? TAB_INDEX_STORE : TAB_INDEX_SALESMAN;
    }

    /**
     * An unknown index leaves both tabs unselected, and getCurrentTab then returns
     * TAB_INDEX_SALESMAN.
     */
    public void setCurrentTab(int tabIndex) {
        unselectAllTab();
        switch (tabIndex) {
            case TAB_INDEX_STORE:
                tv_store.setSelected(true);
                break;
            case TAB_INDEX_SALESMAN:
                tv_salesman.setSelected(true);
                break;
            default:
                break;
        }
    }

    public void setOnTabSelectListener(OrderNavBar.OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface OnTabSelectListener {
        void onSelect(int currentTab);
    }
}
