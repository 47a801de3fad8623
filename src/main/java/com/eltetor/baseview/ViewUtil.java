/*
 * Static view helpers: one measures a view's natural size without parent limits, and one tests
 * whether a list is scrolled to its very top.
 */
package com.eltetor.baseview;

import android.view.View;
import android.widget.AbsListView;

public class ViewUtil {
    public static int[] calculateViewSize(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        int[] viewSize = new int[2];
        // UNSPECIFIED lets the view choose any size. Calling this overwrites the view's measured
        // dimensions, and the returned array holds width then height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewSize[0] = view.getMeasuredWidth();
        viewSize[1] = view.getMeasuredHeight();
        return viewSize;
    }

    public static boolean isListViewInTop(AbsListView absListView) {
        if (absListView == null) {
            return true;
        }
        View childAt = absListView.getChildAt(0);
        int top = 0;
        // An empty list, like a null one, counts as at the top.
        if (childAt != null) {
            top = childAt.getTop();
        } else {
            return true;
        }

        // Both checks are needed. For example, first position 0 with a top of -12 means the first
        // row is partly scrolled off, so the result is false.
        return absListView.getFirstVisiblePosition() == 0 && top == 0;
    }
}
