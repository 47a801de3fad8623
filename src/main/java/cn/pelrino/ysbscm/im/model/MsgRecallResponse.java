/*
 * Holds a recall reply: message id, code, message text and message type.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class MsgRecallResponse extends BaseModel {
    public String msgid;
    public int revokecode;
    public String revokemsg;
    public int msgtype;
}
