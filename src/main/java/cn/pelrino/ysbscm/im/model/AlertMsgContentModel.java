/*
 * Holds an alert body text together with a user type and id.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class AlertMsgContentModel extends BaseModel {
    public String body;
    public int userType;
    public int userId;

}
