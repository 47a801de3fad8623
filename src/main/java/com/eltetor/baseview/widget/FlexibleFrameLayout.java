/*
 * Lets a vertical drag resize flexView between 0 and its natural height. onInterceptTouchEvent
 * decides when a move becomes a drag and sets isDragging, after which onTouchEvent changes the
 * view's layout height on each move and snaps it on release. The natural height is cached in
 * fullHeight and worked out lazily by ensureFullHeight; a fully open view keeps WRAP_CONTENT,
 * which currentHeight reads as fullHeight.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可伸缩的 FrameLayout：可伸缩（setFlexible(true)）时，手指上滑收起 flexView、下滑展开，
 * 松手时按是否过半收起或完全展开。
 */
public class FlexibleFrameLayout extends FrameLayout {

    private View flexView;
    private boolean isFlexible = false;
    /**
     * Natural height of flexView; 0 means not yet known.
     */
    private int fullHeight = 0;
    /**
     * downY is where the gesture began and drives the slop check; lastY is the previous event's
     * position and drives each height step.
     */
    private float lastY;
    private float downY;
    private boolean isDragging = false;
    private final int touchSlop;

    public FlexibleFrameLayout(Context context) {
        this(context, null);
    }

    public FlexibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlexView(View view) {
        flexView = view;
        // A new view may have a different height, so the cached value is dropped.
        fullHeight = 0;
    }

    public void setFlexible(boolean flexible) {
        isFlexible = flexible;
    }

    /**
     * 收起 flexView
     */
    public void hideFlexHeight() {
        if (flexView != null) {
            ensureFullHeight();
            setFlexHeight(0);
        }
    }

    /**
     * 完全展开 flexView
     */
    public void showFlexHeight() {
        if (flexView != null) {
            ViewGroup.LayoutParams lp = flexView.getLayoutParams();
            if (lp != null) {
                // WRAP_CONTENT rather than fullHeight, so the open view still follows later
                // changes in its content.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                flexView.setLayoutParams(lp);
            }
        }
    }

    private void ensureFullHeight() {
        if (fullHeight > 0 || flexView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = flexView.getLayoutParams();
        // A collapsed view's laid-out height is not its full height, so it is measured at the
        // current width with unbounded height instead.
        boolean expanded = lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (expanded && flexView.getHeight() > 0) {
            fullHeight = flexView.getHeight();
        } else {
            int width = flexView.getWidth() > 0 ? flexView.getWidth() : getWidth();
            flexView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            fullHeight = flexView.getMeasuredHeight();
        }
    }

    private int currentHeight() {
        ViewGroup.LayoutParams lp = flexView.getLayoutParams();
        // Negative layout heights such as WRAP_CONTENT mean fully open and count as fullHeight.
        return lp == null || lp.height < 0 ? fullHeight : lp.height;
    }

    private void setFlexHeight(int height) {
        ViewGroup.LayoutParams lp = flexView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            flexView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isFlexible || flexView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    ensureFullHeight();
                    int height = currentHeight();
                    // Intercepts only when the move can change the height: up while not closed,
                    // down while not fully open; otherwise children keep the events.
                    if ((dy < 0 && height > 0) || (dy > 0 && height < fullHeight)) {
                        isDragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging || flexView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: fullHeight 300, open at 300, finger moves up 40 px gives 260; the
                // result is clamped to 0..fullHeight.
                int height = (int) (currentHeight() + ev.getY() - lastY);
                lastY = ev.getY();
                setFlexHeight(Math.max(0, Math.min(fullHeight, height)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Snaps by the halfway point. Example: fullHeight 300, height 140 gives 280 < 300
                // and closes; height 150 gives 300 and opens.
                if (currentHeight() * 2 < fullHeight) {
                    setFlexHeight(0);
                } else {
                    showFlexHeight();
                }
                return true;
            default:
                return true;
        }
    }
}
