/*
 * Tab strip inflated from a layout that holds a tab_root row of tab TextViews and a separate
 * tab_indicator view. A tap, or setClick, goes through tabClickListener, which moves the indicator
 * under the chosen tab by rewriting its left margin and width. It then restyles every tab,
 * disables the selected tab's subtree so it cannot be tapped again, and notifies the
 * OnTabChangedListenter. The last child of root is never selected. Each constructor must call init
 * before setListener, because setListener reads root, which init assigns.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;

public class DashboardTabLayout extends LinearLayout {

    public DashboardTabLayout(Context context) {
        super(context);
        init();
        setListener();
    }

    public DashboardTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        setListener();
    }

    private View tabIndicator;
    private LinearLayout root;
    private LayoutParams indicatorParams;

    /**
     * Measures the child with UNSPECIFIED specs, then returns its left edge from the last layout.
     * Measuring does not move that edge, so before the first layout it is still 0.
     */
    private int getLeft(int position) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root.getChildAt(position).measure(measureSpec, measureSpec);
        return root.getChildAt(position).getLeft();
    }

    /**
     * Returns the width the tab asks for when unconstrained, which is its content width rather
     * than its laid-out width.
     */
    private int getWidth(int position) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root.getChildAt(position).measure(measureSpec, measureSpec);
        return root.getChildAt(position).getMeasuredWidth();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dashboard_tab, this);
        tabIndicator = findViewById(R.id.tab_indicator);
        root = findViewById(R.id.tab_root);
        indicatorParams = (LayoutParams) tabIndicator.getLayoutParams();
        // Places the indicator under the first tab at construction time, without restyling any tab
        // or notifying the listener.
        slideTab(0);
    }

    /**
     * Recursively sets the enabled state on the view and on all of its descendants.
     */
    private void setEnable(View v, boolean enable) {
        v.setEnabled(enable);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                setEnable(vg.getChildAt(i), enable);
            }
        }
    }

    private void setListener() {
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setOnClickListener(tabClickListener);
        }
    }

    /**
     * Calls the click handler directly, so it runs even on the disabled, already-selected tab. It
     * follows the same path as a tap, including the last-tab skip and the listener call. The index
     * must be a valid child index of root.
     */
    public void setClick(int index){
        tabClickListener.onClick(root.getChildAt(index));
    }

    /**
     * The indicator's LayoutParams object is reused, so it must be set again for the new margin
     * and width to take effect.
     */
    private void slideTab(int newPosition) {
        indicatorParams.leftMargin = getLeft(newPosition);
        indicatorParams.width = getWidth(newPosition);
        tabIndicator.setLayoutParams(indicatorParams);
    }

    private void updateUI(int targetPosition) {
        int childCount = root.getChildCount();
        slideTab(targetPosition);
        for (int i = 0; i < childCount; i++) {
            View childAt = root.getChildAt(i);
            setEnable(childAt, targetPosition != i); //如果childAt 的position == targetPosition 就要设置为false
            // Every child of root is cast to TextView, so root must contain only TextViews. All
            // tabs are reset here to 15sp, normal weight and 0.9 alpha.
            TextView tabTextView = (TextView) root.getChildAt(i);
            tabTextView.setAlpha(0.9f);
            tabTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tabTextView.setTextSize(15);
        }
        // The target is styled after the loop so its bold 20sp, full-alpha style overrides the
        // reset.
        TextView target = (TextView) root.getChildAt(targetPosition);
        target.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        target.setAlpha(1f);
        target.setTextSize(20);
    }

    /**
     * tab切换时的回调
     */
    public interface OnTabChangedListenter {
        void onTabChanged(View v, int position);
    }

    /**
     * tab 被点击时的回调
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = root.indexOfChild(v);//获取当前子 view 的 index
            if (position == root.getChildCount() - 1) {//最后一个子 view 不切换
                return;
            }
            updateUI(position);//更新UI
            if (mOnTabChangedListenter != null) {//如果有设置回调，那么就调用
                mOnTabChangedListenter.onTabChanged(v, position);
            }
        }
    };

    /**
     * 设置 OnTabChangedListenter
     *
     * @param onTabChangedListenter tab切换时的回调
     */
    public void setOnTabChangedListenter(OnTabChangedListenter onTabChangedListenter) {
        this.mOnTabChangedListenter = onTabChangedListenter;
    }

    /**
     * Stays null until a listener is set; the click handler checks for null before calling it.
     */
    private OnTabChangedListenter mOnTabChangedListenter;
}
