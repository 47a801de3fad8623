/*
 * Caps a RecyclerView's measured height at the space needed for maxCount rows, estimated from the
 * first laid-out child. setMaxCount stores the cap, and every setMeasuredDimension call runs
 * getMaxHeight, which can only shrink the proposed height and never grow it.
 */
package cn.pelrino.ysbscm.home.component.dashboard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MaxCountLayoutManager extends LinearLayoutManager {
    /**
     * A value of -1 means no cap; getMaxHeight treats any value of zero or less the same way and
     * returns 0.
     */
    private int maxCount = -1;

    public MaxCountLayoutManager(Context context) {
        super(context);
    }

    public MaxCountLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MaxCountLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int getMaxHeight() {
        View childView;
        RecyclerView.LayoutParams recycleViewLayoutParams;
        int maxHeight = 0;
        // listView布局未初始化, 或者设置了特殊状况, 不用处理
        int childCount = getChildCount();
        if (childCount == 0 || maxCount <= 0) {
            return maxHeight;
        }
        childView = getChildAt(0);
        int childHeight = childView.getHeight();
        recycleViewLayoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
        int topMargin = recycleViewLayoutParams.topMargin;
        int guttomMargin = recycleViewLayoutParams.bottomMargin;
        // All rows are assumed to share the first child's height and margins. For example, a 40px
        // child with 5px top and bottom margins, maxCount 3 and 8px padding on each side gives (40
        // + 10) * 3 + 16 = 166.
        int listHeight = (childHeight + (topMargin + guttomMargin)) * maxCount + getPaddingBottom() + getPaddingTop();
        return listHeight;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        int maxHeight = getMaxHeight();
        // A cap replaces the proposed height only when it is positive and smaller. A result of 0,
        // from no children or no cap, lets the height through unchanged.
        if (maxHeight > 0 && maxHeight < heightSize) {
            super.setMeasuredDimension(widthSize, maxHeight);
        } else {
            super.setMeasuredDimension(widthSize, heightSize);
        }
    }
}
