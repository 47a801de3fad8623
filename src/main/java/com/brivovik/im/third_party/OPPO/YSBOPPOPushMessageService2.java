/*
 * Follows the same flow as the compatible service but extends DataMessageCallbackService. The
 * superclass handles the message with the application context. The DataMessage is copied into an
 * OppoNotificationMessage through a JSON round trip, then wrapped as a pass-through model and
 * broadcast.
 */
package com.brivovik.im.third_party.OPPO;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.eltetor.common.JsonHelper;
import com.eltetor.core.BaseModel;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBOPPOPushMessageService2 extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        BaseModel oppoNotificationMessage=new OppoNotificationMessage();
        String json = JsonHelper.object2Json(message);
        oppoNotificationMessage.setModelByJson(json);
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context, ThirdPartyMessageReceiveHandler.getPassThroughMessageModel(oppoNotificationMessage,null));
    }
}
