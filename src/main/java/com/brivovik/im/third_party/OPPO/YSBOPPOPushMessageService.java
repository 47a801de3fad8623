/*
 * Receives Heytap data messages through the compatible callback service. Each message is
 * serialized to JSON and loaded into an OppoNotificationMessage. The result is then wrapped as a
 * pass-through push model, with null as the second argument, and broadcast.
 */
package com.brivovik.im.third_party.OPPO;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.eltetor.common.JsonHelper;
import com.eltetor.core.BaseModel;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBOPPOPushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        BaseModel oppoNotificationMessage=new OppoNotificationMessage();
        String json = JsonHelper.object2Json(message);
        oppoNotificationMessage.setModelByJson(json);
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context, ThirdPartyMessageReceiveHandler.getPassThroughMessageModel(oppoNotificationMessage,null));
    }
}
