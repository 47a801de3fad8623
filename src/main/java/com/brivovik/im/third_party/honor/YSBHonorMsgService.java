/*
 * Receives Honor push SDK callbacks: pass-through data messages are only logged with their data,
 * id, type and version, while a new non-empty token is handed to ThirdPartyMessageTransferHelper,
 * which wraps it in a model and broadcasts it within the app.
 */
package com.brivovik.im.third_party.honor;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBHonorMsgService extends HonorMessageService {
    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
        if (msg == null) {
            return;
        }
        String data = msg.getData();
        long msgId = msg.getMsgId();
        int type = msg.getType();
        int version = msg.getVersion();
        LogUtil.LogMsg(YSBHonorMsgService.class, "华为推送收到透传消息，内容为->" + "\n get Data: " + data + "\n getMsgId: " + msgId + "\n getType: " + type + "\n getVersion: "
                + version);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.LogMsg(YSBHonorMsgService.class, "荣耀推送 收到新token -> " + token);
        // A null or empty token is dropped, so listeners never get a blank registration.
        if (!TextUtils.isEmpty(token)) {
            ThirdPartyMessageTransferHelper.sendToken(this, token);
        }
    }
}
