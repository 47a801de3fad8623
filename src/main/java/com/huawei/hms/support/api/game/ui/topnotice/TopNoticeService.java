/*
 * Shows a welcome banner with the user name as a floating window at the top of the screen, then
 * hands it to TopNoticeAnimController to animate. showLoginNotice checks its input, builds window
 * parameters with getLayoutParam, places the banner below the status bar or notch, sizes it by
 * orientation and adds it. It then takes a strip of the activity's screen with myShot and, if that
 * works, blurs it as the banner background before the animation starts. State is shared across
 * calls: loginNotice allows one banner at a time until removeLoginNotice clears it, isPortarit
 * passes orientation to myShot, and windowIsApplication selects which context's window manager is
 * used.
 */
package com.huawei.hms.support.api.game.ui.topnotice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hms.android.HwBuildEx;
import com.huawei.hms.support.api.game.util.NotchHelper;
import com.huawei.hms.support.api.game.util.Utils;
import com.huawei.hms.support.api.game.util.WindowUtil;
import com.huawei.hms.support.log.HMSLog;

public class TopNoticeService
{
    private static final String TAG = "BuoySDK_TopNotice";

    public static final long NOTICE_SHOW_TIME = 2000L;

    /**
     * Created eagerly when the class loads, so every caller shares the fields below.
     */
    private static TopNoticeService instance = new TopNoticeService();

    /**
     * Landscape banner width as a fraction of screen width; with WIDTH_PARM1 as the left margin,
     * 0.125 + 0.75 leaves an equal 0.125 on the right.
     */
    private static final float WIDTH_PARM2 = 0.75f;

    private static final float WIDTH_PARM1 = 0.125f;

    /**
     * Compared with HwBuildEx.VERSION.EMUI_SDK_INT in isNeedShiftDown.
     */
    public static final int EMUI_9_0 = 17;

    /**
     * Banner height in dp, converted with Utils.dp2Px for both the window height and the
     * screenshot crop height.
     */
    public static final int TOP_NOTICE_HEIGHT = 60;

    /**
     * Written by showLoginNotice before myShot reads it, so myShot crops to the same width as the
     * banner.
     */
    private boolean isPortarit;

    /**
     * Set by every branch of getLayoutParam: true means the application context adds and animates
     * the view, false means the activity does.
     */
    private boolean windowIsApplication = true;

    private FloatWindowLoginNotice loginNotice;

    /**
     * afterBlur is empty here; showLoginNotice passes an anonymous subclass that starts the
     * animation.
     */
    private static class TopNoticeFastBlurCallback implements FastBlurUtil.FastBlurCallback
    {
        TopNoticeFastBlurCallback()
        {
        }

        @Override
        public void afterBlur(Activity activity, View view)
        {
        }
    }

    /**
     * Get singleton
     *
     * @return TopNoticeService instance
     */
    public static TopNoticeService getInstance()
    {
        return instance;
    }

