/*
 * Handles vivo push receiver callbacks. A new reg ID is only logged, because the manager sends the
 * token itself. A notification click is copied into a VivoNotificationMessage through JSON and
 * turned into a clicked-message model. That model opens ThirdPartyNotifyActivity and is then
 * broadcast.
 */
package com.brivovik.im.third_party.VIVO;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBVIVOPushMessageReceiver extends OpenClientPushMessageReceiver {


    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.LogMsg(YSBVIVOPushMessageReceiver.class, "收到token->" + regId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        BaseModel vivoNotificationMessage=new VivoNotificationMessage();
        String json = JsonHelper.object2Json(message);
        vivoNotificationMessage.setModelByJson(json);
        String notifyString = message.getContent();
        LogUtil.LogMsg(YSBVIVOPushMessageReceiver.class, "点击通知栏消息->" + notifyString);
        Intent intent = new Intent(context, ThirdPartyNotifyActivity.class);
        ThirdPartyPushModel model=ThirdPartyMessageReceiveHandler.getNotificationClickedMessageModel(vivoNotificationMessage,null);
        // The cast needs ThirdPartyPushModel to implement Parcelable, or this line throws
        // ClassCastException. The same model object is broadcast after the launch.
        intent.putExtra("from_self_message",(Parcelable) model);

        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
        LogUtil.LogMsg(YSBVIVOPushMessageReceiver.class, "拉起页面->" + ThirdPartyNotifyActivity.class.getName());
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context,model);
    }
}
