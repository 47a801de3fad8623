/*
 * Abstract Service base that refuses binding and gives subclasses log helpers that pass the
 * runtime class to LogUtil, so entries name the concrete service.
 */
package com.eltetor.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eltetor.common.logger.LogUtil;

/**
 * Service 基类，提供以自身类名为标签的日志方法
 */
public abstract class BaseService extends Service {

    /**
     * 默认不支持绑定
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    protected void logMsg(String msg) {
        LogUtil.LogMsg(getClass(), msg);
    }

    protected void logErr(Exception e) {
        LogUtil.LogErr(getClass(), e);
    }
}