    /**
     * Get layout parameters
     *
     * @param applicationContext applicationContext
     * @return layout parameters
     */
    @SuppressLint("WrongConstant")
    private WindowManager.LayoutParams getLayoutParam(Context applicationContext)
    {
        // From API 25 the window type depends on whether overlay permission has been granted.
        if (Build.VERSION.SDK_INT >= 25)
        {
            if (!Settings.canDrawOverlays(applicationContext))
            {
                windowIsApplication = false;
                // No overlay permission: application window type, shown through the activity context
                return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                                                      WindowManager.LayoutParams.WRAP_CONTENT,
                                                      WindowManager.LayoutParams.TYPE_APPLICATION,
                                                      264,
                                                      PixelFormat.TRANSLUCENT);
            }
            // Overlay permission granted: phone window type (application overlay type on API 26 or
            // later), shown through the application context
            windowIsApplication = true;
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                                                  WindowManager.LayoutParams.WRAP_CONTENT,
                                                  Build.VERSION.SDK_INT >= 26
                                                          ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                                          : WindowManager.LayoutParams.TYPE_PHONE,
                                                  296,
                                                  PixelFormat.TRANSPARENT);
        }
        else
        {
            // Below API 25 there is no permission check, and a toast window is shown through the
            // application context.
            windowIsApplication = true;
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                                                  WindowManager.LayoutParams.WRAP_CONTENT,
                                                  WindowManager.LayoutParams.TYPE_TOAST,
                                                  296,
                                                  PixelFormat.TRANSPARENT);
        }
    }

    /**
     * Returns true only on EMUI SDK 17 or later, when the orientation is not landscape (undefined
     * counts), and when the app declares notch adaptation in its manifest.
     */
    private boolean isNeedShiftDown(Context context)
    {
        // Judge whether fullScreen mode
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;

        if (HwBuildEx.VERSION.EMUI_SDK_INT >= TopNoticeService.EMUI_9_0 && ori != Configuration.ORIENTATION_LANDSCAPE)
        {
            if (!NotchHelper.getInstance().isAdaptNotchAreaByManifest(context))
            {
                HMSLog.d(TopNoticeService.TAG, "game not adapt notch with meta-data android.notch_support");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Crops the activity's decor view drawing cache to the strip just under the status bar and
     * action bar, one banner high. Portrait uses the full width; landscape uses the centred 75%.
     * Any exception, such as a crop outside the cache or a null cache, is logged and null is
     * returned.
     */
    private Bitmap myShot(final Activity activity)
    {
        Bitmap bp = null;
        try
        {
            View view = activity.getWindow().getDecorView();
            view.buildDrawingCache();

            // Get height of status bar
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is the height taken up by the status bar.
            int statusBarHeight = frame.top;
            Display display = activity.getWindowManager().getDefaultDisplay();

            if (null != activity.getActionBar())
            {
                statusBarHeight += activity.getActionBar().getHeight();
            }

            int screenWidth = display.getWidth();

            view.setDrawingCacheEnabled(true);

            if (isPortarit)
            {
                bp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, screenWidth,
                                         Utils.dp2Px(activity, TOP_NOTICE_HEIGHT));
            }
            else
            {
                // Example: screen width 1920 gives x = 240 and width 1440, which matches the
                // landscape banner width set in showLoginNotice.
                bp = Bitmap.createBitmap(view.getDrawingCache(), (int) (screenWidth * WIDTH_PARM1), statusBarHeight,
                                         (int) (screenWidth * WIDTH_PARM2),
                                         Utils.dp2Px(activity, TOP_NOTICE_HEIGHT));
            }
            // Frees the cache once the crop has been copied into its own bitmap.
            view.destroyDrawingCache();
        }
        catch (Exception e)
        {
            HMSLog.e(TAG, "myShot exception:", e);
        }
        return bp;
    }

    /**
     * Delete welcome view
     *
     * @param activityContext activityContext
     */
    public void removeLoginNotice(Context activityContext)
    {
        // Does nothing when no banner is shown, so repeated calls do no harm.
        if ((activityContext == null) || (loginNotice == null))
        {
            return;
        }

        try
        {
            WindowManager mWindowMgr = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
            mWindowMgr.removeView(loginNotice);
        }
        catch (Exception e)
        {
            HMSLog.e(TAG, "removeLoginNotice exception:", e);
        }
        finally
        {
            // Clearing in finally, even when removeView throws, keeps a failed removal from
            // blocking every later showLoginNotice.
            loginNotice = null;
        }
    }

    /**
     * show welcome view
     *
     * @param activity activity
     * @param userName userName
     */
    public void showLoginNotice(final Activity activity, String userName)
    {
        String errMsg = "";
        // Checks run in order (empty name, null activity, banner already shown); the first one
        // that fails is logged at the end of the method.
        if (TextUtils.isEmpty(userName))
        {
            errMsg = "userName is null";
        }
        else if (activity == null)
        {
            errMsg = "activity is null";
        }
        else if (loginNotice != null)
        {
            errMsg = "loginNotice is not null";
        }
        else
        {
            View topNoticeView = null;
            try
            {
                final Context appContext = activity.getApplicationContext();

                // Must run before windowIsApplication is read, because it sets that flag.
                WindowManager.LayoutParams layoutParams = getLayoutParam(appContext);

                if (!windowIsApplication)
                {
                    // Only an application-type window relies on the activity, so a finishing
                    // activity can't host it.
                    if (activity.isFinishing())
                    { // The activity is destroying and exiting, cannot display new tip from this Activity
                        HMSLog.e(TAG, "showLoginNotice activity isFinishing.");
                        return;
                    }
                }

                // Assigned before addView, so if a later step throws, loginNotice is non-null and
                // the catch block's removeLoginNotice clears it.
                loginNotice = new FloatWindowLoginNotice(appContext, userName);

                WindowUtil.setStatusBarHeight(activity);
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                layoutParams.x = 0;
                layoutParams.y = WindowUtil.getStatusBarHeight(appContext);

                // A zero status bar offset, with a notch the app has adapted to, would put the
                // banner under the notch, so it moves down by the notch height.
                if ((layoutParams.y == 0) && (isNeedShiftDown(appContext)))
                {
                    layoutParams.y += NotchHelper.getInstance().getNotchHeight(activity);
                }

                int screenWidth = Utils.getScreenW(appContext);

                // Portrait uses the full width; otherwise 75%, e.g. 2340 wide gives 1755.
                if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    isPortarit = true;
                    layoutParams.width = screenWidth;
                }
                else
                {
                    isPortarit = false;
                    layoutParams.width = (int) (screenWidth * WIDTH_PARM2);
                }

                layoutParams.height = Utils.dp2Px(appContext, TOP_NOTICE_HEIGHT);
                layoutParams.setTitle("com.huawei.hms.game.welcome");

                // Must match the window type chosen by getLayoutParam: the application context for
                // overlay and toast types, the activity for an application window.
                WindowManager mWindowMgr =
                        (WindowManager) (windowIsApplication ? appContext : activity).getSystemService(
                                Context.WINDOW_SERVICE);
                mWindowMgr.addView(loginNotice, layoutParams);

                HMSLog.d(TAG, "end showNotice");
                final View topNoticeBgView = loginNotice.getBackgroundView();
                topNoticeView = loginNotice.getTopNoticeView();
                Bitmap screenShot = null;
                // Below API 16 no screenshot is taken, so the unblurred path below is used.
                if (Build.VERSION.SDK_INT >= 16)
                {
                    screenShot = myShot(activity);
                }
                if (screenShot != null)
                {
                    // When blurring finishes, the callback animates the background view; without a
                    // screenshot the notice view is animated directly.
                    FastBlurUtil.applyBlur(screenShot, topNoticeBgView, activity, topNoticeView,
                                           new TopNoticeFastBlurCallback()
                                           {
                                               @Override
                                               public void afterBlur(Activity activity, View topNoticeBgView)
                                               {
                                                   TopNoticeAnimController.getInstance().showLoginNotice(
                                                           windowIsApplication ? appContext : activity,
                                                           topNoticeBgView);
                                               }
                                           });
                }
                else
                {
                    TopNoticeAnimController.getInstance().showLoginNotice(windowIsApplication ? appContext : activity,
                                                                          topNoticeView);
                }
                return;
            }
            catch (Exception e)
            {
                HMSLog.e(TAG, "showAsyncLoginNotice exception:", e);
                // Hides any partly set-up banner before removing the window and clearing
                // loginNotice.
                if (topNoticeView != null)
                {
                    topNoticeView.setVisibility(View.GONE);
                }
                removeLoginNotice(activity);
                return;
            }
        }
        // Reached only from the validation branches, because the try block returns on both success
        // and failure.
        HMSLog.e(TAG, errMsg);
    }
}
