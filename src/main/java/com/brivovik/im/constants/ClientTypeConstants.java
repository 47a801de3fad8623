/*
 * Integer client type codes 1 to 8, each marked with the kind of client it stands for.
 * defaultOption's getClientType returns 0, which none of them uses.
 */
package com.brivovik.im.constants;

public class ClientTypeConstants {


    public static final int CLIENT_TYPE_PRO = 1;//处方

    public static final int CLIENT_TYPE_PUBLIC = 2;// 非处方

    public static final int CLIENT_TYPE_SCM = 3;// 供应链

    public static final int CLIENT_TYPE_SALESMAN = 4;//业务员

    public static final int CLIENT_TYPE_ANCHOR = 5;// 主播

    public static final int CLIENT_TYPE_AUDIENCE = 6;// 观众

    public static final int CLIENT_TYPE_GROUP = 7;// 群聊

    public static final int CLIENT_TYPE_OFFICIAL_CUSTOMER = 8;// 官方客服

}
