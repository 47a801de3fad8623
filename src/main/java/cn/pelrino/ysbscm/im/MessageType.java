/*
 * Integer codes for IM traffic. COMTYPE_ values cover connection-level packets such as acks,
 * heartbeats and auth, and MSGTYPE_ values cover message kinds.
 */
package cn.pelrino.ysbscm.im;

public class MessageType {
    public static final int COMTYPE_MESSAGE = 1;
    public static final int COMTYPE_CLIENT_ACK = 2;
    public static final int COMTYPE_CLIENT_HEARTBEAT = 3;
    public static final int MSGTYPE_CHAT = 4;
    public static final int COMTYPE_SERVER_ACK = 5;
    public static final int COMTYPE_AUTH = 6;
    public static final int COMTYPE_SERVER_HEARTBEAT = 7;

    // 系统消息，点对点发送
    public static final int MSGTYPE_SYS_TO_SINGLE_USER = 2;

    // 有订单的广播消息
    public static final int MSGTYPE_ORDER_BROADCAST = 5;

    // 提单取消的广播消息
    public static final int MSGTYPE_ORDER_CANCEL_BROADCAST = 6;

    public static final int MSGTYPE_ORDER_PRICE_OFFER = 7;

    public static final int MSGTYPE_ORDER_PAY_COMPLETE_BROADCAST = 8;
    /**
     * Codes are unique within each prefix but repeat across prefixes; for example, 9 is both
     * COMTYPE_AUTH_FAILED and MSGTYPE_HAS_BEEN_KIT. One switch therefore cannot use constants from
     * both families.
     */
    public static final int COMTYPE_AUTH_FAILED = 9;
    public static final int MSGTYPE_HAS_BEEN_KIT = 9;
    public static final int MSGTYPE_GO_OFFLINE = 10;
    public static final int MSGTYPE_HAS_UNREAD_NOTIFICATION = 11;
    public static final int MSGTYPE_REALNAME_BOUND_NOTIFICATION = 12;

}
