/*
 * Splash screen that decides where the app goes on start. It may show a privacy dialog, refuse to
 * run on flagged devices, and show either a first-run guide pager or a cached ad image with a
 * three-second countdown. It then either logs in with cached credentials or opens the login page.
 * The next screen is kept in startRunnable and posted only by startNextPageIfInNeed, so whichever
 * comes last of login result, countdown end, skip tap or guide finish triggers navigation.
 * onCreate also fetches server config for the ad and the offline timeout, and registers a
 * lifecycle callback that forces a relaunch after a long time in the background.
 */
package cn.pelrino.ysbscm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.interfaces.OnLoginListener;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.AppStatusManager;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.util.DebuggerUtils;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.libs.util.ImageDownLoadService;
import cn.pelrino.ysbscm.log.YSBLogHelper;
import cn.pelrino.ysbscm.privacy.PrivacyPolicyDialog;
import cn.pelrino.ysbscm.ysbanalytics.YsbTrackerManager;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbTrackerOption;

import com.lahm.library.EasyProtectorLib;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.FileUtil;
import com.eltetor.common.MD5Util;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.ViewBackgroundCreator;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.belvino.ysbcmnativelibrary.AppNativeHelper;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity {
    /* 引导页图片 */
    private static final int GUIDE_IMAGES_RES[] = {R.drawable.welcome_guide_1, R.drawable.welcome_guide_2, R.drawable.welcome_guide_3};

    /**
     * view
     */
    private ImageView iv_launch;
    /**
     * Shows the countdown and also acts as the skip button; timeTickRunnable is posted on this
     * view's queue so a tap can remove it.
     */
    private TextView tv_timeTick;
    /**
     * Guide container; init hides it and only showGuide makes it visible.
     */
    private FrameLayout fl_guide;
    private ViewPager vp_guide;
    private LinearLayout ll_guideDots;
    /**
     * Visible only on the last guide page, or at once when there is at most one guide image.
     */
    private Button btn_guideConfirm;

    /* 跳转倒计时 */
    private int timeTick = 0;
    /* 是否需要显示引导页 */
    private boolean bNeedShowGuide = false;
    /* 是否正在切换引导页图片 */
    private boolean bChangeGuideImage = false;
    /* 启动引导页白色point */
    private Drawable whiteDotDrawable = ViewBackgroundCreator.getCornerBackground(Color.WHITE, 100);
    /* 启动引导页蓝色point */
    private Drawable blueDotDrawable = ViewBackgroundCreator.getCornerBackground(0xFF4444FF, 100);
    /* 手机屏幕比例 */
    private float screenRatio = ScreenUtil.getScreenWidth() * 1f / ScreenUtil.getScreenHeight();

    /**
     * Ad config read from the private file during init; non-null only if an ad was saved on an
     * earlier run. saveOpenScreenModel compares new config against it but never replaces it, so a
     * changed ad shows on the next launch.
     */
    private OPEN_SCREEN_MODEL _openScreenModel;
    /* 是否需要 需要隐私协议 */
    private boolean bNeedShowPrivacyPolicy = false;

    // 等待跳转的next activity runnable
    private Runnable startRunnable;
    // handler 执行startRunnable
    private Handler startHandler;
    // 计时器执行runnable
    private Runnable timeTickRunnable;

    /**
     * 启动
     */
    private void AutoLogin() {
        String userPhone = LoginHelper.getAccountFromCache();
        String userPsd = LoginHelper.getPasswordFromCache();

        // The preference is read twice; when it is absent the result is true, so a first install
        // always goes to the login page. The background-timeout callback sets it true to force a
        // password entry.
        boolean requireLogin = (SharedPreferencesHelper.getUserDefault("REQUIRE_LOGIN", boolean.class) == null ? true : SharedPreferencesHelper.getUserDefault("REQUIRE_LOGIN", boolean.class));

        // Any empty cached credential or a pending forced login sends the user to the login page
        // without a network call.
        if (userPhone.isEmpty() || userPsd.isEmpty() || requireLogin) {
            startRunnable = () -> {
                AuthManager.enterLogin(MainActivity.this);
                finish();
            };
            // 不需要显示引导页 不需要等待倒计时
            if (!bNeedShowGuide && timeTick == 0) {
                // Navigate at once only when neither the guide nor the countdown holds the splash;
                // otherwise they call startNextPageIfInNeed later and find this runnable.
                startNextPageIfInNeed();
            }
        } else {
            // The login callback assigns startRunnable asynchronously, so until it returns
            // startNextPageIfInNeed does nothing.
            login(userPhone, userPsd);
        }
    }

    /**
     * Returns false when no ad picture has been downloaded yet, which lets launch skip the
     * countdown. It returns true as soon as the load is queued, before the bitmap arrives.
     */
    private boolean displayImage() {
        File pictureFile = new File(OPEN_SCREEN_SAVED_PIC_PATH);
        if (!pictureFile.exists()) {
            return false;
        }

        String showPath;
        // From API 24 the file is exposed as a content URI through this FileProvider authority;
        // older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以上使用fileprovider
            Uri fileUri = FileProvider.getUriForFile(this,
                    "cn.ysbscm.fileprovider", pictureFile);
            showPath = fileUri.toString();
        } else {
            showPath = "file://" + OPEN_SCREEN_SAVED_PIC_PATH;
        }

        // Loading is asynchronous; on failure or cancel the launch view keeps its layout image.
        ImageLoader.getInstance().loadImage(showPath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String suri, View sview) {
            }

            @Override
            public void onLoadingFailed(String suri, View sview, FailReason sfailReason) {
            }

            @Override
            public void onLoadingComplete(String suri, View sview, Bitmap sloadedImage) {
                // Example with a 1080x1920 screen (ratio 0.5625): a 720x1600 image (0.45) is
                // narrower, so CENTER_CROP fills the width and trims top and bottom; a 1080x1080
                // image (1.0) uses FIT_CENTER and is letterboxed on black.
                float imageRatio = sloadedImage.getWidth() * 1f / sloadedImage.getHeight();

                if (imageRatio < screenRatio) {
                    iv_launch.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    iv_launch.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                iv_launch.setBackgroundColor(0xFF000000); // 不留白色 黑色背景
                iv_launch.setImageBitmap(sloadedImage);
            }

            @Override
            public void onLoadingCancelled(String suri, View sview) {
            }
        });

        return true;
    }

    /**
     * 获取启动页广告图
     */
    private void getLaunchPic() {
        // Only success is acted on; errors and failures leave the saved ad and picture untouched.
        GetSysConfHelper.getSysConf("OPEN_SCREEN_AD_PIC", OPEN_SCREEN_MODEL.class, new IModelResultListener<OPEN_SCREEN_MODEL>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public void onSuccess(String code, OPEN_SCREEN_MODEL data, List<OPEN_SCREEN_MODEL> listData, String message, String result) {
                // data can be null when the server has no ad, and saveOpenScreenModel then deletes
                // the cached ad.
                saveOpenScreenModel(data);
            }
        });
    }

    /**
     * 获取离线后需重新登录的时长
     */
    private void getRestartTimeout() {
        // The value is in hours; the lifecycle callback reads it back as a String and parses it as
        // a whole number.
        GetSysConfHelper.getSysConf("YSBM_HOURS_OF_LOGIN_ASK_FOR_PASSWORD", BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public void onSuccess(String code, BaseSysConfigModel data, List<BaseSysConfigModel> listData, String message, String result) {
                SharedPreferencesHelper.setUserDefault("LOGIN_TIMEOUT", data.YSBM_HOURS_OF_LOGIN_ASK_FOR_PASSWORD);
            }
        });
    }

    /**
     * 广告图保存文件名
     */
    private final String OPEN_SCREEN_MODEL_SAVED_FILE = "OPEN_SCREEN_MODEL_SAVED_FILE";
    /**
     * saveOpenScreenModel hands this path to ImageDownLoadService split into a directory and the
     * name LAUNCH_PIC, so the name here and there must match.
     */
    private final String OPEN_SCREEN_SAVED_PIC_PATH = AppConfig.AppDataPath + File.separator + "LAUNCH_PIC";

    /**
     * 获取 启动页
     */
    private OPEN_SCREEN_MODEL getSavedOpenScreenModel() {
        // Returns null when the file is missing or empty, or when reading or parsing throws, which
        // makes launch show no ad.
        String data = null;
        OPEN_SCREEN_MODEL model = null;

        try {
            data = FileUtil.readContextFile(this, OPEN_SCREEN_MODEL_SAVED_FILE);
            if (data != null && !data.equals("")) {
                model = new OPEN_SCREEN_MODEL();
                model.setModelByJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 初始化
     */
    private void init() {
        // 找视图
        iv_launch = findViewById(R.id.welcome_iv_launch);
        tv_timeTick = findViewById(R.id.welcome_tv_time_tick);
        // Hidden until launch finds a saved ad, so the guide and no-ad paths show no countdown.
        tv_timeTick.setVisibility(View.GONE);
        fl_guide = findViewById(R.id.welcome_fl_guide);
        vp_guide = findViewById(R.id.welcome_vp_guide);
        ll_guideDots = findViewById(R.id.welcome_ll_dots);
        btn_guideConfirm = findViewById(R.id.welcome_btn_guide_confirm);

        // 是否需要显示引导页
        fl_guide.setVisibility(View.GONE);
        try {

            // The guide shows whenever the stored version differs from the current one; on a first
            // install nothing is stored, equals gets null and the guide shows.
            bNeedShowGuide = !AppConfig.getVersionName().
                    equals(SharedPreferencesHelper.getUserDefault("WELCOME_LAST_SHOW_GUIDE_VERSION", String.class, null));
        } catch (NullPointerException e) {
            // A null version name also counts as needing the guide. The privacy dialog below
            // depends on the same key being empty, so it appears only before any guide has been
            // recorded.
            bNeedShowGuide = true;
        }
        // 获取隐私协议是否需要显示
        bNeedShowPrivacyPolicy = TextUtils.isEmpty(SharedPreferencesHelper.getUserDefault("WELCOME_LAST_SHOW_GUIDE_VERSION", String.class));

        // 获取启动页广告图保存的model
        _openScreenModel = getSavedOpenScreenModel();

        // handler
        this.startHandler = new Handler();

        // 倒计时，结束后进入下一页
        this.timeTickRunnable = () -> {
            // Example with timeTick 3: runs show 3S, 2S and 1S, each rescheduling a second later
            // and then decrementing. The fourth run sees 0, calls startNextPageIfInNeed and shows
            // 0S, about three seconds after start.
            if (timeTick > 0) {
                tv_timeTick.postDelayed(timeTickRunnable, 1000);
            } else {
                // If login has not answered yet, startRunnable is null and nothing happens; the
                // login callback then sees timeTick at 0 and navigates itself.
                startNextPageIfInNeed();
            }
            tv_timeTick.setText(timeTick + "S");
            if (timeTick > 0) {
                timeTick--;
            }
        };
    }

    /**
     * Reached only after the privacy policy is accepted, through setAfterPrivatePolicy.
     */
    private void initSDK() {
        initUM();

        //初始化log系统
        YSBLogHelper.instance.initLog(getApplication());

        // 记录未捕获的异常后交给原有的处理器
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Wraps the previous handler: only Exceptions are logged, Errors pass straight on, and the
        // old handler still runs so the normal crash behaviour is kept.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (e instanceof Exception) {
                LogUtil.LogErr(Thread.UncaughtExceptionHandler.class, (Exception) e);
            }
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * Sets up analytics and stores a WeChat API object in the application's static field for other
     * screens; create and register must use the same app id.
     */
    private void initUM() {
        //友盟数据统计
        YsbTrackerManager.getInstance().init(this,
                new BaseYsbTrackerOption()
                        .addTrackerKey("UMeng", "YOUR_UMENG_APP_KEY")
        );

        YSBSCMApplication.api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        YSBSCMApplication.api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 启动软件
     */
    private void launch() {
        // With the policy pending, launch stops after showing the dialog; confirming clears the
        // flag and calls launch again, so everything below runs only after consent.
        if (bNeedShowPrivacyPolicy) {
            // 需要显示隐私协议
            PrivacyPolicyDialog policyView = new PrivacyPolicyDialog(this);
            policyView.setConfirmListener(() -> {
                policyView.dismiss();
                bNeedShowPrivacyPolicy = false;
                launch();
            });
            policyView.show();
            return;
        } else {
            // The dialog cannot be cancelled and its button ends the process, so launch returns
            // without login or navigation.
            if (DebuggerUtils.checkDebuggableInNotDebugModel(this)) {
                UniversalDialog dialog = new UniversalDialog(MainActivity.this);
                dialog.setCancelable(false);
                dialog.setTitle("");
                dialog.setContent("检测到您的设备有使用风险，不允许使用APP");
                dialog.addButton("确定", 1, (uDialog, view) -> {
                    if (FastClickDetectUtil.isFastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    System.exit(0);
                });
                dialog.show();
                return;
            }
            // rootAndSimulatorTips shows its own exit dialog when it returns true, so launch stops
            // here too.
            if (rootAndSimulatorTips()) return;
            setAfterPrivatePolicy();
        }

        // When the home screen already exists in the stack, the splash closes and the user returns
        // to it instead of logging in again.
        if (TITApplication.getInstance().getActivity(HomeActivity.class) != null) {
            this.finish();
            return;
        }

        // 启动项初始化
        if (bNeedShowGuide) {
            // The guide has priority, so the ad and countdown never appear on a guide run.
            showGuide();
        } else if (_openScreenModel != null) {
            // The countdown view becomes visible whenever a model was saved, even if displayImage
            // then finds no picture; timeTick stays 0 in that case.
            tv_timeTick.setVisibility(View.VISIBLE);
            if (displayImage()) {
                // 显示广告且在广告页显示完成后进入下一页
                timeTick = 3;
                tv_timeTick.post(timeTickRunnable);// 显示倒计时
            }
        }

        // Runs on every path that gets this far; its navigation waits for the guide or countdown
        // through the checks on bNeedShowGuide and timeTick.
        AutoLogin();
    }

    /**
     * The cached plain password is hashed with MD5Util before it is sent.
     */
    private void login(final String userPhone, final String userPsd) {
        LoginHelper.login(this, userPhone, MD5Util.PwdMd5(userPsd), new OnLoginListener() {
            @Override
            public void OnLoginResult(boolean success, LoginDataNetModel loginDataNetModel) {
                // Success completes the session through LoginHelper; failure falls back to the
                // login page.
                if (success) {
                    startRunnable = () -> {
                        LoginHelper.successLogin(MainActivity.this, loginDataNetModel);
                        MainActivity.this.finish();
                    };
                } else {
                    startRunnable = () -> {
                        AuthManager.enterLogin(MainActivity.this);
                        MainActivity.this.finish();
                    };
                }

                // 不需要显示引导页 不需要等待倒计时
                if (!bNeedShowGuide && timeTick == 0) {
                    startNextPageIfInNeed();
                }
            }
        });
    }

    /**
     * Milliseconds of background time before a forced relaunch; 30 minutes until a resume reads
     * LOGIN_TIMEOUT. Example: stored "2" gives 2 * 3,600,000 = 7,200,000 ms, while "0" or an
     * unparsable value keeps 30 minutes.
     */
    int restartTimeout = 30 * 60 * 1000;

    // Only the callback of the latest splash stays registered.
    private static Application.ActivityLifecycleCallbacks activitiesCallbacks;

    /**
     * Removes the previous splash's callback before adding a new one, so only one counter tracks
     * the app. It is registered before this activity's first resume, so the splash itself is
     * counted.
     */
    private void registerActivitiesCallbacks() {

        if (activitiesCallbacks != null) {
            TITApplication.getInstance().unregisterActivityLifecycleCallbacks(activitiesCallbacks);
        }
        activitiesCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // Despite its name it counts resumed minus paused activities; 0 means none is in the
            // foreground.
            int numStarted = 0;
            // Stays 0 until the count first drops to 0.
            long userOfflineTime;

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs only on a move from no resumed activity to one.
                if (numStarted == 0) {
                    long userOfflineTotalTimeMs = System.currentTimeMillis() - userOfflineTime;
                    Log.e("timer", "app went to foreground | offline: " + userOfflineTotalTimeMs);

                    if (SharedPreferencesHelper.getUserDefault("LOGIN_TIMEOUT", String.class) != null) {
                        int timeout = 0;
                        try {
                            timeout = Integer.parseInt(SharedPreferencesHelper.getUserDefault("LOGIN_TIMEOUT", String.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Parsed value is hours; 0, including a failed parse, selects the
                        // 30-minute default.
                        MainActivity.this.restartTimeout = timeout == 0 ? 30 * 60 * 1000 : timeout * 60 * 60 * 1000;
                    }
                    try {
                        // userOfflineTime is 0 until the app has gone to the background once, so
                        // the first resume never forces a restart. restartTimeout keeps the
                        // 30-minute fallback until LOGIN_TIMEOUT has been read.
                        if (userOfflineTotalTimeMs >= MainActivity.this.restartTimeout && userOfflineTime != 0) {
                            // Makes the next AutoLogin ignore cached credentials and open the
                            // login page.
                            SharedPreferencesHelper.setUserDefault("REQUIRE_LOGIN", true);
                            Intent i = TITApplication.getInstance().getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MainActivity.this.startActivity(i);
                            // The open screens close, so the new splash finds no home screen to
                            // return to and goes on to the login page.
                            TITApplication.getInstance().finishAllActivities();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Incremented after the check so the first resume after a background period still
                // sees 0.
                numStarted++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Switching screens pauses the old activity before the next resumes, so the count
                // briefly hits 0 and the next resume sees a tiny offline time, well below the
                // timeout.
                numStarted--;
                if (numStarted == 0) {
                    Log.e("timer", "app went to background");
                    userOfflineTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        TITApplication.getInstance().registerActivityLifecycleCallbacks(activitiesCallbacks);
    }

    /**
     * Checks emulator first, then root. It returns true once the exit dialog is queued on the UI
     * thread, and false when neither is found or a check throws, letting launch continue.
     */
    private boolean rootAndSimulatorTips() {
        try {
            if (EasyProtectorLib.checkIsRunningInEmulator(this, null)) {
                LogUtil.LogMsg(MainActivity.class, "在模拟器中运行");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UniversalDialog dialog = new UniversalDialog(MainActivity.this);
                        dialog.setCancelable(false);
                        dialog.setTitle("");
                        dialog.setContent("当前使用模拟器环境，可能出现未知风险，不允许使用该APP");
                        dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog uDialog, View view) {
                                if (FastClickDetectUtil.isFastClick()) {
                                    return;
                                }
                                dialog.dismiss();
                                System.exit(0);
                            }
                        });
                        dialog.show();
                    }
                });
                return true;
            }
            if (EasyProtectorLib.checkIsRoot()) {
                LogUtil.LogMsg(MainActivity.class, "已被root");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UniversalDialog dialog = new UniversalDialog(MainActivity.this);
                        dialog.setCancelable(false);
                        dialog.setTitle("");
                        dialog.setContent("检测到您的设备系统已被root，不允许使用APP");
                        dialog.addButton("确定", 1, (uDialog, view) -> {
                            if (FastClickDetectUtil.isFastClick()) {
                                return;
                            }
                            dialog.dismiss();
                            System.exit(0);
                        });
                        dialog.show();
                    }
                });
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存 启动页
     */
    private void saveOpenScreenModel(OPEN_SCREEN_MODEL openScreenModel) {
        // A null model or empty picture URL means no ad, so both the saved model and the picture
        // are deleted.
        if (openScreenModel == null || TextUtils.isEmpty(openScreenModel.OPEN_SCREEN_AD_PIC)) {
            // 如果没有图片则删除保存的数据

            FileUtil.deleteContextFile(this, OPEN_SCREEN_MODEL_SAVED_FILE);
            FileUtil.delete(OPEN_SCREEN_SAVED_PIC_PATH);
        } else {
            // Only a new or changed URL replaces the saved model; the old picture is deleted so
            // the new one is downloaded below.
            if (_openScreenModel == null || !_openScreenModel.OPEN_SCREEN_AD_PIC.equals(openScreenModel.OPEN_SCREEN_AD_PIC)) {
                // 原先没有或者远程图片路径改变则重新保存model

                FileUtil.deleteContextFile(this, OPEN_SCREEN_MODEL_SAVED_FILE);
                FileUtil.delete(OPEN_SCREEN_SAVED_PIC_PATH);

                FileUtil.saveContextFile(this, OPEN_SCREEN_MODEL_SAVED_FILE, openScreenModel.toJsonString());
            }

            // 检查是否需要重新获取图片
            if (!new File(OPEN_SCREEN_SAVED_PIC_PATH).exists()) {
                Intent intent = new Intent(this, ImageDownLoadService.class);
                intent.putExtra("imageUrl", openScreenModel.OPEN_SCREEN_AD_PIC);
                // The directory is the picture path with LAUNCH_PIC removed, and the service gets
                // the file name separately.
                intent.putExtra("imageSaveDir", OPEN_SCREEN_SAVED_PIC_PATH.replace("LAUNCH_PIC", ""));
                intent.putExtra("imageFileName", "LAUNCH_PIC");
                startService(intent);
            }
        }
    }

    /**
     * 设置 控件监听事件
     */
    private void set() {
        // 跳过
        tv_timeTick.setOnClickListener((v) -> {
            // getHandler is null when the view is not attached; otherwise the pending tick is
            // removed so the countdown stops.
            if (tv_timeTick.getHandler() != null) {
                tv_timeTick.getHandler().removeCallbacks(timeTickRunnable);
            }
            // Zeroing timeTick lets a login callback arriving later navigate immediately.
            timeTick = 0;
            startNextPageIfInNeed();
        });
    }

    private void setAfterPrivatePolicy() {
        initSDK(); // 初始化其他第三方SDK
    }

    /**
     * The dots, the pager listener and the confirm button all end the guide by clearing
     * bNeedShowGuide and calling startNextPageIfInNeed.
     */
    private void showGuide() {
        fl_guide.setVisibility(View.VISIBLE);

        AlphaAnimation showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(400);
        AlphaAnimation disAppearAnimation = new AlphaAnimation(1f, 0f);
        disAppearAnimation.setDuration(400);

        // With zero or one image onPageSelected never moves to a last page, so the button is shown
        // at once.
        if (GUIDE_IMAGES_RES.length <= 1) {
            btn_guideConfirm.setVisibility(View.VISIBLE);
        }
        GuideAdapter adapter = new GuideAdapter();
        vp_guide.setAdapter(adapter);
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // bChangeGuideImage records whether the last drag moved a page: DRAGGING clears it
                // and SETTLING sets it. Swiping from page 2 to 3 goes through SETTLING, so IDLE on
                // page 3 does nothing; dragging further on page 3 cannot settle, so IDLE finds it
                // false and ends the guide.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        bChangeGuideImage = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        bChangeGuideImage = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (vp_guide.getCurrentItem() == (vp_guide.getAdapter().getCount() - 1) &&
                                !bChangeGuideImage) {
                            bNeedShowGuide = false;
                            startNextPageIfInNeed();
                        }
                        bChangeGuideImage = true;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot at the selected position and resets all others.
                for (int i = 0; i < ll_guideDots.getChildCount(); i++) {
                    if (i == position) {
                        ll_guideDots.getChildAt(i).setBackground(blueDotDrawable);
                    } else {
                        ll_guideDots.getChildAt(i).setBackground(whiteDotDrawable);
                    }
                }

                // The button fades in on the last page and out elsewhere; the visibility checks
                // stop it from animating again on repeated selections.
                if (position == vp_guide.getAdapter().getCount() - 1) {
                    if (btn_guideConfirm.getVisibility() == View.GONE) {
                        btn_guideConfirm.startAnimation(showAnimation);
                        btn_guideConfirm.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btn_guideConfirm.getVisibility() == View.VISIBLE) {
                        btn_guideConfirm.startAnimation(disAppearAnimation);
                        btn_guideConfirm.setVisibility(View.GONE);
                    }
                }
            }
        });

        // One 20-pixel dot per guide image, the first highlighted to match the initial page.
        for (int i = 0; i < GUIDE_IMAGES_RES.length; i++) {
            View view = new View(this);
            view.setBackground(i == 0 ? blueDotDrawable : whiteDotDrawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(20, 20, 20, 20);
            view.setLayoutParams(layoutParams);
            ll_guideDots.addView(view);
        }

        // The version below is recorded when the guide is first shown, so leaving mid-guide does
        // not show it again, and the privacy dialog is not shown on later launches.
        btn_guideConfirm.setOnClickListener(
                (v) -> {
                    bNeedShowGuide = false;
                    startNextPageIfInNeed();
                }
        );

        // 更新引导页的显示版本
        SharedPreferencesHelper.setUserDefault("WELCOME_LAST_SHOW_GUIDE_VERSION", AppConfig.getVersionName());
    }

    /**
     * Posts rather than runs, so navigation happens after the current callback returns; a null
     * runnable means login has not answered yet.
     */
    private void startNextPageIfInNeed() {
        if (startRunnable != null) {
            startHandler.post(startRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // Removes a posted but not yet run navigation so leaving with back does not open another
        // screen.
        if (this.startRunnable != null) {
            this.startHandler.removeCallbacks(this.startRunnable);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);

        super.onCreate(savedInstanceState);
        // On the native helper's event every activity is finished and the process is ended.
        AppNativeHelper.addOnNativeEventListener(() -> {
            TITApplication.getInstance().finishAllActivities();
            try {
                ActivityManager am = (ActivityManager) TITApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(TITApplication.getInstance().getPackageName());
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        AppNativeHelper.log(this);
        // An existing task brought back by the launcher sets this flag; the splash closes so the
        // screen underneath is shown unchanged.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.main_activity);

        // 布局全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides the navigation and status bars while the layout uses the
            // full screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        ScreenUtil.setFullScreen(this);

        // init must come before set and launch because they use the views and timeTickRunnable it
        // assigns.
        init();
        set();
        // Both config requests are asynchronous; their results matter for later launches and
        // resumes, not this launch.
        getLaunchPic();
        getRestartTimeout();

        // Registered before launch so the counter includes this activity's own first resume.
        registerActivitiesCallbacks();

        launch();
    }

    /**
     * Each page is a FrameLayout holding a full-size ImageView; isViewFromObject uses identity
     * because instantiateItem returns the same view it adds.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES_RES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout frameLayout = new FrameLayout(MainActivity.this);

            ImageView imageView = new ImageView(MainActivity.this);

            // 设置有bitmap之前的背景为黑色，防止出现短暂的白屏
            imageView.setBackgroundColor(0xFF000000);// 黑色背景

            // Uses the same width-to-height rule as displayImage to choose between CENTER_CROP and
            // FIT_CENTER.
            Drawable drawable = getResources().getDrawable(GUIDE_IMAGES_RES[position]);
            float imageRatio = drawable.getIntrinsicWidth() * 1f / drawable.getIntrinsicHeight();
            if (imageRatio < screenRatio) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            imageView.setImageDrawable(drawable);
            // 防止图片小而没有撑满
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            frameLayout.addView(imageView);
            container.addView(frameLayout);
            return frameLayout;
        }
    }

    /**
     * Config model saved as JSON in a private file through toJsonString and read back with
     * setModelByJson; the field name matches the config key requested in getLaunchPic.
     */
    public static class OPEN_SCREEN_MODEL extends BaseModel {
        public String OPEN_SCREEN_AD_PIC;
    }
}
