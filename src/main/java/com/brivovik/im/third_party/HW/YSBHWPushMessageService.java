/*
 * Acts as the Huawei HMS push service for pass-through messages and push tokens. Received messages
 * are only logged field by field, with nothing forwarded. Each non-empty token is handed to
 * ThirdPartyMessageTransferHelper.sendToken with this service as the context. Token errors are
 * logged, and the delivery and send callbacks only defer to the base class.
 */
package com.brivovik.im.third_party.HW;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

/**
 * 透传 消息 接收 | 获取token
 */
public class YSBHWPushMessageService extends HmsMessageService {

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        super.onMessageDelivered(msgId,exception);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // A null message ends handling here, after the base class has already seen it, so no
        // getter runs on null.
        if (message == null) {
            return;
        }
        String Data = message.getData();
        String From = message.getFrom();
        String To = message.getTo();
        String MessageId = message.getMessageId();
        long SentTime = message.getSentTime();
        // String.valueOf turns the data map into printable text, and into the text "null" if the
        // map is null.
        String DataMap = String.valueOf(message.getDataOfMap());
        String MessageType = message.getMessageType();
        int Ttl = message.getTtl();
        String Token = message.getToken();
        LogUtil.LogMsg(YSBHWPushMessageService.class, "华为推送收到透传消息，内容为->\n get Data: " + Data +
                "\n getFrom: " + From +
                "\n getTo: " + To +
                "\n getMessageId: " + MessageId +
                "\n getSendTime: " + SentTime +
                "\n getDataMap: " + DataMap +
                "\n getMessageType: " + MessageType +
                "\n getTtl: " + Ttl +
                "\n getToken: " + Token);
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.LogMsg(YSBHWPushMessageService.class, "华为推送 收到新token -> " + token);
        // Empty or null tokens are logged but not sent, so the helper only ever receives a
        // non-empty token.
        if (!TextUtils.isEmpty(token)) {
            ThirdPartyMessageTransferHelper.sendToken(this, token);
        }
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId,exception);
    }

    @Override
    public void onTokenError(Exception exception) {
        super.onTokenError(exception);
        // String.valueOf yields the exception's toString, or "null" for a null exception, so
        // logging cannot throw here.
        String errMsg = String.valueOf(exception);
        LogUtil.LogMsg(YSBHWPushMessageService.class, "华为推送 获取token失败 -> " + errMsg);
    }

    @Override
    public void onTokenError(Exception exception, Bundle bundle) {
        super.onTokenError(exception, bundle);
        String errMsg = String.valueOf(exception);
        LogUtil.LogMsg(YSBHWPushMessageService.class, "华为推送 获取token失败 -> " + errMsg);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        // This overload gets the same log-and-forward handling as the single-argument one; the
        // bundle only goes to the base class.
        super.onNewToken(token, bundle);
        LogUtil.LogMsg(YSBHWPushMessageService.class, "华为推送 收到新token -> " + token);
        if (!TextUtils.isEmpty(token)) {
            ThirdPartyMessageTransferHelper.sendToken(this, token);
        }
    }
}
