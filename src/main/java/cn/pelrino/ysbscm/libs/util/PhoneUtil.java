/*
 * Static helpers for checking the navigation bar on different devices. getNavigationBarHeight
 * compares the real display size with the visible frame of an Activity window. Each vendor check
 * matches Build.MANUFACTURER against fixed strings and reads a device-specific Settings key, and
 * isOpenBar ORs the first four of these checks.
 */
package cn.pelrino.ysbscm.libs.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.View;

/**
 * <p>
 *     手机机型适配工具类
 * <p>
 */
public class PhoneUtil {

    /**
     * Returns 0 for a non-Activity context. In landscape the result is the gap between the visible
     * frame's right edge and the real width, in portrait the gap at the bottom. Example: a real
     * height of 2340 and a visible bottom of 2214 give 126.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        Activity activity = (Activity) context;
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = activity.getWindow().getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int navigationBarHeight = 0;
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            navigationBarHeight = Math.abs(rect.right - point.x);
        } else {
            navigationBarHeight = Math.abs(rect.bottom - point.y);
        }
        return navigationBarHeight;
    }

    /**
     * The checks short-circuit from left to right. The last two vendor checks in this class are
     * not included.
     */
    public static boolean isOpenBar(Context context){
        return isXiaoMiOpenBar(context) || isOppoOpenBar(context) || isHuaWeiOpenBar(context) || isVivoOpenBar(context);
    }

    //小米
    public static boolean isXiaoMiOpenBar(Context context){
        boolean isXiaoMi = android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
        return isXiaoMi && Settings.Global.getInt(context.getContentResolver(),"force_fsg_nav_bar", 0) == 0;
    }

    //Oppo
    public static boolean isOppoOpenBar(Context context){
        boolean isOppo = android.os.Build.MANUFACTURER.equalsIgnoreCase("oppo");
        int isOpen = Settings.Global.getInt(context.getContentResolver(), "hide_navigationbar_enable", 0);
        return isOppo && isOpen == 0;
    }

    //华为
    public static boolean isHuaWeiOpenBar(Context context){
        // Matches either of two manufacturer strings, ignoring case.
        boolean isHuawei = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                || Build.MANUFACTURER.equalsIgnoreCase("HONOR");
        int isOpen = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        if (isHuawei && isOpen == 0){
            return true;
        }else {
            return false;
        }
    }

    //VIVO
    public static boolean isVivoOpenBar(Context context){
        boolean isVivo = Build.MANUFACTURER.equalsIgnoreCase("vivo");
        // This check reads Settings.Secure instead of Global. 0 or absent counts as open on a
        // matching device.
        int isOpen = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0);
        if (isVivo && isOpen == 0){
            return true;
        }else {
            return false;
        }
    }

    //三星
    public static boolean isSamsungOpenBar(Context context){
        // On a matching device this returns true when the Global value is 0 or absent. On other
        // devices it always returns false.
        boolean isSamsung = Build.MANUFACTURER.equalsIgnoreCase("samsung");
        int isOpenA = Settings.Global.getInt(context.getContentResolver(), "navigation_bar_gesture_while_hidden", 0);
        int isOpenB = Settings.Global.getInt(context.getContentResolver(), "navigation_bar_gesture_while_hidden", 0);
        if (isSamsung){
            boolean isA = isOpenA == 0;
            boolean isB = isOpenB == 0;
            return isA || isB;
        }else {
            return false;
        }
    }

    /**
     * Both settings are read on every device, but the result only matters on a matching one. It is
     * true if the Secure flag equals 1, or else if the System value is nonzero.
     */
    public static boolean isNokiaOpenBar(Context context) {
        boolean isNokia = Build.MANUFACTURER.equalsIgnoreCase("Nokia");
        boolean is = false;
        if (Settings.Secure.getInt(context.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) == 1) {
            is = true;
        } else if (Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0) != 0) {
            is = true;
        }
        if (isNokia) {
            return is;
        } else {
            return false;
        }
    }
}
