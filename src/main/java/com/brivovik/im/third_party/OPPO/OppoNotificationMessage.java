package com.brivovik.im.third_party.OPPO;

import com.eltetor.core.BaseModel;

/**
 * Copy of an OPPO DataMessage, filled from its JSON by YSBOPPOPushMessageService, so the message
 * travels in a ThirdPartyPushModel without the SDK class.
 */
public class OppoNotificationMessage extends BaseModel {
    public String messageID;
    public String taskID;
    public String title;
    public String content;
    public String description;
}
