/*
 * Holds string keys shared by the tracking code: channel names used to look up values in tracker
 * options, and lifecycle action names that screenTrack switches on.
 */
package cn.pelrino.ysbscm.ysbanalytics;

public class YsbTrackerConst {

    /**
     * 友盟数据埋点
     */
    public static final String  TRACKER_CHANNEL_UMENG = "UMeng";

    /**
     * GoogleAnalytics
     */
    public static final String  TRACKER_CHANNEL_GA = "GoogleAnalytics";

    //页面生命周期回调

    /**
     * onPause回调
     */
    public static final String TRACKER_SCREEN_ONPAUSE = "onPause";

    /**
     * onResume回调
     */
    public static final String TRACKER_SCREEN_ONRESUME = "onResume";





}
