/*
 * Plain holder of a chat user's name, phone, avatar, type and long id.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class ChatUserInfoModel extends BaseModel {
    public String name;
    public String phone;
    public String avatar;
    public int userType;
    public long userId;
}
