/*
 * Message key constant used by customer-service chat for automatic replies.
 */
package cn.pelrino.ysbscm.component.customerservice;

public class ChatConst {
    public static final String MEDIA_KEY_AUTO_REPLY = "SOCKET_QA_1";
}
