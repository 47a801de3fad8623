// Stand-in for Umeng analytics MobclickAgent (com.umeng.analytics): records the page sessions it is told about; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final int MAX_RECORDS = 200;
    private static final List<String> records = new ArrayList<>();

    public static void onResume(Context context) {
        record("resume", context);
    }

    public static void onPause(Context context) {
        record("pause", context);
    }

    private static synchronized void record(String what, Context context) {
        if (records.size() >= MAX_RECORDS) records.remove(0);
        records.add(what + ":" + (context == null ? "null" : context.getClass().getName()));
    }

    /** What was recorded, oldest first. */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
