/*
 * Fans log text out to a static list of listeners that callers may register and remove at any
 * time. Registration ignores null and duplicates. onLog calls every listener in list order and
 * copes with listeners that unregister themselves from inside their callback.
 */
package com.brivovik.im.util;

import com.eltetor.common.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessIMLogUtil {
    private final static List<OnLogListener> sOnLogListenerList = new ArrayList<>();

    public static void addOnLogListener(OnLogListener onLogListener) {
        if (onLogListener == null) {
            return;
        }
        if (sOnLogListenerList != null && !sOnLogListenerList.contains(onLogListener)) {
            sOnLogListenerList.add(onLogListener);
        }
    }

    public static void clearLogListener() {
        if (sOnLogListenerList != null) {
            sOnLogListenerList.clear();
        }
    }

    public static void onLog(String content) {
        if (CollectionUtil.isCollectionNotEmpty(BusinessIMLogUtil.sOnLogListenerList)) {
            for (int i = 0; i < BusinessIMLogUtil.sOnLogListenerList.size(); i++) {
                OnLogListener listener = BusinessIMLogUtil.sOnLogListenerList.get(i);
                listener.onLog(content);
                // If the current listener removed itself, the next one has shifted into slot i, so
                // i steps back to avoid skipping it. For example, with [A, B], A removing itself
                // leaves [B]; get(0) is B, i goes to -1 and then 0, and B is called.
                if (i < BusinessIMLogUtil.sOnLogListenerList.size()
                        && BusinessIMLogUtil.sOnLogListenerList.get(i) != listener) {
                    i--;
                }
            }
        }
    }

    public static void removeLogListener(OnLogListener onLogListener) {
        if (onLogListener == null) {
            return;
        }
        if (sOnLogListenerList != null) {
            sOnLogListenerList.remove(onLogListener);
        }
    }

    public interface OnLogListener {
        void onLog(String content);
    }
}
