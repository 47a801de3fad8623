/*
 * Carries a call's outcome as a success flag, message text, a result object and a caller tag. The
 * three-argument constructor turns any message object into its toString text and keeps null as
 * null.
 */
package com.eltetor.core;

/**
 * 函数返回值：是否成功、提示信息、携带的结果对象
 */
public class CoreFuncReturn {
    /**
     * 是否成功
     */
    public boolean isOK;
    /**
     * 提示信息
     */
    public String msg;
    /**
     * 返回结果（如接口返回的字符串、数据库游标）
     */
    public Object tag;
    /**
     * 调用方附带的标记，原样带回
     */
    public Object tag2;

    public CoreFuncReturn() {
    }

    public CoreFuncReturn(boolean isOK) {
        this.isOK = isOK;
    }

    public CoreFuncReturn(boolean isOK, Object msg, Object tag) {
        this.isOK = isOK;
        this.msg = msg == null ? null : msg.toString();
        this.tag = tag;
    }

    public CoreFuncReturn(boolean isOK, String msg, Object tag, Object tag2) {
        this(isOK, msg, tag);
        this.tag2 = tag2;
    }
}
