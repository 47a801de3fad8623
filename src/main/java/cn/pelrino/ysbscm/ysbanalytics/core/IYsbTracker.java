package cn.pelrino.ysbscm.ysbanalytics.core;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbEvent;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbTrackerOption;

/**
 * desc   :  事件埋点核心接口,自定义
 */

public interface IYsbTracker {


    /**
     * init 初始化
     */
    void init(@Nullable Context context, @Nullable  BaseYsbTrackerOption trackerOption);


    /**
     * screenTrack 页面生命周期埋点
     */
    void screenTrack(@Nullable Activity activity, @Nullable Object object, @Nullable String action);


    /**
     * eventTracker 事件通用埋点
     */
    void eventTracker(BaseYsbEvent event);




}
