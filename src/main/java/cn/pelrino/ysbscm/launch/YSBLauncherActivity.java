/*
 * Runs as a short-lived relay that guarantees the home screen exists before the requested page
 * opens. onCreate registers app-wide lifecycle callbacks, reads the target class or notification
 * message from the extras, then checks for a live HomeActivity. If one exists, the target opens at
 * once. If not, MainActivity is started, and the callback for HomeActivity creation resumes the
 * chain. The relay finishes right after handing off, and its callbacks are unregistered in
 * onDestroy.
 */
package cn.pelrino.ysbscm.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.MainActivity;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

import com.eltetor.TITApplication;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;

/**
 * APP启动器：根据传入的目标Activity，完成启动链，点击Launcher图标的启动链：
 * launcher-->HomePage-->targetCls
 */
public class YSBLauncherActivity extends BaseActivity {
    /**
     * Extras keys written by LauncherHelper. Either one selects what opens after the home screen.
     */
    public static final String EXTRA_TARGET_ACTIVITY_CLASS = "ysb_launcher_targetCls";
    public static final String EXTRA_LAUNCH_NOTIFICATION_MSG = "ysb_launcher_notification_msg";

    private Class targetCls;
    private LaunchNotificationMessage launchNotificationMessage;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must precede startHomePage, or the HomeActivity creation event could be
        // missed and the target never opened.
        registerActivityLifeCycleListener();
        init();
        startLauncher();
    }

    /**
     * finish() does not end onCreate, so startLauncher still runs with both fields null. The chain
     * then only starts home or finishes.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A Class object is Serializable, so it round-trips through the bundle unchanged.
        targetCls = (Class) bundle.getSerializable(EXTRA_TARGET_ACTIVITY_CLASS);
        launchNotificationMessage = (LaunchNotificationMessage) bundle.get(EXTRA_LAUNCH_NOTIFICATION_MSG);
    }

    private void startLauncher() {
        log("startLauncher");
        checkHomePage();
    }

    /**
     * 检查首页状态，是否先启动
     */
    private void checkHomePage() {
        log("checkHomePage");
        // Nothing further happens on this path until the lifecycle callback sees a HomeActivity
        // being created.
        if (TITApplication.getInstance().getActivity(HomeActivity.class) == null) {
            startHomePage();
        } else {
            startTargetPage();
        }
    }

    private void startHomePage() {
        log("startHomePage");
        Intent intent = new Intent(YSBLauncherActivity.this, MainActivity.class);
        startActivity(intent);
    }

    private void AfterStartHomePage() {
        log("AfterStartHomePage");
        startTargetPage();
    }

    /**
     * A destroyed login screen with the user still logged out ends the relay. When logged in,
     * nothing is done here.
     */
    private void afterLoginPage() {
        log("checkHomePage");
        if (!LoginHelper.isLogin()) {
            showToast("未登录");
            finish();
            return;
        }
    }

    /**
     * targetCls wins when both extras are present. All incoming extras, including the target-class
     * key, are forwarded to the target. The relay finishes in every branch, even when neither
     * field is set.
     */
    private void startTargetPage() {
        log("startTargetPage");
        if (targetCls != null) {
            Intent intent = new Intent(YSBLauncherActivity.this, targetCls);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        } else if (launchNotificationMessage != null) {
            log("启动页面-->" + JsonHelper.object2Json(launchNotificationMessage));
            final LaunchNotificationMessage msg = launchNotificationMessage;
            // The Runnable keeps this activity as its context and fires 1000 ms later on the
            // current thread's looper, after finish() has been called.
            new Handler().postDelayed(() -> NotificationLaunchEnum.launch(YSBLauncherActivity.this, msg), 1000);
        }
        YSBLauncherActivity.this.finish();
    }

    /**
     * 监听页面生命周期：首页创建后跳转目标页面，登录页面销毁时检查登录状态
     */
    private void registerActivityLifeCycleListener() {
        // These callbacks see every activity in the application while registered. Any HomeActivity
        // created before onDestroy runs re-triggers startTargetPage.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof HomeActivity) {
                    AfterStartHomePage();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof LoginActivity) {
                    afterLoginPage();
                }
            }
        };
        TITApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Null-safe: logs the literal "null" instead of calling toString on a null.
     */
    private void log(Object msg) {
        if (msg == null) {
            LogUtil.LogMsg(YSBLauncherActivity.class, "null");
            return;
        }
        LogUtil.LogMsg(YSBLauncherActivity.class, msg.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that the application stops calling back into
        // this finished activity.
        TITApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
