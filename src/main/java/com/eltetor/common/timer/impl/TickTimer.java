/*
 * Runs a repeating tick on an Android Handler: once started, each delivered message calls onTick
 * on every registered subscriber, then schedules the next message so that ticks begin about
 * intervalTime apart. The isStart flag decides whether the next message is scheduled, so stop and
 * destroy end the loop. Subscribers are kept in a set, so adding the same one twice has no effect.
 */
package com.eltetor.common.timer.impl;

import android.os.Handler;
import android.os.Message;

import com.eltetor.common.timer.BaseTimer;
import com.eltetor.common.timer.subscriber.TimerInterface;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 顺序执行队列的Ticker
 * */
public class TickTimer extends BaseTimer {
    private static final String TAG = "TickTimer";
    private static final int MSG_WHAT_TICK = 101;

    private Set<TimerInterface> subscriberList = new HashSet<>();
    private long intervalTime = 1 * 1000;
    private final Integer _lock = 1;

    public TickTimer(long postInterval){
        this.intervalTime = postInterval;
        initHandler();
    }

    private Handler handler = null;
    private void initHandler(){
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                long startTime = System.currentTimeMillis();

                // Iterating over a copy lets onTick add or remove subscribers without the live set
                // changing under the iterator.
                Iterator<TimerInterface> iterator = new HashSet<>(subscriberList).iterator();
                while (iterator.hasNext()) {
                    TimerInterface timerInterface = iterator.next();
                    if (timerInterface == null) {
                        subscriberList.remove(null);
                        break;
                    }

                    timerInterface.onTick();
                }

                // The time spent in callbacks is subtracted to keep the period steady: with a 1000
                // ms interval and callbacks taking 300 ms, the next tick is posted after 700 ms.
                long delay = intervalTime - (System.currentTimeMillis() - startTime);
                sendTickMsg(delay);
                return false;
            }
        });
    }

    private void sendTickMsg(long delay) {
        // When isStart is false, nothing is scheduled, so a tick that is already running ends the
        // loop once it finishes.
        if (handler != null && isStart) {
            handler.sendEmptyMessageDelayed(MSG_WHAT_TICK, delay);
        }
    }

    @Override
    public void addTicker(TimerInterface timerInterface) {
        this.subscriberList.add(timerInterface);
    }

    @Override
    public void destroy() {
        isStart = false;
        if (handler != null) {
            handler = null;
        }
    }

    private boolean isStart = false;
    @Override
    public void start() {
        // Starting again would otherwise queue a second chain of messages and double the tick
        // rate.
        if (isStart) {
            return;
        }
        isStart = true;
        // The first tick arrives one full interval after start, not immediately.
        sendTickMsg(intervalTime);
    }

    @Override
    public void stop() {
        isStart = false;
        if (handler != null) {
            handler.removeMessages(MSG_WHAT_TICK);
        }
    }

    @Override
    public void unregisterTicker(TimerInterface timerInterface) {
        synchronized (_lock) {
            if (subscriberList.contains(timerInterface)) {
                subscriberList.remove(timerInterface);
            }
        }
    }
}
