/*
 * Holds one room chat message: the sender's store id, store title and text.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播间对话的消息
 */

public class LiveCommentMsgModel extends BaseModel{
    public int storeid;
    public String storetitle;
    public String content;
}
