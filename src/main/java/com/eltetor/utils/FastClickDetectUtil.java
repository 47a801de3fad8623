/*
 * Debounces clicks. A click counts as fast when it comes within the gap of the last accepted
 * click. Both isFastClick overloads read and write the same static lastClickTime under the class
 * lock.
 */
package com.eltetor.utils;

public class FastClickDetectUtil {

    private static long lastClickTime;
    private static int _GAP = 1000;

    public static int getFastClickGapMillions() {
        return _GAP;
    }

    public static synchronized void setFastClickGapMillionsGlobal(int gap) {
        _GAP = gap;
    }

    /**
     * A rejected click leaves lastClickTime alone, so with a gap of 1000, clicks at 0, 900 and
     * 1100 give false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < _GAP) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Uses the given gap instead of _GAP but shares lastClickTime, so it also resets the window
     * seen by the default overload.
     */
    public static synchronized boolean isFastClick(int gap) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < gap) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
