/*
 * Checks whether the soft keyboard is showing on an activity's window and hides it, using IME
 * insets on Android 11 and later and the visible display frame before that.
 */
package cn.pelrino.ysbscm.libs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示判断与收起
 */
public class KeyboardUtils {

    /**
     * 软键盘当前是否显示在activity上
     */
    public static boolean isSoftInputVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = decorView.getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        // 旧系统：可见区域底部被遮住超过屏高的1/4即视为键盘弹出
        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = decorView.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 leave 800 covered, more than 500, so
        // the keyboard counts as shown.
        return rootHeight - visibleFrame.bottom > rootHeight / 4;
    }

    /**
     * 收起activity上的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused the decor view's window token is used, which still identifies
            // the activity's window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
