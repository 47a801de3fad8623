/*
 * Holds one block of read-broadcast records together with a boolean over flag.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class HttpReadStateChatMsgBlockModel extends BaseModel {
    public List<MessageReadBroadcastModel> readMessageDTOS;
    public boolean over;
}
