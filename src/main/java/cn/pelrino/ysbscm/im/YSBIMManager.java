/*
 * Keeps one IM connection running for a logged-in user and restarts it when its background service
 * dies. checkIMServer asks the server for the push config when no manager exists and IMService is
 * not running. startIMServer then creates the singleton, sets up the IM library, the push-token
 * upload and the listeners. stopIMServer tears this down in reverse and clears the singleton.
 * While the app is in the foreground, a rescue task on the async pipeline checks the service,
 * restarts IM on the main thread when it is gone, and checks again every 8 seconds until it is
 * back.
 */
package cn.pelrino.ysbscm.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.pipeline.AsyncEventPipeline;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.database.DBSaver.DBSaver;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.fragment.CustomerServiceEmptyFragment;
import cn.pelrino.ysbscm.im.model.PushConfModel;
import cn.pelrino.ysbscm.im.net.IMWebHelper;

import com.eltetor.TITApplication;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CollectionUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMStatusListener;
import com.brivovik.im.service.IMService;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.ThirdPartyPushManager;

import java.util.List;

public class YSBIMManager implements TITApplication.OnAppStateChangeListener, IMStatusListener {

    /**
     * Created only in startIMServer and cleared only in stopIMServer; checkIMServer takes null as
     * "IM not started yet".
     */
    private static YSBIMManager mInstance;
    /**
     * Set to true only at the end of instanceStartIMServer and back to false on stop, so a second
     * start or stop call does nothing.
     */
    volatile boolean isStartIM = false;
    private Handler _handler = new Handler();
    /**
     * Runs socketRescueRunnable off the main thread. Its queue is emptied on background, on
     * foreground and on stop.
     */
    private AsyncEventPipeline asyncEventPipeline = new AsyncEventPipeline("YSBIMManager-AsyncEventPipeline");

    /**
     * Stays true unless a successful push-config reply says otherwise.
     */
    public static boolean isImOpen = true;

    private YSBIMManager() {
    }

