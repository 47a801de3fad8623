/*
 * Collects static entry points that open each live-streaming page, plus the licence setup the live
 * SDK needs. Every page method except enterLiveAuthorityActivity does one of two things. It either
 * starts its activity with a plain Intent or delegates to that activity's own newInstance, which
 * takes the extras the page needs. The authority page is opened so that an existing instance is
 * reused and everything above it is closed. None of these calls adds FLAG_ACTIVITY_NEW_TASK, so
 * the context passed in is expected to be an Activity.
 */
package cn.pelrino.ysbscm.component.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pelrino.ysbscm.component.live.activity.CreateLiveActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityUpLoadActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveEventLookActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePlaybackActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePredictionListActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveProtocolActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePusherActivity;
import cn.pelrino.ysbscm.component.live.activity.MyLiveActivity;
import cn.pelrino.ysbscm.component.live.activity.MyLiveGoodsActivity;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackInputParam;

import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;

/**
 * 直播：各页面入口与直播 SDK 的 licence 设置
 */
public class LiveManager {

    /**
     * The live SDK's licence URL and key are issued to the app's maker and are not part of this
     * source; none is made here, so the SDK's licence check fails and pushing reports it (-5).
     */
    private static final String LICENCE_URL = "";
    private static final String LICENCE_KEY = "";

    /**
     * 设置直播 SDK 的 licence，应用启动时调用
     */
    public static void initLicence(Context context) {
        // The licence is set on the shared TXLiveBase instance, not on any single pusher or player
        // object.
        TXLiveBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY);
    }

    /**
     * 创建直播
     */
    public static void enterCreateLiveActivity(Context context) {
        CreateLiveActivity.newInstance(context);
    }

    /**
     * 直播预告列表
     */
    public static void enterLivePredictionListActivity(Context context) {
        context.startActivity(new Intent(context, LivePredictionListActivity.class));
    }

    /**
     * 我的直播
     */
    public static void enterMyLiveActivity(Context context) {
        context.startActivity(new Intent(context, MyLiveActivity.class));
    }

    /**
     * 我的直播商品
     */
    public static void enterMyLiveGoodsActivity(Context context) {
        context.startActivity(new Intent(context, MyLiveGoodsActivity.class));
    }

    /**
     * 直播权限页。申请提交后回到已打开的权限页（onNewIntent 刷新状态），其上的协议页、上传页一并关闭
     *
     * @param status 直播权限状态，见 GetLvbStatusModel
     * @param note   审核未通过的原因
     */
    public static void enterLiveAuthorityActivity(Context context, int status, String note) {
        // The page reads status and note from these two extras. CLEAR_TOP closes every activity
        // above an existing LiveAuthorityActivity in the task. SINGLE_TOP then hands this intent
        // to that instance instead of creating a second one. With no instance in the task, a fresh
        // one starts with these extras.
        Intent intent = new Intent(context, LiveAuthorityActivity.class);
        intent.putExtra(LiveAuthorityActivity.EXTRA_AUTHORITY_STATUS, status);
        intent.putExtra(LiveAuthorityActivity.EXTRA_AUTHORITY_STATUS_FAIL_REASON, note);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 直播协议
     */
    public static void enterLiveProtocolActivity(Context context) {
        context.startActivity(new Intent(context, LiveProtocolActivity.class));
    }

    /**
     * 上传直播授权资料
     */
    public static void enterLiveAuthorityUpLoadActivity(Context context) {
        context.startActivity(new Intent(context, LiveAuthorityUpLoadActivity.class));
    }

    /**
     * 推流页
     *
     * @param source 1 直接开播，2 预告，3 试播
     */
    public static void enterLivePusherActivity(Context context, int source, int lvbId, Bundle bundle) {
        // source, lvbId and bundle are forwarded unchanged to LivePusherActivity.newInstance,
        // which builds the intent itself.
        LivePusherActivity.newInstance(context, source, lvbId, bundle);
    }

    /**
     * 直播活动查看
     */
    public static void enterLiveEventLookActivity(Context context, int lvbId) {
        LiveEventLookActivity.newInstance(context, lvbId);
    }

    /**
     * 直播回放
     */
    public static void enterLivePlaybackActivity(Context context, int source, ArrayList<LivePlaybackInputParam> paramList, int listIndex) {
        LivePlaybackActivity.newInstance(context, source, paramList, listIndex);
    }
}
