/*
 * Gives subclasses message and exception logging that tags each entry with their runtime class
 * through LogUtil.
 */
package com.eltetor.core;

import com.eltetor.common.logger.LogUtil;

/**
 * 框架中大部分类的基类，提供以自身类名为标签的日志方法
 */
public class BaseObject {

    protected void logMsg(String msg) {
        LogUtil.LogMsg(getClass(), msg);
    }

    protected void logErr(Exception e) {
        LogUtil.LogErr(getClass(), e);
    }
}
