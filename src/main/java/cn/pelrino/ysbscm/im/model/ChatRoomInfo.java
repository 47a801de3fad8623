/*
 * Describes one chat room: its id and name, the store it belongs to, and two lists of member
 * models.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ChatRoomInfo extends BaseModel {
    public int roomId;
    public String roomName;
    public int storeId;
    public String storeName;
    public List<ChatRoomUserModel> chatRoomUserList;
    public List<ChatRoomUserModel> chatRoomUserHisList;
}
