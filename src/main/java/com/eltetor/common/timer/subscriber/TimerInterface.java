/*
 * Subscriber callback that is registered with BaseTimer through addTicker.
 */
package com.eltetor.common.timer.subscriber;

/**
 * 定时器的订阅者，每个间隔回调一次
 */
public interface TimerInterface {
    void onTick();
}
