/*
 * Holds one block of ChatMessage records together with a boolean over flag.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class HttpChatHistoryBlockModel extends BaseModel {
    public List<ChatMessage> chatMessageDTOS;
    public boolean over;
}
