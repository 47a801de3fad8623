/*
 * Integer codes for message content kinds, grouped by business area, plus isSupportType, which
 * checks a code against a fixed range. Most codes lie between 1 and 45. LOCAL_ROBOT, LOCAL_HINT
 * and LOCAL_HINT_CENTER sit far above that range, near 65281.
 */
package com.brivovik.im.constants;

public class MediaTypeConstants {
    public static final int PICTURE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;
    public static final int TEXT = 4;

    public static boolean isSupportType(int type) {
        // Only 1 to 19 inclusive passes. TEXT (4) and PRODUCT_RECOMMENDATION_FROM_SCM (19) return
        // true. YOU_WANT_TO_ASK_QUESTION (20), every later code, and the LOCAL_ values return
        // false. Any new code above 19 is rejected unless this bound changes.
        return type >= 1 && type <= 19;
    }


    public static final int HINT = 6;

    public static final int OVERSEA_DRUG = 7;


    public static final int ROBOT = 8;

    public static final int STICKER = 9;

    public static final int REFUND_ALERT = 13;

    public static final int ALERT = 14;

    /**
     * 65282 is 0xFF02, which falls between LOCAL_HINT (0xFF01) and LOCAL_HINT_CENTER (0xFF03)
     * further down.
     */
    public static final int LOCAL_ROBOT = 65282;
    public static final int FILE = 15;

    public static final int LOGISTICS = 16;//物流动态
    public static final int REFUND_TRANSFER_INITIAL = 17;//退款介入进度

    public static final int REFUND_TRANSFER_RESULT = 18;


    /*********处方****************/
    public static final int ORDER = 5;
    public static final int ORDER_AFTER_SALE = 10;//售后列表

    public static final int PRODUCT_CONSULT = 11;//商品列表


    /******供应链***********/

    public static final int PRODUCT_RECOMMENDATION_FROM_SCM = 19;//供应链推荐商品

    /**
     * This is the first code past isSupportType's upper bound of 19, so this card and every one
     * after it is reported as unsupported.
     */
    public static final int YOU_WANT_TO_ASK_QUESTION = 20;//售后顾问 推荐问题（你想咨询什么问题）

    public static final int QUERY_ORDER_CARD = 21;//售后查询订单(通过物流、通过历史历程)

    public static final int ORDER_LOGISTICS_CARD = 22;//自助物流卡片

    public static final int ABNORMAL_ORDER_REMIND = 23;

    public static final int SMART_REPLY_TEXT = 24;
    public static final int UPDATE_CERT = 25;//更换资质卡片

    public static final int GET_SEND_TIME = 26;

    public static final int URGE_SEND = 27;// 催快递卡片

    public static final int ISSUE_LOGISTIC = 28;//发错货卡片

    public static final int ONLY_REFUND = 29;//仅退款申请卡片

    public static final int SIGN_FOR_ORDER_GUIDANCE_CARD = 30;//签收订单指导

    public static final int SIGN_FOR_ORDER_PRODUCT = 31;//签收顾客在购药流程中签收了不应该签收的商品

    public static final int SIGN_FOR_ORDER_INVOICE = 32;//签收顾客在购药流程中签收了不应该签收的发票

    public static final int SIGN_FOR_ORDER_CAMP = 33;//签收顾客在购药流程中签收了错误阵营的包裹

    public static final int SIGN_FOR_ORDER_NOT_SIGNED = 34;//签收顾客点击至我未签收时
    /**
     * 0xFF01 is 65281 and 0xFF03 is 65283, both outside isSupportType's range.
     */
    public static final int LOCAL_HINT = 0xFF01;
    public static final int LOCAL_HINT_CENTER = 0xFF03;

    public static final int ROBOT_REPLY_TREE_AFTER_SALE = 36;

    public static final int URGE_SEND_SUPPLY = 37;

    public static final int BOOKING_PRODUCTS_TIP = 38; //意向商品不足提示
    public static final int BOOKING_PRODUCTS_ORDER = 39;     //意向商品订单提示
    public static final int BOOKING_PRODUCTS_PAY = 40;   //意向商品订单支付提示

    public static final int AFTER_SALE_AWAITING_HANDLE = 41;    //待处理售后卡片
    public static final int OFFICIAL_CUSTOMER_SERVER = 42;    //官方客服卡片
    public static final int NEW_ORDER_CARD_WITH_BUTTON = 44;    //带按钮的订单卡片
    public static final int NONE_ORDER_CARD_WITH_BUTTON = 45;    //未购买订单卡片

}
