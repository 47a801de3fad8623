/*
 * Integer message type codes. Codes 1 to 11 carry summaries above them. 12 to 19 cover
 * notifications, flagged-word results and recall, 22 is a floating message, and 30 to 47 cover
 * live-room events and log upload. No constant here uses 20, 21 or 23 to 29.
 */
package com.brivovik.im.constants;

public class MessageTypeConstants {
    /// <summary>
    /// 普通公告
    /// </summary>
    public static final int MSG_TYPE_ANNOUNCEMENT = 1;
    /// <summary>
    /// 定点发送
    /// </summary>
    public static final int MSG_TYPE_SYS_TO_SINGLE_USER = 2;
    /// <summary>
    /// 自动激活
    /// </summary>
    public static final int MSG_TYPE_HORTATION = 3;
    /// <summary>
    /// 聊天消息
    /// </summary>
    public static final int MSG_TYPE_CHAT = 4;
    /// <summary>
    /// 接收订单消息
    /// </summary>
    public static final int MSG_TYPE_ORDER_BROADCAST = 5;
    /// <summary>
    /// 取消订单消息
    /// </summary>
    public static final int MSG_TYPE_ORDER_CANCEL_BROADCAST = 6;
    /// <summary>
    /// 订单报价
    /// </summary>
    public static final int MSG_TYPE_ORDER_PRICE_OFFER = 7;
    /// <summary>
    /// 订单支付完成
    /// </summary>
    public static final int MSG_TYPE_ORDER_PAY_COMPLETE_BROADCAST = 8;
    /// <summary>
    /// 用户被踢
    /// </summary>
    public static final int MSG_TYPE_HAS_BEEN_KIT = 9;
    /// <summary>
    /// 此账号已在其他客户端上登录
    /// </summary>
    public static final int MSG_TYPE_GO_OFFLINE = 10;
    /// <summary>
    /// 离线通知
    /// </summary>
    public static final int MSG_TYPE_HAS_UNREAD_NOTIFICATION = 11;

    /**
     * Codes from 12 on have no summary, so the name is the only description.
     */
    public static final int MSG_TYPE_REALNAME_BOUND_NOTIFICATION = 12;

    public static final int MSG_TYPE_ASSIGN_TO_DELIVERY = 13;

    public static final int MSG_TYPE_SERVER_TO_USER_CHAT = 14;//服务器聊天


    public static final int MSG_TYPE_UPDATE_NOTIFICATION = 15;//版本更新通知


    public static final int MSG_TYPE_SCM_ONLY_NOTIFY_MSG_READED = 16;//供应链仅通知消息已读

    /**
     * The name matches the onMessageSendFailIncludeDirtyWord callback and
     * STATUS_TYPE_SEND_FAIL_DIRTY_WORD. Those are separate tables with their own numbers, 17 here
     * and 14 there.
     */
    public static final int MSG_TYPE_MSG_INCLUDE_DIRTY_WORD = 17;

    /**
     * 18 and 19 are named as a recall request and the response to it.
     */
    public static final int MSG_TYPE_MSG_TO_RECALL = 18;

    public static final int MSG_TYPE_MSG_RESPONSE_RECALL = 19;

    /**
     * 22 follows 19 directly in this class, leaving 20 and 21 unassigned.
     */
    public static final int MSG_TYPE_FLOATING_MSG = 22;

    /**
     * Live-room codes run from 30 to 46 without gaps. The same numbers mean other things in
     * MediaTypeConstants, where 36 is ROBOT_REPLY_TREE_AFTER_SALE. A code is only meaningful
     * together with the table it was read against.
     */
    public static final int MSG_TYPE_LIVE_ANCHOR_START_LIVE = 30;//主播开启直播间

    public static final int MSG_TYPE_LIVE_ANCHOR_STOP_LIVE = 31;//主播停止直播间

    public static final int MSG_TYPE_LIVE_AUDIENCE_ENTER = 32;//听众进入直播间

    public static final int MSG_TYPE_LIVE_AUDIENCE_LEAVE = 33;//听众离开直播间

    public static final int MSG_TYPE_LIVE_ANCHOR_COME_BACK = 34;//主播回来

    public static final int MSG_TYPE_LIVE_ANCHOR_LEAVE = 35;//主播离开

    public static final int MSG_TYPE_LIVE_AUDIENCE_CLICK_LIKE = 36;//听众给直播点赞

    public static final int MSG_TYPE_LIVE_UPDATE_LVB_NUMBER = 37;//更新直播间人数

    public static final int MSG_TYPE_LIVE_AUDIENCE_SEND_CHAT = 38;//听众发聊天消息

    public static final int MSG_TYPE_LIVE_ANCHOR_PUSH_COUPON = 39;//推券

    public static final int MSG_TYPE_LIVE_ANCHOR_INTRODUCE_PRODUCT = 40;//讲解商品

    public static final int MSG_TYPE_LIVE_ANCHOR_STOP_INTRODUCE_PRODUCT = 41;//停止讲解商品

    public static final int MSG_TYPE_LIVE_ANCHOR_BAN = 42;//主播封禁

    public static final int MSG_TYPE_LIVE_ANCHOR_GIVE_RED_ENVELOPES = 43;//下发红包

    public static final int MSG_TYPE_LIVE_ANCHOR_CLOSE_RED_ENVELOPES = 44;//关闭红包

    public static final int MSG_TYPE_LIVE_ANCHOR_PUSH_SPECIAL_PAGE_SN = 45;//切换特价页sn

    public static final int MSG_TYPE_LIVE_ANCHOR_PUSH_URL = 46;//小窗口Url推送

    /**
     * 47 follows the live-room range but names a log upload, not a live-room event.
     */
    public static final int MSG_TYPE_UPLOAD_LOG = 47;
}
