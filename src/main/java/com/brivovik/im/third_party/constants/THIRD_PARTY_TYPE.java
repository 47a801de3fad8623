/*
 * Integer codes naming the push channel a device uses, with OTHER jumping from 5 to 9.
 * YSBHonorPushManager.getType returns HONOR.
 */
package com.brivovik.im.third_party.constants;

public class THIRD_PARTY_TYPE {
    /**
     * ios
     */
    public static final int IOS = 0;
    /**
     * 小米
     */
    public static final int XIAOMI = 1;
    /**
     * 华为
     */
    public static final int HUAWEI = 2;
    /**
     * OPPO
     */
    public static final int OPPO = 3;
    /**
     * VIVO
     */
    public static final int VIVO = 4;
    /**
     * 荣耀
     */
    public static final int HONOR = 5;
    /**
     * 其它
     */
    public static final int OTHER = 9;
}
