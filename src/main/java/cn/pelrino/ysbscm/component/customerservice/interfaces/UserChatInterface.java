/*
 * Lets a chat participant expose its numeric user id.
 */
package cn.pelrino.ysbscm.component.customerservice.interfaces;

/**
 * 用户聊天接口
 */
public interface UserChatInterface {

    long getUserid();
}
