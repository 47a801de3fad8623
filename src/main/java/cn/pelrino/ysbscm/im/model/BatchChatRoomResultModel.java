/*
 * Wraps a list of ChatRoomInfo entries returned as one result.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class BatchChatRoomResultModel extends BaseModel {
    public List<ChatRoomInfo> chatRoomList;
}
