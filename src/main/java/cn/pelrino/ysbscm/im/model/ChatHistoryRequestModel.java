/*
 * Plain holder of a user type and a long user id, with no behaviour.
 */
package cn.pelrino.ysbscm.im.model;

public class ChatHistoryRequestModel {
    public int userType;
    public long userId;
}
