package com.brivovik.im;

/**
 * IM 连接状态监听。IMManager 在主线程把 IMService 的连接状态广播转成这些回调。
 */
public interface IMStatusListener {
    void onConnecting();

    void onConnected();

    void onDisconnecting();

    void onDisconnected();

    /**
     * 连接异常，异常信息只写入日志，这里不带参数。
     */
    void onException();
}
