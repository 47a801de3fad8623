/*
 * Forwards analytics calls from one shared instance to a UMeng-backed tracker, which is created on
 * the first init call. Before init, event and screen calls return without effect, so init must run
 * first for anything to be recorded.
 */
package cn.pelrino.ysbscm.ysbanalytics;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbEvent;
import cn.pelrino.ysbscm.ysbanalytics.base.BaseYsbTrackerOption;
import cn.pelrino.ysbscm.ysbanalytics.core.IYsbTracker;
import cn.pelrino.ysbscm.ysbanalytics.impl.UMengAnalyticsTracker;

/**
 * desc   :  接口使用类
 */
public class YsbTrackerManager implements IYsbTracker {

    /**
     * Created eagerly when the class loads, so every getInstance caller gets the same instance.
     */
    private static YsbTrackerManager mInstance = new YsbTrackerManager();

    private UMengAnalyticsTracker   trackerUM;

    private IYsbTracker             trackerGA;


    public static YsbTrackerManager getInstance(){
        return mInstance;
    }


    @Override
    public void eventTracker(BaseYsbEvent event) {
        // Events are dropped before init; the UMeng tracker receives them, and trackerGA too when set.
        if (trackerUM == null){
            return;
        }
        trackerUM.eventTracker(event);
        if (trackerGA != null){
            trackerGA.eventTracker(event);
        }
    }

    @Override
    public void init(Context context, @Nullable BaseYsbTrackerOption option) {
        // Repeated init calls keep the existing tracker and re-run its init with the new context
        // and option.
        if (trackerUM == null){
            trackerUM = new UMengAnalyticsTracker();
        }
        trackerUM.init(context, option);
    }

    @Override
    public void screenTrack(@Nullable Activity activity, @Nullable Object object, @Nullable String action) {
        // Screen tracking does nothing until init has created the tracker, and unlike eventTracker
        // only the UMeng tracker receives it.
        if (trackerUM == null){
            return;
        }
        trackerUM.screenTrack(activity, object, action);
    }
}
