package cn.pelrino.ysbscm.base;

/**
 * 记录进程的启动状态：进程被系统回收后恢复页面时，状态仍为初值-1，BaseActivity据此从启动页重启应用；
 * 启动页（MainActivity）建立时设为1，表示本进程已正常启动
 */
public class AppStatusManager {

    private static final AppStatusManager sInstance = new AppStatusManager();

    /**
     * -1：进程新建，未经启动页；1：已正常启动
     */
    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return sInstance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
