/*
 * Sets up the app process: attachBaseContext installs MultiDex, then the base class's initApp hook
 * runs here in a fixed order. That order is preferences, screen and image loader, database,
 * logging, loading views, server domain selection, upload and dialog config, then the analytics,
 * video and live SDKs. SharedPreferencesHelper must be ready before the logging check and the
 * stored-domain lookup, because both read from it. appExit tears the process down from any point,
 * and an app-state listener shows a toast whenever the app goes to the background.
 */
package cn.pelrino.ysbscm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.pelrino.tcvideolib.VideoMakerManager;
import cn.pelrino.ysbfileuploader.api.NetworkConfig;
import cn.pelrino.ysblog.YSBLog;
import cn.pelrino.ysbscm.base.globalloading.GlobalLoadingTipsAdapter;
import cn.pelrino.ysbscm.base.views.YSBLoadingDialog;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.config.AppDomain;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.log.YSBLogHelper;

import com.billy.android.loading.Gloading;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.eltetor.TITApplication;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.ImageLoadInitHelper;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.serverselector.DevModeManager;
import com.eltetor.web.serverselector.ServerDomain;
import com.eltetor.web.serverselector.ServerSelectorOption;
import com.umeng.commonsdk.UMConfigure;

public class YSBSCMApplication extends TITApplication {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static IWXAPI api;

    public static boolean isInitIFlytek = false;

    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";

    /**
     * Registers GlobalLoadingTipsAdapter as Gloading's default adapter, with debug output off, so
     * later Gloading wrappers in the app use it.
     */
    private static void initGlobalLoading() {
        Gloading.debug(false);
        Gloading.initDefault(new GlobalLoadingTipsAdapter());
    }

    private void initSDK() {
        preInitUM();
    }

    private void initYSBLog() {
        // The file logger starts only once this preference holds a non-empty value. The LogUtil
        // listener below is registered either way.
        if(!TextUtils.isEmpty(SharedPreferencesHelper.getUserDefault("WELCOME_LAST_SHOW_GUIDE_VERSION",String.class))) {
            YSBLogHelper.instance.initLog(this);
        }
        // Forwards LogUtil info and error messages to YSBLog, tagged with the caller's simple
        // class name. The fromjs flag is ignored.
        LogUtil.addLogListener(new LogUtil.OnLogListener() {
            @Override
            public void onInfoLog(Class c, String s, boolean fromjs) {
                    YSBLog.i(c.getSimpleName(), s);
            }

            @Override
            public void onErrorLog(Class c, String s, Exception e, boolean fromjs) {
                YSBLog.e(c.getSimpleName(), s,e);
            }
        });
    }

    private void preInitUM(){
        UMConfigure.preInit(this, UM_APP_KEY, "Umeng");
    }

    /**
     * Calls the base class's finishToActivity with HomeActivity, then finishes HomeActivity if
     * getActivity still finds it. It then kills this package's background processes and ends the
     * VM. Any exception is only printed, and the process keeps running.
     */
    public void appExit() {

        try {
            finishToActivity(HomeActivity.class);
            Activity home = getActivity(HomeActivity.class);
            if (home != null) {
                home.finish();
            }

            ActivityManager _manager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
            _manager.killBackgroundProcesses(getPackageName());
            System.exit(0);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext so that classes in secondary dex files
        // can load before initApp runs.
        MultiDex.install(this);
    }

    @Override
    public void initApp() {

        // Must stay first, because initYSBLog and the domainName read below both go through
        // SharedPreferencesHelper.
        SharedPreferencesHelper.init(YSBSCMApplication.this, getPackageName());

        ScreenUtil.init(this);


        ImageLoadInitHelper.initImageLoader(this, false);

        //初始化
        initDataBase();
        initYSBLog();

        //一些设置
        initGlobalLoading();
        //开发模式控制类
        String domainName = SharedPreferencesHelper.getUserDefault("domainName", String.class);
        // Migrates a saved domain by swapping "misc-ysb" for "scm-api"; for example,
        // "a.misc-ysb.b" becomes "a.scm-api.b". The result is set on DevModeManager before init
        // builds the server list.
        if (domainName != null && domainName.contains("misc-ysb")) {
            domainName = domainName.replace("misc-ysb","scm-api");
            DevModeManager.setCurrentDomain(domainName);
        }

        // Release is the default server, and the test, pre-release and east-region servers are the
        // selectable alternatives. Logging is disabled for the default domain.
        DevModeManager.init(new ServerSelectorOption.Builder()
                .setDefault(AppDomain.ReleaseDomain.serverName, AppDomain.ReleaseDomain.serverURL)//线上环境
                .addServer(AppDomain.TestDomain.serverName,AppDomain.TestDomain.serverURL)//测试环境
                .addServer(AppDomain.RCDomain.serverName,AppDomain.RCDomain.serverURL)//预生产环境
                .addServer(AppDomain.HDDomain.serverName,AppDomain.HDDomain.serverURL)//华东环境
                .setIsDefaultDomainLogDisable(true)//默认域名 关闭日志
                .build());


        //设置上传路径
        NetworkConfig.INSTANCE.init(HTTPConfig.DOMAIN.replace("scm-api/", ""), false);

        //设置dialog
        LoadingDialogManager.getInstance().init(YSBLoadingDialog.class.getName());
        //设置log
        LogUtil.setIsLog(false);

        // At present this only pre-initialises UMConfigure with UM_APP_KEY and the channel
        // "Umeng".
        initSDK();

        //视频
        VideoMakerManager.addKey(this);
        //直播
        LiveManager.initLicence(this);

        // On backgrounding, shows a short toast with the app label followed by "进入后台运行".
        addAppStateChangeListener(new OnAppStateChangeListener() {
            @Override
            public void onForegrounded() {
            }

            @Override
            public void onBackgrounded() {
                ToastUtils.showShort(getPackageManager().getApplicationLabel(getApplicationInfo()) + "进入后台运行");
            }
        });
    }

    /**
     * DBFixHelper.fix runs before SCMDBManager.init, so any repair is done before the manager is
     * set up.
     */
    public void initDataBase() {
        DBFixHelper.fix();
        SCMDBManager.init();
    }


    @Override
    public boolean isDebug() {
        // Always returns false, overriding the base class's debug check.
        return false;
    }
}
