/*
 * Holds one chat room member's avatar URL, nickname, user id and type.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class ChatRoomUserModel extends BaseModel {
    public String headUrl;
    public String nickName;
    public int userId;
    public int userType;
}
