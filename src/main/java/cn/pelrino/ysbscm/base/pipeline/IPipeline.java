package cn.pelrino.ysbscm.base.pipeline;

import android.os.Handler;

/**
 * 隧道接口
 */
public interface IPipeline
{
    String getName();

    /**
     * In AsyncEventPipeline this turns false on quit(), and queueEvent then only logs and drops
     * runnables.
     */
    boolean isStarted();

    // 异步执行runnable
    // atFrontOfQueue = true  加入到队首后执行
    // atFrontOfQueue = false 加入到队尾
    void queueEvent(Runnable runnable, boolean atFrontOfQueue);

    // 异步执行runnable，加入到队尾
    void queueEvent(Runnable runnable);

    // 异步执行runnable，延时执行
    void queueEvent(Runnable runnable, long delayMillis);

    // 结束隧道，意味着不再允许消息入队
    void quit();

    // 在主线程获取异步线程Handler
    Handler getHandler();

    // 休眠
    void sleep();

    // 唤醒
    void wake();
}
