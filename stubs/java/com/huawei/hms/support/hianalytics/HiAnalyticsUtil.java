// Stand-in for Huawei HMS base HiAnalyticsUtil (com.huawei.hms.support.hianalytics): records the events it is given; nothing is sent.
package com.huawei.hms.support.hianalytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsUtil {
    private static final HiAnalyticsUtil INSTANCE = new HiAnalyticsUtil();
    private final List<String> events = new ArrayList<>();

    public static HiAnalyticsUtil getInstance() {
        return INSTANCE;
    }

    /** Whether reporting is unavailable; it is available (events are recorded). */
    public boolean hasError() {
        return false;
    }

    public synchronized void onEvent2(Context context, String key, String value) {
        if (events.size() >= 200) events.remove(0);
        events.add(key + "=" + value);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