    /**
     * 添加会话更新的监听
     */
    public static void addOnSessionUpdateListener() {
        // Only the first HomeActivity in the list is handled. The return below skips any later
        // instances.
        List<Activity> activityList = TITApplication.getInstance().getActivityList();
        if (CollectionUtil.isCollectionNotEmpty(activityList)) {
            for (Activity activity : activityList) {
                if (activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.addOnSessionUpdateListener();

                    /**
                     * 在HomeActivity添加监听之后，找到第一个CustomerServiceEmptyFragment，为它添加监听
                     */
                    List<Fragment> fragments = homeActivity.allFragments;
                    if (CollectionUtil.isCollectionNotEmpty(fragments)) {
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof CustomerServiceEmptyFragment) {
                                CustomerServiceEmptyFragment customerServiceEmptyFragment = (CustomerServiceEmptyFragment) fragment;
                                customerServiceEmptyFragment.addOnSessionUpdateListener();
                                break;
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Needs three things at once: no manager yet, a logged-in user, and no running IMService.
     * Otherwise nothing happens.
     */
    public synchronized static void checkIMServer(){
        if(mInstance == null && LoginHelper.isLogin()){
            if (!checkIsIMServiceAlive()){
                checkStateBeforeStartIMServer();
            }
        }
    }

    private synchronized static boolean checkIsIMServiceAlive(){
        return isServiceRun(TITApplication.getInstance(), IMService.class.getName());
    }

    /**
     * Only sending the request is synchronized. The start decision comes later in the callbacks.
     */
    public static synchronized void checkStateBeforeStartIMServer() {

        IMWebHelper.getPushConf(new IModelResultListener<PushConfModel>() {

            @Override
            public void onSuccess(String msg, PushConfModel data, List<PushConfModel> dataArray, String expand, String apiName) {

                // A null model counts as on. Otherwise only imOn == 1 counts: for example, imOn 0
                // sets false and returns without starting IM.
                isImOpen = data != null ? (data.imOn == 1) : true;

                if (!isImOpen) {
                    //不开启 IM
                    return;
                } else {
                    //开启IM

                    startIMServer();

                }

            }

            // A failed or errored config request still starts IM. Only an explicit "off" reply
            // blocks it.
            @Override
            public void onFail(String msg, String expand, String apiName) {
                //不处理，默认开启IM
                startIMServer();
            }

            @Override
            public void onError(String desc) {
                //不处理，默认开启IM
                startIMServer();
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                return true;
            }


        });

    }

    /**
     * The offline and read-state messages are fetched on every call, even when IM is already
     * started, because this runs before the isStartIM guard.
     */
    final synchronized void instanceStartIMServer() {
        IMMessageHelper.getInstance().getOfflineChatMessage();
        IMMessageHelper.getInstance().getReadStateMessage();
        if (isStartIM) {
            return;
        }
        IMManager.init(YSBIMOption.getInstance());
        // With third-party push on and a manager present, earlier receivers are cleared so only
        // one handler uploads the token, tagged with the manager's type. Both other paths upload
        // an empty token right away.
        if (YSBIMOption.getInstance().enableThirdPartyPush()) {
            final ThirdPartyPushManager pushManager = YSBIMOption.getInstance().getThirdPartyPushManager();
            if (pushManager != null) {
                pushManager.clearReceiverListener();
                pushManager.addReceiverListener(new ThirdPartyMessageReceiveHandler() {
                    @Override
                    public void onReceiveToken(String token) {
                        super.onReceiveToken(token);
                        IMWebHelper.uploadThirdPartyToken(token, pushManager.getType(), null);

                    }
                });
            } else {
                IMWebHelper.uploadThirdPartyToken("", 9, null);
            }

        } else {
            IMWebHelper.uploadThirdPartyToken("", 9, null);
        }
        // A startIM failure is only printed. The listeners, prefs and isStartIM = true below are
        // still set.
        try {
            IMManager.startIM();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        IMManager.addIMMessageListener(0, IMMessageHelper.getInstance());
        IMManager.addIMStatusListener(this);

        // Saves the start time and resets the IM count to 1 in the user preferences.
        SharedPreferencesHelper.setUserDefault("IM_start_time", System.currentTimeMillis());
        SharedPreferencesHelper.setUserDefault("IM_Count", 1);

        isStartIM = true;

        // Outgoing chat rows still flagged as sending (issending=1, with issend=0 and isreceive=0)
        // are set back to not sending.
        new DBSaver().execSQL("update Chat set issending=0 where isreceive=0 and issend=0 and issending=1");
    }

    /**
     * removeThirdParty picks a full stop or a stop that keeps third-party push. It also destroys
     * the IMMessageHelper instance.
     */
    private synchronized void instanceStopIMServer(boolean removeThirdParty) {
        if (!isStartIM) {
            return;
        }
        if (removeThirdParty) {
            IMManager.stopIM();
        } else {
            IMManager.stopIMWithoutThirdParty();
        }
        IMManager.removeIMMessageListener(IMMessageHelper.getInstance());
        IMMessageHelper.destroy();
        IMManager.removeIMStatusListener(this);
        isStartIM = false;
    }

    /**
     * 判断一个服务是否开启了
     *
     * @param className 服务类的全路径名
     * @return true 表示开启
     */
    private static boolean isServiceRun(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE, so the list is not cut short.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty service list returns false at once. Otherwise the service must match the full
        // class name exactly.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Reuses an existing instance. The app-state listener is added on every call, before the IM
     * start.
     */
    public static synchronized void startIMServer() {

        if (mInstance == null) {
            mInstance = new YSBIMManager();
        }

        SessionHelper.init();
        TITApplication.getInstance().addAppStateChangeListener(mInstance);
        mInstance.instanceStartIMServer();
    }

    public static synchronized void stopIMServer() {
        if (mInstance == null) {
            return;
        }

        // Listeners, queued rescue checks and pending main-thread restarts are cleared before
        // stopping IM. This way nothing queued can restart IM after the instance is gone.
        SessionHelper.destroy();
        TITApplication.getInstance().removeAppStateChangeListener(mInstance);
        mInstance.asyncEventPipeline.removeAllEvent();
        mInstance.mainThreadHandler.removeCallbacksAndMessages(null);
        mInstance.instanceStopIMServer(true);
        mInstance = null;
    }


    @Override
    public void onConnected() {
        // After a reconnect, missed chat and read-state messages are fetched again, but only while
        // IM is marked as started.
        if (isStartIM) {
            IMMessageHelper.getInstance().getOfflineChatMessage();
            IMMessageHelper.getInstance().getReadStateMessage();
        }
    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onException() {

    }

    @Override
    public void onDisconnecting() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onBackgrounded() {
        // Pending rescue checks are dropped, so the service is not polled while the app is in the
        // background.
        if (asyncEventPipeline != null) {
            asyncEventPipeline.removeAllEvent();
        }
    }

    @Override
    public void onForegrounded() {
        if (asyncEventPipeline != null) {
            // Clearing the queue first stops repeated foreground events from stacking several
            // check loops.
            asyncEventPipeline.removeAllEvent();
            asyncEventPipeline.queueEvent(socketRescueRunnable);
        }
    }

    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    // 检查IMService是否存活，不存活则在主线程重启IM，并在8秒后再次检查
    private Runnable socketRescueRunnable = () -> {
        try {
            if (!checkIsIMServiceAlive()) {
                // Pending restart posts are removed so at most one restart waits on the main
                // thread.
                mainThreadHandler.removeCallbacksAndMessages(null);
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (YSBIMManager.class) {
                            // If stopIMServer ran or a new instance replaced this one, this stale
                            // instance stops its own polling instead of restarting IM.
                            if (mInstance != YSBIMManager.this) {
                                asyncEventPipeline.removeAllEvent();
                                return;
                            }
                        }
                        LogUtil.LogMsg(YSBIMManager.class, "===========IMService is not exist, so go to restart===========");
                        // Third-party push is kept. isStartIM is reset so instanceStartIMServer
                        // does not return early.
                        IMManager.stopIMWithoutThirdParty();
                        IMManager.removeIMMessageListener(IMMessageHelper.getInstance());
                        isStartIM = false;
                        instanceStartIMServer();
                    }
                });
                if (asyncEventPipeline != null) {
                    // Checks again after 8000 ms. The loop ends once the service is found alive,
                    // or when the app goes to the background or IM is stopped.
                    asyncEventPipeline.queueEvent(this.socketRescueRunnable, 8000);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A failed check is also retried after 8000 ms, so one error does not end the rescue
            // loop.
            if (asyncEventPipeline != null) {
                asyncEventPipeline.queueEvent(this.socketRescueRunnable, 8000);
            }
        }
    };

}
