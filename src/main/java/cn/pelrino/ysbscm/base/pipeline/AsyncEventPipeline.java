/*
 * Runs posted Runnables one after another on its own HandlerThread, which the constructor creates
 * and starts, so a pipeline is usable as soon as it is built. The queueEvent overloads post to
 * that thread's Handler at the back, at the front or after a delay. Once quit() has cleared
 * mStarted, each of them logs an error instead of posting. sleep() and wake() share mLock: sleep
 * parks the pipeline thread inside a front-of-queue task, holding back every later event until
 * wake() notifies it.
 */
package cn.pelrino.ysbscm.base.pipeline;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

/**
 * 异步隧道，软件流水线
 */
public class AsyncEventPipeline implements IPipeline
{
    private final static String TAG = "AsyncEventPipeline";

    /**
     * Monitor shared by sleep() and wake(): the pipeline thread waits on it, and any caller thread
     * notifies it.
     */
    private final Object mLock = new Object();

    private String mName;

    private HandlerThread mHandlerThread;

    private Handler mHandler;

    private boolean mStarted = false;

    public AsyncEventPipeline(String name)
    {
        mName = name;

        mHandlerThread = new HandlerThread(mName);
        mHandlerThread.start();
        // The Handler is bound to the new thread's Looper, so every posted Runnable runs on that
        // thread; getLooper() blocks until the started thread has prepared its Looper.
        mHandler = new Handler(mHandlerThread.getLooper());

        mStarted = true;
    }

    @Override
    public Handler getHandler()
    {
        return mHandler;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public boolean isStarted()
    {
        return mStarted;
    }

    @Override
    public void queueEvent(Runnable runnable, boolean atFrontOfQueue)
    {
        if (mStarted)
        {
            if (atFrontOfQueue)
            {
                // Jumps ahead of everything already pending: with A and B waiting, this event runs
                // before A.
                mHandler.postAtFrontOfQueue(runnable);
            }
            else
            {
                mHandler.post(runnable);
            }
        }
        else
        {
            Log.e(TAG, mName + ": pipeline not started");
        }
    }

    @Override
    public void queueEvent(Runnable runnable)
    {
        if (mStarted)
        {
            mHandler.post(runnable);
        }
        else
        {
            Log.e(TAG, mName + ": pipeline not started");
        }
    }

    @Override
    public void queueEvent(Runnable runnable, long delayMillis)
    {
        if (mStarted)
        {
            mHandler.postDelayed(runnable, delayMillis);
        }
        else
        {
            Log.e(TAG, mName + ": pipeline not started");
        }
    }

    /**
     * 结束隧道，意味着不再允许消息入队
     */
    @Override
    public void quit()
    {
        if (mStarted)
        {
            // Cleared first, so queueEvent calls from here on are logged and dropped instead of
            // posted.
            mStarted = false;

            // The interrupt ends a wait() begun by sleep(), whose catch then returns and lets the
            // Looper reach the quit below.
            mHandlerThread.interrupt();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                // quitSafely still runs messages that are already due and drops delayed ones; quit
                // drops everything pending.
                mHandlerThread.quitSafely();
            }
            else
            {
                mHandlerThread.quit();
            }
        }
        else
        {
            Log.e(TAG, mName + ": pipeline not started");
        }
    }

    /**
     * 清除所有事件
     */
    public void removeAllEvent()
    {
        if (mStarted)
        {
            // A null token matches every callback and message, so delayed events, front-queued
            // events and a sleep task that has not yet started are all removed.
            mHandler.removeCallbacksAndMessages(null);
        }
        else
        {
            Log.e(TAG, mName + ": pipeline not started");
        }
    }

    /**
     * 睡眠：在隧道线程队首插入等待，直到被唤醒
     */
    @Override
    public void sleep()
    {
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (mLock)
                {
                    try
                    {
                        // Blocks the pipeline thread until wake() or quit() releases it. No flag
                        // is kept, so a wake() that runs before this wait begins has no effect.
                        mLock.wait();
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    /**
     * 唤醒
     */
    @Override
    public void wake()
    {
        synchronized (mLock)
        {
            // notifyAll may only be called while holding mLock; it releases the pipeline thread if
            // that thread is waiting inside a sleep task.
            mLock.notifyAll();
        }
    }
}
