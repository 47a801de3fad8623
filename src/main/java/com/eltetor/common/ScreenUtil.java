/*
 * Android screen helpers: converting between dp, sp and pixels, reading display metrics, measuring
 * the status bar, navigation bar and notch, and styling or hiding the system bars of an Activity's
 * window. All state is static and shared: init stores the application context and fills a table of
 * 1–100 dp pixel values, so the table getters, getMetrics and the conversion overloads without a
 * Context depend on init having run first. Most window methods check the API level, change Window
 * flags or system UI visibility, and swallow exceptions by printing the stack trace.
 */
package com.eltetor.common;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import java.util.List;

public class ScreenUtil {

    /**
     * Index i holds the pixel size of (i + 1) dp, filled by init through dp2px and therefore
     * rounded up; for example, density 2.75 gives entry 0 = ceil(2.75) = 3. Every entry stays 0
     * until init runs.
     */
    private static final int[] dp1To100 = new int[100];

    /**
     * Set only by init; getMetrics and the conversion overloads without a Context read it, so it
     * is null before init.
     */
    private static Context APPLICATION_CONTEXT;


    /**
     * On API 23+ the window draws its own status bar background in the given color. isDark false
     * asks for dark status bar icons through the light flag, and isDark true sets only
     * LAYOUT_STABLE. Below API 23 nothing changes.
     */
    public static void changeStatusBarStyle(Window window, int color, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android6.0以后可以对状态栏文字颜色和图标进行修
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            View decorView = window.getDecorView();
            if (!isDark) {
                // setSystemUiVisibility replaces the whole flag set, so any flags set earlier on
                // the decor view, such as those from setFullScreen, are dropped here.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Each dpN getter returns table entry N - 1, so dp1 is index 0 and dp100 is index 99; all
     * return 0 if init has not run.
     */
    public static int dp1() {
        return dp1To100[0];
    }

    public static int dp10() {
        return dp1To100[9];
    }

    public static int dp100() {
        return dp1To100[99];
    }

    public static int dp11() {
        return dp1To100[10];
    }

    public static int dp12() {
        return dp1To100[11];
    }

    public static int dp13() {
        return dp1To100[12];
    }

    public static int dp14() {
        return dp1To100[13];
    }

    public static int dp15() {
        return dp1To100[14];
    }

    public static int dp16() {
        return dp1To100[15];
    }

    public static int dp17() {
        return dp1To100[16];
    }

    public static int dp18() {
        return dp1To100[17];
    }

    public static int dp19() {
        return dp1To100[18];
    }

    public static int dp2() {
        return dp1To100[1];
    }

    public static int dp20() {
        return dp1To100[19];
    }

    public static int dp21() {
        return dp1To100[20];
    }

    public static int dp22() {
        return dp1To100[21];
    }

    public static int dp23() {
        return dp1To100[22];
    }

    public static int dp24() {
        return dp1To100[23];
    }

    public static int dp25() {
        return dp1To100[24];
    }

    public static int dp26() {
        return dp1To100[25];
    }

    public static int dp27() {
        return dp1To100[26];
    }

    public static int dp28() {
        return dp1To100[27];
    }

    public static int dp29() {
        return dp1To100[28];
    }

    /**
     * Rounds up rather than to the nearest value, so any positive dp gives at least 1 pixel: 1.5
     * dp at density 2.0 is 3, and 1 dp at density 1.5 is ceil(1.5) = 2. A null context gives -1.
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return -1;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) Math.ceil((double) (dp * density));
        }
    }

    public static int dp3() {
        return dp1To100[2];
    }

    public static int dp30() {
        return dp1To100[29];
    }

    public static int dp31() {
        return dp1To100[30];
    }

    public static int dp32() {
        return dp1To100[31];
    }

    public static int dp33() {
        return dp1To100[32];
    }

    public static int dp34() {
        return dp1To100[33];
    }

    public static int dp35() {
        return dp1To100[34];
    }

    public static int dp36() {
        return dp1To100[35];
    }

    public static int dp37() {
        return dp1To100[36];
    }

    public static int dp38() {
        return dp1To100[37];
    }

    public static int dp39() {
        return dp1To100[38];
    }

    public static int dp4() {
        return dp1To100[3];
    }

    public static int dp40() {
        return dp1To100[39];
    }

    public static int dp41() {
        return dp1To100[40];
    }

    public static int dp42() {
        return dp1To100[41];
    }

    public static int dp43() {
        return dp1To100[42];
    }

    public static int dp44() {
        return dp1To100[43];
    }

    public static int dp45() {
        return dp1To100[44];
    }

    public static int dp46() {
        return dp1To100[45];
    }

    public static int dp47() {
        return dp1To100[46];
    }

    public static int dp48() {
        return dp1To100[47];
    }

    public static int dp49() {
        return dp1To100[48];
    }

    public static int dp5() {
        return dp1To100[4];
    }

    public static int dp50() {
        return dp1To100[49];
    }

    public static int dp51() {
        return dp1To100[50];
    }

    public static int dp52() {
        return dp1To100[51];
    }

    public static int dp53() {
        return dp1To100[52];
    }

    public static int dp54() {
        return dp1To100[53];
    }

    public static int dp55() {
        return dp1To100[54];
    }

    public static int dp56() {
        return dp1To100[55];
    }

    public static int dp57() {
        return dp1To100[56];
    }

    public static int dp58() {
        return dp1To100[57];
    }

    public static int dp59() {
        return dp1To100[58];
    }

    public static int dp6() {
        return dp1To100[5];
    }

    public static int dp60() {
        return dp1To100[59];
    }

    public static int dp61() {
        return dp1To100[60];
    }

    public static int dp62() {
        return dp1To100[61];
    }

    public static int dp63() {
        return dp1To100[62];
    }

    public static int dp64() {
        return dp1To100[63];
    }

    public static int dp65() {
        return dp1To100[64];
    }

    public static int dp66() {
        return dp1To100[65];
    }

    public static int dp67() {
        return dp1To100[66];
    }

    public static int dp68() {
        return dp1To100[67];
    }

    public static int dp69() {
        return dp1To100[68];
    }

    public static int dp7() {
        return dp1To100[6];
    }

    public static int dp70() {
        return dp1To100[69];
    }

    public static int dp71() {
        return dp1To100[70];
    }

    public static int dp72() {
        return dp1To100[71];
    }

    public static int dp73() {
        return dp1To100[72];
    }

    public static int dp74() {
        return dp1To100[73];
    }

    public static int dp75() {
        return dp1To100[74];
    }

    public static int dp76() {
        return dp1To100[75];
    }

    public static int dp77() {
        return dp1To100[76];
    }

    public static int dp78() {
        return dp1To100[77];
    }

    public static int dp79() {
        return dp1To100[78];
    }

    public static int dp8() {
        return dp1To100[7];
    }

    public static int dp80() {
        return dp1To100[79];
    }

    public static int dp81() {
        return dp1To100[80];
    }

    public static int dp82() {
        return dp1To100[81];
    }

    public static int dp83() {
        return dp1To100[82];
    }

    public static int dp84() {
        return dp1To100[83];
    }

    public static int dp85() {
        return dp1To100[84];
    }

    public static int dp86() {
        return dp1To100[85];
    }

    public static int dp87() {
        return dp1To100[86];
    }

    public static int dp88() {
        return dp1To100[87];
    }

    public static int dp89() {
        return dp1To100[88];
    }

    public static int dp9() {
        return dp1To100[8];
    }

    public static int dp90() {
        return dp1To100[89];
    }

    public static int dp91() {
        return dp1To100[90];
    }

    public static int dp92() {
        return dp1To100[91];
    }

    public static int dp93() {
        return dp1To100[92];
    }

    public static int dp94() {
        return dp1To100[93];
    }

    public static int dp95() {
        return dp1To100[94];
    }

    public static int dp96() {
        return dp1To100[95];
    }

    public static int dp97() {
        return dp1To100[96];
    }

    public static int dp98() {
        return dp1To100[97];
    }

    public static int dp99() {
        return dp1To100[98];
    }

    /**
     * Lets the first content view draw under the status bar. API 19–20 uses a translucent status
     * bar. API 21+ swaps that for a transparent bar color drawn by the window. A null activity
     * does nothing, and failures are only printed.
     */
    public static void expandToStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The translucent flag added above is removed again on API 21+, because a
                    // translucent status bar would override the transparent color set next.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
                // getChildAt returns null when the content frame is empty, which the null check
                // covers.
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    //注意不是设置 ContentView 的属性, 而是 ContentView 的第一个子 View.
                    mChildView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the window's content frame, the parent of whatever setContentView installed, or null
     * when the activity is null or the lookup throws.
     */
    public static ViewGroup getAndroidContentView(Activity activity) {
        if (activity == null) {
            return null;
        }

        try {
            Window window = activity.getWindow();
            return (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first child of the content frame, normally the root of the layout set with
     * setContentView. It returns null for a null activity, an empty frame or a failed lookup.
     */
    public static View getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }

        try {
            Window window = activity.getWindow();
            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);

            if (mContentView.getChildCount() > 0) {
                return mContentView.getChildAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Gives -1 only if getMetrics returns null. Before init the result is the zero default of an
     * unfilled DisplayMetrics.
     */
    public static int getDensityDPI() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.densityDpi;
        } else {
            return -1;
        }
    }

    /**
     * Builds a new DisplayMetrics on each call and fills it from the default display of the stored
     * application context. If init has not run, or the service or display is missing, the unfilled
     * object is returned, so callers get zero-valued fields rather than null.
     */
    private static DisplayMetrics getMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();

        try {
            if (APPLICATION_CONTEXT == null) {
                return metrics;
            }

            WindowManager manager = (WindowManager) APPLICATION_CONTEXT.getSystemService(Context.WINDOW_SERVICE);
            if (manager == null) {
                return metrics;
            }

            Display display = manager.getDefaultDisplay();
            if (display == null) {
                return metrics;
            }

            display.getMetrics(metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return metrics;
    }

    /**
     * 获取底部导航栏的高度
     */
    @TargetApi(17)
    public static int getNavigationBarHeight(Activity activity) {
        // A null activity gives -1; any other failure keeps the result at 0. The bar size is the
        // gap between the display's real size and the size reported by getMetrics, which leaves
        // the bar out.
        if (activity == null) {
            return -1;
        }

        int navigationBarHeight = 0;

        try {
            Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);

            // A side bar in landscape shows as a width gap, and a bottom bar as a height gap. When
            // both gaps exist, the height check runs second and its value wins.
            if (realMetrics.widthPixels > metrics.widthPixels) {
                //横屏
                navigationBarHeight = realMetrics.widthPixels - metrics.widthPixels;
            }
            if (realMetrics.heightPixels > metrics.heightPixels) {
                //竖屏
                navigationBarHeight = realMetrics.heightPixels - metrics.heightPixels;
            }

            if(navigationBarHeight > 0) {
                // A positive gap is reduced by the top notch height. For example, a real height of
                // 2400, a reported height of 2232 and a notch of 80 give 168 - 80 = 88.
                navigationBarHeight -= getNotchHeight(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return navigationBarHeight;
    }

    /**
     * Returns 0 below API 28 or for a null activity. Otherwise it returns the deepest bottom edge
     * among the cutout rectangles that touch the top of the screen.
     */
    public static int getNotchHeight(Activity activity) {
        int notchHeight = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return notchHeight;
        }

        if(activity == null) {
            return 0;
        }

        try {
            // getRootWindowInsets gives null while the decor view is not attached, so calling this
            // before attachment ends in the catch block and returns 0.
            DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout == null) {
                return 0;
            }

            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects == null || rects.size() == 0) {
                return 0;
            }

            for (Rect reck : rects) {
                // Only rectangles starting at top 0 count. Rects (400,0,680,90) and (300,0,500,60)
                // give max(90, 60) = 90, while a cutout at the bottom edge is ignored.
                if (reck.top == 0) {
                    notchHeight = notchHeight > reck.bottom ? notchHeight : reck.bottom;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notchHeight;
    }

    /**
     * Reads the font scaled density from the display metrics of the application context, so it is
     * 0 before init.
     */
    public static float getScaledDensity() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.scaledDensity;
        } else {
            return 0.0F;
        }
    }

    public static float getScreenDensity() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.density;
        } else {
            return 0.0F;
        }
    }

    /**
     * heightPixels here is the size reported by Display.getMetrics, the same value
     * getNavigationBarHeight compares against the real size. Width works the same way below.
     */
    public static int getScreenHeight() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.heightPixels;
        } else {
            return -1;
        }
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.widthPixels;
        } else {
            return -1;
        }
    }

    /**
     * Tries the platform dimen resource first, since getIdentifier returns 0 when the name is
     * unknown. If that gives no value, it reads the same dimen through reflection, and it returns
     * -1 if both fail.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return -1;
        }

        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        if (statusBarHeight < 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                // The static field holds a resource id, not a size. It is read as an Object,
                // parsed back to an int, and then resolved to pixels by getDimensionPixelSize.
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * Horizontal physical pixels per inch from the default display; 0 before init, like the
     * vertical value below.
     */
    public static float getXDPI() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.xdpi;
        } else {
            return 0.0F;
        }
    }

    public static float getYDPI() {
        DisplayMetrics metrics = getMetrics();
        if (metrics != null) {
            return metrics.ydpi;
        } else {
            return 0.0F;
        }
    }

    /**
     * Call before any dp getter or conversion method without a Context. The table is filled with
     * the passed context, not the stored application context. With a null context,
     * getApplicationContext throws, the error is printed, the stored context is left as it was,
     * and every table entry becomes -1.
     */
    public static void init(Context context) {
        try {
            APPLICATION_CONTEXT = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < dp1To100.length; i++) {
            dp1To100[i] = dp2px(context, i + 1);
        }
    }

    /**
     * Adds the keep screen on window flag. The activity must not be null, as it is used without a
     * check.
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Plain division with no rounding: 300 px at density 3.0 gives 100.0 dp. The sp version
     * divides by scaledDensity in the same way.
     */
    public static float px2dp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 清除状态栏的浅色模式标志，状态栏文字和图标恢复为浅色
     *
     * @param activity
     */
    public static void setDarkStatusBar(Activity activity) {
        // Reads the current flags and clears only the light status bar bit, so other system UI
        // flags on the decor view stay set. setLightStatusBar, by contrast, replaces all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int oldUiVisibility = activity.getWindow().getDecorView()
                    .getSystemUiVisibility();
            int newUiVisibility = oldUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(newUiVisibility);
        }
    }

    /**
     * On API 19+ it hides the navigation bar with sticky immersive mode, lays content out behind
     * the system bars and sets the fullscreen window flag. Below API 19 it only sets the layout
     * and fullscreen flags. A null activity does nothing.
     */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // On API 28+ the window may extend into a cutout on the short screen edges, so
                    // fullscreen content also covers the notch area.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(lp);
                }
            } else {
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity) {
        // Sets the light status bar flag alone, which clears every other system UI flag on the
        // decor view, for example those from setFullScreen. Below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setNavigationBarColor(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }

        // The bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The
        // translucent navigation flag is cleared as well. Nothing changes below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * 修改状态栏颜色，兼容4.4以上版本(支持4.4，5.0，6.0以上版本)
     *
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int colorId) {
        // On API 21+ the window colors the bar itself. On API 19–20 a colored view is drawn under
        // a translucent bar instead. Below API 19 nothing changes, and exceptions are printed.
        if (activity == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(colorId);
                } else {
                    setStatusBarColorForKitkat(activity, colorId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static void setStatusBarColorForKitkat(Activity activity, @ColorInt int color) {
        // The translucent status bar lets content draw under it; a view tagged
        // COLOR_BAR_ON_STATUS_BAR, as tall as the status bar, then supplies the color.
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mDecorView = (ViewGroup) window.getDecorView();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);

        // The tag lookup makes repeated calls reuse the same view and only recolor it, so no
        // second bar is stacked onto the decor view.
        View mTintView = mDecorView.findViewWithTag("COLOR_BAR_ON_STATUS_BAR");
        if (mTintView != null) {
            //当已经为ContentView设置过marginTop, 再次调用时无需再额外设置
            mTintView.setBackgroundColor(color);
        } else {
            //添加一个假的Fake StatusBarView到DecorView
            mTintView = new View(activity);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            mTintView.setLayoutParams(params);
            mTintView.setBackgroundColor(color);
            mTintView.setTag("COLOR_BAR_ON_STATUS_BAR");
            mDecorView.addView(mTintView);
        }

        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        // The MARGIN_IS_SET tag ensures the status bar height is added to the top margin only
        // once. With a 72 px bar and margin 0 the margin becomes 72, and later calls leave it
        // there. The cast assumes the content frame gives its children FrameLayout params, and any
        // earlier tag on the child is replaced.
        if (mChildView != null && !"MARGIN_IS_SET".equals(mChildView.getTag())) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View.
            //使其不为系统 View 预留空间.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            lp.topMargin += statusBarHeight;
            mChildView.setLayoutParams(lp);
            mChildView.setTag("MARGIN_IS_SET");
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }

        // When a framework action bar exists, the content frame gets top padding equal to its
        // current height.
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            //如设置过ActionBar且ActionBar和某个View重叠, 则需要再次修正:
            int actionBarHeight = actionBar.getHeight();
            ((ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT)).setPadding(0, actionBarHeight, 0, 0);
        }
    }

    /**
     * Makes the status bar see-through in the same way as expandToStatusBar. Instead of layout
     * flags, it marks the first content view as fitting system windows, so that view pads itself
     * for the status bar insets.
     */
    public static void setStatusBarTransparentWithFitSystemWindows(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    ViewCompat.setFitsSystemWindows(mChildView, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds up like dp2px: 14 sp at scaled density 3.0 gives 42. Unlike dp2px, a null context is
     * not special-cased.
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) Math.ceil((double) (spValue * scaledDensity));
    }

    /**
     * Uses the context stored by init; the same holds for the px2sp, dp2px and sp2px overloads
     * below.
     */
    public static float px2dp(float pxValue) {
        return px2dp(APPLICATION_CONTEXT, pxValue);
    }

    public static float px2sp(float pxValue) {
        return px2sp(APPLICATION_CONTEXT, pxValue);
    }

    public static int dp2px(float dp) {
        // Before init the stored context is null, so dp2px returns -1.
        return dp2px(APPLICATION_CONTEXT, dp);
    }

    public static int sp2px(float spValue) {
        return sp2px(APPLICATION_CONTEXT, spValue);
    }

    /**
     * When called with an Activity, Java picks the Activity overload above as the more specific
     * one. This version has no reflection fallback and no -1 result; if the dimen is missing,
     * getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
