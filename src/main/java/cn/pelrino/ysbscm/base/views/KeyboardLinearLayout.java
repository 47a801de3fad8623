/*
 * A LinearLayout that reports when the soft keyboard appears or disappears by comparing the
 * visible window frame with the display height on every global layout pass. init builds the
 * listener, which is added when the view attaches to a window and removed when it detaches. The
 * callback fires only when the detected state changes, and the view's context must be an Activity
 * because the listener casts it.
 */
package cn.pelrino.ysbscm.base.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class KeyboardLinearLayout extends LinearLayout {

    /**
     * 定义键盘状态，便于提升语义化
     */
    public enum KeyboardStatus {
        SHOW,
        HIDE
    }

    /**
     * Starts as hidden, so no HIDE is reported at start and the first layout with the keyboard up
     * reports SHOW.
     */
    private boolean lastStatus = false;
    private OnKeyboardListener onKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    public KeyboardLinearLayout(Context context) {
        super(context);
        init();
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered while this view is attached to a window and removed when it is detached.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The display height is fetched once and cached, so a later size change of the display
            // is not picked up.
            private int screenheight = 0;

            public int getHeight() {
                if (screenheight > 0) {
                    return screenheight;
                }
                WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                screenheight =  display.getHeight();
                return screenheight;
            }

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Throws ClassCastException if the context is not an Activity.
                Activity paramActivity = (Activity) getContext();
                paramActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                boolean isKeyboardShown = Math.abs((screenHeight - (r.bottom - r.top)) ) > screenHeight / 3;
                // Only changes are reported: with a 1920 px screen and a 1200 px visible frame,
                // 720 > 640, so a shift from hidden fires SHOW once.
                if (lastStatus != isKeyboardShown) {
                    lastStatus = isKeyboardShown;
                    if (!isKeyboardShown && onKeyboardListener != null) {
                        onKeyboardListener.onKeyboardChanged(KeyboardStatus.HIDE);
                    }
                    if (isKeyboardShown && onKeyboardListener != null) {
                        onKeyboardListener.onKeyboardChanged(KeyboardStatus.SHOW);
                    }
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the tree observer stops calling into this view once it leaves
        // the window.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public interface OnKeyboardListener {
        void onKeyboardChanged(KeyboardStatus status);
    }

    /**
     * May be null; lastStatus still updates, so no stale change is reported later.
     */
    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

}
