/*
 * Implements the tracking interface on the UMeng SDK. init configures UMConfigure with the key
 * stored in the options under the UMeng channel name. screenTrack maps the pause and resume action
 * names to MobclickAgent calls, and eventTracker does nothing.
 */
package cn.pelrino.ysbscm.ysbanalytics.impl;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.ysbanalytics.YsbTrackerConst;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbEvent;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbTrackerOption;
import cn.pelrino.ysbscm.ysbanalytics.core.IYsbTracker;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * desc   : 友盟统计
 */

public class UMengAnalyticsTracker implements IYsbTracker {

    @Override
    public void init(Context context, @Nullable BaseYsbTrackerOption trackerOption) {
        // A null option means UMConfigure.init is never called.
        if (trackerOption == null){
            return;
        }
        UMConfigure.setLogEnabled(true);
        // An absent channel key reaches the SDK as an empty string, because getKey never returns
        // null.
        UMConfigure.init(context, trackerOption.getKey(YsbTrackerConst.TRACKER_CHANNEL_UMENG), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void screenTrack(@Nullable Activity activity, @Nullable Object object, @Nullable String action) {
        // Switching on a null String would throw a NullPointerException, so a null action returns
        // first.
        if (action == null){
            return;
        }
        // Action strings other than the two constants match no case and are ignored.
        switch (action){
            case YsbTrackerConst.TRACKER_SCREEN_ONPAUSE:
                MobclickAgent.onPause(activity);
                break;
            case YsbTrackerConst.TRACKER_SCREEN_ONRESUME:
                MobclickAgent.onResume(activity);
                break;
        }
    }

    @Override
    public void eventTracker(BaseYsbEvent event) {

    }
}
