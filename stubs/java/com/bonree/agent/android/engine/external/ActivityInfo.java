// Stand-in for the Bonree APM agent ActivityInfo (com.bonree.agent.android.engine.external): records the activity lifecycle traces it is given; nothing is sent.
package com.bonree.agent.android.engine.external;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfo {
    private static final List<String> traces = new ArrayList<>();

    private static synchronized void record(String event, String name) {
        if (traces.size() >= 200) traces.remove(0);
        traces.add(event + ":" + name);
    }

    public static synchronized List<String> getTraces() {
        return new ArrayList<>(traces);
    }

    public static void startTraceActivity(String name) {
        record("startTraceActivity", name);
    }

    public static void endTraceActivity(String name) {
        record("endTraceActivity", name);
    }

    public static void pauseActivity(String name) {
        record("pauseActivity", name);
    }

    public static void endPauseActivity(String name) {
        record("endPauseActivity", name);
    }

    public static void finishActivity(String name) {
        record("finishActivity", name);
    }

    public static void resumeActivity(String name) {
        record("resumeActivity", name);
    }

    public static void endResumeTrace(String name) {
        record("endResumeTrace", name);
    }

    public static void onReStartTrace(String name) {
        record("onReStartTrace", name);
    }

    public static void onStartTrace(String name) {
        record("onStartTrace", name);
    }

    public static void endStartTrace(String name) {
        record("endStartTrace", name);
    }

    public static void stopActivity() {
        record("stopActivity", "");
    }
}
