// Stand-in for the Bonree APM agent MethodInfo (com.bonree.agent.android.engine.external): records the click and page events it is given; nothing is sent.
package com.bonree.agent.android.engine.external;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MethodInfo {
    private static final List<String> events = new ArrayList<>();

    private static synchronized void record(String event) {
        if (events.size() >= 200) events.remove(0);
        events.add(event);
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static void onClickEventEnter(View view, Class<?> owner) {
        record("click:" + owner.getName());
    }

    public static void onClickEventEnd() {
        record("clickEnd");
    }

    public static void onPageSelectedEnter(int position, Class<?> owner) {
        record("pageSelected:" + position + ":" + owner.getName());
    }

    public static void onPageSelectedEnd() {
        record("pageSelectedEnd");
    }
}
