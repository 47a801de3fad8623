/*
 * A LinearLayout that records where the most recent touch-down landed and exposes it through two
 * getters, leaving touch dispatch otherwise unchanged.
 */
package cn.pelrino.ysbscm.home.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout that remembers where the last touch-down happened.
 */
public class PLinearLayout extends LinearLayout {

    public PLinearLayout(Context context) {
        super(context);
    }

    public PLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both coordinates stay 0 until the first ACTION_DOWN reaches this layout.
     */
    private int x;
    private int y;

    public int getDownX() {
        return x;
    }

    public int getDownY() {
        return y;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event is stored, in this view's local coordinates truncated to int. The
        // super result is returned as is, so interception behaves exactly like a plain
        // LinearLayout.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = (int) ev.getX();
            y = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
