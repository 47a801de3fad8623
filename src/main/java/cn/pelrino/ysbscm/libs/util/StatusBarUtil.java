/*
 * Colors the status bar of an activity's window and sets its icon tint; each setter clears
 * translucency and enables system bar backgrounds so the color set afterwards is actually drawn.
 * setColor first darkens the color by blending it toward black.
 */
package cn.pelrino.ysbscm.libs.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/**
 * 状态栏颜色与图标样式
 */
public class StatusBarUtil {

    /**
     * 状态栏背景设为颜色资源colorId；isLightMode为false时状态栏图标和文字为深色（用于浅色背景），为true时为浅色
     */
    public static void changeStatusBarStyle(Activity activity, @ColorRes int colorId, boolean isLightMode) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            if (isLightMode) {
                // The light-status-bar flag is what makes icons dark, so light mode removes it and
                // dark mode sets it, leaving the other visibility bits as they were.
                option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * 状态栏设为颜色color，再盖一层透明度为statusBarAlpha(0~255)的黑色；0即原色
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 状态栏设为不透明的颜色color
     */
    public static void setColorNoTranslucent(Activity activity, @ColorInt int color) {
        setColor(activity, color, 0);
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the share of the original color kept. Example: alpha 51 gives a = 0.8, so a red
        // channel of 200 becomes 160; adding 0.5 rounds to nearest before truncation.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always fully opaque whatever alpha color carried; only alpha 0 returns
        // color untouched.
        return Color.argb(255, red, green, blue);
    }
}
