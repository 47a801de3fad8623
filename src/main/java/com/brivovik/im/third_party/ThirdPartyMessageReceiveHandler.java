/*
 * Base class for push event callbacks, with empty default methods, plus static factories that
 * build a ThirdPartyPushModel tagged with a flag and a matching name.
 * ThirdPartyPushManager.onMessageToUIThread switches on the model's flag to call the matching
 * callback, so a flag built here decides which method runs. Subclasses override only the events
 * they need.
 */
package com.brivovik.im.third_party;

import android.os.Bundle;

import com.brivovik.im.third_party.model.ThirdPartyPushModel;

import java.io.Serializable;

/**
 * 第三方消息接收事件
 */
public class ThirdPartyMessageReceiveHandler {
    /**
     * Flags 1 to 4 pair with the four MSG_ names below; the flag, not the name, drives dispatch.
     */
    public static final int FLAG_TOKEN = 1;
    public static final int FLAG_PASS_THROUGH_MESSAGE = 2;
    public static final int FLAG_NOTIFICATION_MESSAGE = 3;
    public static final int FLAG_NOTIFICATION_MESSAGE_CLICKED = 4;

    public static final String MSG_TOKEN = "token";
    public static final String MSG_PASS_THROUGH_MESSAGE = "passThroughMessage";
    public static final String MSG_NOTIFICATION_MESSAGE = "notificationMessage";
    public static final String MSG_NOTIFICATION_MESSAGE_CLICKED = "notificationMessageClicked";

    /**
     * Shared builder for the three message kinds, which differ only in flag and name.
     */
    private static ThirdPartyPushModel getMessageModel(int flag, String msg, Serializable serializable, Bundle bundle) {
        ThirdPartyPushModel model = new ThirdPartyPushModel();
        model.flag = flag;
        model.msg = msg;
        model.serializableExtra = serializable;
        model.bundleExtra = bundle;
        return model;
    }

    public static ThirdPartyPushModel getNotificationClickedMessageModel(Serializable serializable, Bundle bundle) {
        return getMessageModel(FLAG_NOTIFICATION_MESSAGE_CLICKED, MSG_NOTIFICATION_MESSAGE_CLICKED, serializable, bundle);
    }

    public static ThirdPartyPushModel getNotificationMessageModel(Serializable serializable, Bundle bundle) {
        return getMessageModel(FLAG_NOTIFICATION_MESSAGE, MSG_NOTIFICATION_MESSAGE, serializable, bundle);
    }

    public static ThirdPartyPushModel getPassThroughMessageModel(Serializable serializable, Bundle bundle) {
        return getMessageModel(FLAG_PASS_THROUGH_MESSAGE, MSG_PASS_THROUGH_MESSAGE, serializable, bundle);
    }

    /**
     * The token is kept as serializableExtra because String is Serializable, and the bundle stays
     * unset; the manager casts it back to String for onReceiveToken.
     */
    public static ThirdPartyPushModel getTokenMessageModel(String token) {
        ThirdPartyPushModel model = new ThirdPartyPushModel();
        model.flag = FLAG_TOKEN;
        model.msg = MSG_TOKEN;
        model.serializableExtra = token;
        return model;
    }

    /**
     * 接收到三方推送的 唯一标识
     *
     * @param token
     */
    public void onReceiveToken(String token) {
    }

    /**
     * 接收到三方推送的透传信息
     *
     * @param model
     */
    public void onReceivePassThroughMessage(ThirdPartyPushModel model) {

    }

    /**
     * 接收到三方推送的 通知消息
     *
     * @param model
     */
    public void onReceiveNotificationMessage(ThirdPartyPushModel model) {

    }

    /**
     * 点击通知栏消息的信息
     *
     * @param model
     */
    public void onNotificationMessageClick(ThirdPartyPushModel model) {

    }
}
