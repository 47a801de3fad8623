/*
 * Holds the single application instance, a bottom-to-top list of live activities and a count of
 * started activities. onCreate stores the instance and registers lifecycle callbacks before
 * calling initApp, so subclass initialisation can already use getInstance. Start and stop events
 * move the count and notify listeners only on its 0/1 transitions. The lookup and finish helpers
 * all work on a copy of the list taken under its lock.
 */
package com.eltetor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用基类：保存单例、维护 Activity 栈（栈底在前，栈顶在后），并通知前后台切换。
 * TITActivity 会主动入栈出栈；其它 Activity 由生命周期回调入栈出栈。
 */
public abstract class TITApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static TITApplication mInstance;

    /**
     * Guarded by synchronizing on the list itself; index 0 is the oldest activity.
     */
    private final List<Activity> activityTask = new ArrayList<Activity>();

    /**
     * Copy-on-write, so a listener can add or remove listeners from inside a callback without
     * disturbing the notifying loop.
     */
    private final List<OnAppStateChangeListener> appStateChangeListeners =
            new CopyOnWriteArrayList<OnAppStateChangeListener>();

    /**
     * 处于 started 状态的 Activity 数，为 0 时应用在后台
     */
    private int startedActivityCount = 0;

    /**
     * 前后台切换监听
     */
    public interface OnAppStateChangeListener {
        void onForegrounded();

        void onBackgrounded();
    }

    public static TITApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivityIntoTask(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the 0 to 1 step means foreground. Example: A starts (1, onForegrounded), B
                // starts (2), A stops (1): switching inside the app fires nothing.
                startedActivityCount++;
                if (startedActivityCount == 1) {
                    for (OnAppStateChangeListener listener : appStateChangeListeners) {
                        listener.onForegrounded();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going negative on a stop with no counted start.
                if (startedActivityCount > 0) {
                    startedActivityCount--;
                    // Dropping from 1 to 0 means no activity of the app is started any more, so
                    // background listeners run.
                    if (startedActivityCount == 0) {
                        for (OnAppStateChangeListener listener : appStateChangeListeners) {
                            listener.onBackgrounded();
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivityFromTask(activity);
            }
        });
        initApp();
    }

    /**
     * 应用初始化，在 onCreate 中调用
     */
    public abstract void initApp();

    public boolean isDebug() {
        // True when the installed build is marked debuggable in its ApplicationInfo flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void addAppStateChangeListener(OnAppStateChangeListener listener) {
        // Null and already registered listeners are ignored, so each listener is called once per
        // transition.
        if (listener != null && !appStateChangeListeners.contains(listener)) {
            appStateChangeListeners.add(listener);
        }
    }

    public void removeAppStateChangeListener(OnAppStateChangeListener listener) {
        appStateChangeListeners.remove(listener);
    }

    /**
     * 应用是否已切到后台（栈顶的任务不属于本应用）
     */
    public boolean isApplicationBroughtToBackground() {
        // Returns true only when the top task's top activity belongs to another package; no task,
        // a null top activity or any thrown exception give false.
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (topActivity != null && !topActivity.getPackageName().equals(getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addActivityIntoTask(Activity activity) {
        synchronized (activityTask) {
            // The contains check stops an activity being listed twice, since TITActivity adds
            // itself and the creation callback adds it again.
            if (activity != null && !activityTask.contains(activity)) {
                activityTask.add(activity);
            }
        }
    }

    public void removeActivityFromTask(Activity activity) {
        synchronized (activityTask) {
            activityTask.remove(activity);
        }
    }

    /**
     * 当前的 Activity 栈的副本，栈底在前
     */
    public List<Activity> getActivityList() {
        synchronized (activityTask) {
            // A copy lets callers loop and call finish without holding the lock or walking the
            // live list while destruction callbacks remove entries.
            return new ArrayList<Activity>(activityTask);
        }
    }

    /**
     * 栈中离栈顶最近的该类 Activity，没有则返回 null
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity(Class<T> clazz) {
        List<Activity> list = getActivityList();
        // Walks from the top down and compares exact classes, so subclasses of clazz are not
        // matched.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (activity.getClass() == clazz) {
                return (T) activity;
            }
        }
        return null;
    }

    public Activity getTheTopActivity() {
        List<Activity> list = getActivityList();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * 栈顶下面一个 Activity 的类名，没有则返回空串
     */
    public String getSecondTopActivityName() {
        List<Activity> list = getActivityList();
        // Example: list [A, B, C] gives B's class name; [A] gives the empty string.
        return list.size() < 2 ? "" : list.get(list.size() - 2).getClass().getName();
    }

    /**
     * 关闭该类 Activity 之上的所有 Activity（它自己保留）；栈中没有该类时不关闭任何 Activity
     */
    public void finishToActivity(Class<? extends Activity> clazz) {
        List<Activity> list = getActivityList();
        // Example: list [A, B, C, D] and clazz B finishes D then C and keeps A and B; with two B
        // entries the one nearest the top is the stop point.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (activity.getClass() == clazz) {
                for (int j = list.size() - 1; j > i; j--) {
                    list.get(j).finish();
                }
                return;
            }
        }
    }

    /**
     * 关闭栈中所有该类的 Activity
     */
    public void finishContainActivity(Class<? extends Activity> clazz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        List<Activity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            // Finishes from the top of the list down to the bottom.
            list.get(i).finish();
        }
    }
}
