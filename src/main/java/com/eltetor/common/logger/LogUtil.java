/*
 * Central logging: info and error messages go to logcat while isLog is set, and to every
 * registered OnLogListener whatever isLog is. Listeners are kept in a CopyOnWriteArrayList, so
 * registering one while a message is being delivered does not disturb the loop.
 */
package com.eltetor.common.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志工具：isLog 控制是否输出到 logcat；注册的监听（如写日志文件）总会收到日志
 */
public class LogUtil {

    /**
     * 是否输出到 logcat
     */
    public static boolean isLog = true;

    private static final List<OnLogListener> sOnLogListenerList = new CopyOnWriteArrayList<OnLogListener>();

    public interface OnLogListener {
        void onInfoLog(Class c, String s, boolean fromjs);

        void onErrorLog(Class c, String s, Exception e, boolean fromjs);
    }

    public static void setIsLog(boolean isLog) {
        LogUtil.isLog = isLog;
    }

    public static void addLogListener(OnLogListener listener) {
        // Null and already registered listeners are ignored, so a listener is not called twice for
        // one message.
        if (listener != null && !sOnLogListenerList.contains(listener)) {
            sOnLogListenerList.add(listener);
        }
    }

    public static void LogMsg(Class c, String msg) {
        LogMsg(c, msg, false);
    }

    public static void LogMsg(Class c, String msg, boolean fromjs) {
        // A null class falls back to LogUtil for the tag and the listener argument.
        Class clazz = c == null ? LogUtil.class : c;
        // String.valueOf turns a null message into the text "null".
        String text = String.valueOf(msg);
        if (isLog) {
            Log.i(clazz.getSimpleName(), text);
        }
        for (OnLogListener listener : sOnLogListenerList) {
            // Exceptions thrown by a listener are swallowed so one listener cannot stop the others
            // or the caller.
            try {
                listener.onInfoLog(clazz, text, fromjs);
            } catch (Exception ignored) {
            }
        }
    }

    public static void LogErr(Class c, Exception e) {
        LogErr(c, null, e, false);
    }

    public static void LogErr(Class c, String msg, Exception e) {
        LogErr(c, msg, e, false);
    }

    public static void LogErr(Class c, String msg, Exception e, boolean fromjs) {
        Class clazz = c == null ? LogUtil.class : c;
        // The text is the explicit message, else the exception message (the text "null" when that
        // message is missing), else an empty string; the exception itself still goes to logcat and
        // to listeners.
        String text = msg != null ? msg : (e != null ? String.valueOf(e.getMessage()) : "");
        if (isLog) {
            Log.e(clazz.getSimpleName(), text, e);
        }
        for (OnLogListener listener : sOnLogListenerList) {
            try {
                listener.onErrorLog(clazz, text, e, fromjs);
            } catch (Exception ignored) {
            }
        }
    }
}
