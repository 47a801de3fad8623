/*
 * Abstract timer contract: subscribers are added and unregistered, and subclasses implement how
 * start, stop and destroy behave.
 */
package com.eltetor.common.timer;

import com.eltetor.common.timer.subscriber.TimerInterface;

/**
 * 定时器：按间隔回调已注册的 TimerInterface
 */
public abstract class BaseTimer {

    public abstract void addTicker(TimerInterface timerInterface);

    public abstract void unregisterTicker(TimerInterface timerInterface);

    public abstract void start();

    public abstract void stop();

    public abstract void destroy();
}
