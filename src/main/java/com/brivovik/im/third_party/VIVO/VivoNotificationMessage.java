package com.brivovik.im.third_party.VIVO;

import com.eltetor.core.BaseModel;

import java.util.Map;

/**
 * Copy of a vivo UPSNotificationMessage, filled from its JSON by YSBVIVOPushMessageReceiver, so
 * the clicked message travels in a ThirdPartyPushModel without the SDK class. params holds the
 * custom key-value pairs sent with the notification.
 */
public class VivoNotificationMessage extends BaseModel {
    public long msgId;
    public String title;
    public String content;
    public String skipContent;
    public Map<String, String> params;
}
