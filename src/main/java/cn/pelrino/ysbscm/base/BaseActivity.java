/*
 * Base for the app's activities that adds slide transitions on every start and finish, wraps the
 * content in a Gloading holder, and reports screen visibility to the tracker. onCreate must run
 * before any show or hide method, because it creates the holder and the shared
 * mGlobalLoadingHolderBundle that those methods write into and re-apply. The holder's retry action
 * forwards to whatever onRefreshClickListener holds at tap time, and showFailedLoading is what
 * sets it. When AppStatusManager reports -1, onCreate hides the page and relaunches the package's
 * launch activity in a fresh task.
 */
package cn.pelrino.ysbscm.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.globalloading.GlobalLoadingConst;
import cn.pelrino.ysbscm.ysbanalytics.YsbTrackerManager;

import com.billy.android.loading.Gloading;
import com.eltetor.baseview.TITActivity;
import com.eltetor.common.logger.LogUtil;

/**
 * 描述：所有Activity的基类，集成多张通用方法
 */
public abstract class BaseActivity extends TITActivity{
    
    public static final String toFlag = "toActivity";
    //--全局加载提示--//
    public Gloading.Holder mGlobalLoadingHolder;
    //处理加载文案 每个地方都不同 使用此属性 使得一个地方设定即可
    public Bundle mGlobalLoadingHolderBundle;
    //用做处理刷新动作 贯穿整个Activity
    public View.OnClickListener onRefreshClickListener;

    @Override
    public void finish() {
        // The exit animation is applied right after super.finish() so that it replaces the default
        // transition for this closing activity.
        super.finish();
        overridePendingTransitionExit();
    }

    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实例化一个全局加载提示（在你需要放置提示的Activity中的contentView外层套一个FrameLayout）
        mGlobalLoadingHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
            @Override
            public void run() {
                //如果存在则使用
                if (null != onRefreshClickListener) {
                    onRefreshClickListener.onClick(mGlobalLoadingHolder.getWrapper().findViewById(R.id.iv_failed_logo));
                }
            }
        });
        //处理加载文案
        mGlobalLoadingHolderBundle = new Bundle();
        // The overlay is offset from the top by the nav_height_default dimension in pixels, and
        // this value stays in the bundle for every later show call.
        mGlobalLoadingHolderBundle.putInt(GlobalLoadingConst.KEY_TOP_MARGIN,
                getResources().getDimensionPixelOffset(R.dimen.nav_height_default));
        mGlobalLoadingHolder.withData(mGlobalLoadingHolderBundle);


        int status = AppStatusManager.getInstance().getAppStatus();
        if (status == -1) {
			// The status is set to 1 before relaunching so that this branch does not match -1
			// again in the activity the relaunch creates, as long as the manager keeps the value.
			AppStatusManager.getInstance().setAppStatus(1);
            //隐藏当前界面
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            // Alpha 0 keeps the stale page invisible during the relaunch; findViewById can return
            // null this early, hence the check.
            if (root != null) root.setAlpha(0);
            //restart application
            Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);  //必加，否则无效
            // This call goes through the overridden startActivity, so the enter slide animation
            // also plays.
            startActivity(intent);
            LogUtil.LogMsg(getClass(), "restartApp");
		}
    }

	/**
	 * The failed state is shown first and the listener stored after; the order is harmless because
	 * the retry Runnable only reads the field when tapped.
	 */
	public void showFailedLoading(View.OnClickListener onClickListener) {
        mGlobalLoadingHolder.showLoadFailed();
        onRefreshClickListener = onClickListener;
    }

    @Override
    public void showLoadingView() {
        // Both loading methods write the background key into the same bundle, so the colour from
        // the last call stays there next to the top margin, and withData re-applies the whole
        // bundle before showing.
        mGlobalLoadingHolderBundle.putInt(GlobalLoadingConst.KEY_STYLE_LOADING_BG_COLOR, getResources().getColor(R.color._00ffffff));
        mGlobalLoadingHolder.withData(mGlobalLoadingHolderBundle);
        mGlobalLoadingHolder.showLoading();
    }

    /**
     * A white background colour is written into the shared bundle before showing.
     */
    public void showLoadingViewWithWhiteBg() {
        mGlobalLoadingHolderBundle.putInt(GlobalLoadingConst.KEY_STYLE_LOADING_BG_COLOR, Color.WHITE);
        mGlobalLoadingHolder.withData(mGlobalLoadingHolderBundle);
        mGlobalLoadingHolder.showLoading();
    }

    @Override
    public void hideLoadingView() {
        // Hiding is done by switching the holder to its success state.
        mGlobalLoadingHolder.showLoadSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported with the activity's local class name and the lifecycle
        // event as its label.
        YsbTrackerManager.getInstance().screenTrack(this,getLocalClassName(),"onResume");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        YsbTrackerManager.getInstance().screenTrack(this,getLocalClassName(),"onPause");
    }

    public void showEmpty(){
        mGlobalLoadingHolder.showEmpty();
    }
}
