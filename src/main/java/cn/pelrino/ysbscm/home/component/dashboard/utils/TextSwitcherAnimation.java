/*
 * Cycles a TextSwitcher through a list of strings on the view's own message queue. create sets the
 * first text and the slide animations. start posts the runnable, and each run advances the index
 * and posts itself again. This continues until stop clears the flag and removes the callback.
 */
package cn.pelrino.ysbscm.home.component.dashboard.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * 文字上下轮播：create()显示第一条并设置进出动画，start()开始每隔INTERVAL毫秒切换到下一条，
 * stop()停止切换。少于两条时不轮播。
 */
public class TextSwitcherAnimation {
    private static final long INTERVAL = 3000;
    private static final long DURATION = 500;

    private final TextSwitcher textSwitcher;
    private final List<String> texts;
    private int index = 0;
    private boolean running = false;

    /**
     * Checks running first, so a run already taken off the queue after stop does nothing. The
     * index wraps: with 3 texts it goes 1, 2, 0, 1.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            index = (index + 1) % texts.size();
            textSwitcher.setText(texts.get(index));
            textSwitcher.postDelayed(this, INTERVAL);
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
    }

    /**
     * Call this before start; it needs at least one text. setCurrentText shows the first entry
     * without playing the animations.
     */
    public void create() {
        index = 0;
        textSwitcher.setInAnimation(slide(1f, 0f));
        textSwitcher.setOutAnimation(slide(0f, -1f));
        textSwitcher.setCurrentText(texts.get(0));
    }

    public void start() {
        // Stopping first means repeated start calls never leave two runnables posted, which would
        // double the switch rate.
        stop();
        if (texts.size() < 2) {
            return;
        }
        running = true;
        textSwitcher.postDelayed(next, INTERVAL);
    }

    public void stop() {
        running = false;
        textSwitcher.removeCallbacks(next);
    }

    /**
     * Offsets are fractions of the view's own height. 1 to 0 slides new text up from below; 0 to
     * -1 moves the old text up and out.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
