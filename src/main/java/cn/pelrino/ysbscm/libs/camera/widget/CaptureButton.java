/*
 * Drives a round shutter button through four states (idle, press, recording, done) using runnables
 * posted to the view. A down event in idle arms a delayed long-press runnable. Releasing before it
 * fires reports a photo. Otherwise recording starts, and a tick runnable reports elapsed time and
 * redraws the progress arc until release or MAX_DURATION ends it through finishRecord. After
 * either result, touches are refused until resetState returns the button to idle.
 */
package cn.pelrino.ysbscm.libs.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拍摄按钮：轻点拍照；按住超过LONG_PRESS_DELAY开始录像，松开或满MAX_DURATION结束，
 * 录制不足最短时长（setMinDuration）按recordShort回调。出结果后按钮不再响应，直到resetState
 */
public class CaptureButton extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESS = 1;
    private static final int STATE_RECORDING = 2;
    /**
     * 已给出拍照或录像结果，等待resetState
     */
    private static final int STATE_DONE = 3;

    private static final long LONG_PRESS_DELAY = 500;
    /**
     * 最长录制15秒（与可发送视频的时长上限一致）
     */
    private static final long MAX_DURATION = 15000;
    private static final long TICK_INTERVAL = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Fallback side length used when the measure spec lets the view choose: 80dp converted to
     * pixels and rounded, for example 240 px at density 3.0.
     */
    private final int defaultSize;

    /**
     * Changed only by touch handling, the two runnables, finishRecord and resetState. onDraw reads
     * it to pick the circle sizes.
     */
    private int state = STATE_IDLE;
    private long minDuration = 1500;
    private long recordStartTime;
    /**
     * Y of the touch-down point. Upward distance from it drives the zoom value.
     */
    private float downY;
    private CaptureListener captureListener;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing unless the finger is still down in STATE_PRESS.
            if (state != STATE_PRESS) {
                return;
            }
            state = STATE_RECORDING;
            recordStartTime = SystemClock.uptimeMillis();
            if (captureListener != null) {
                captureListener.recordStart();
            }
            // The first tick comes TICK_INTERVAL after recording starts, and each tick reschedules
            // itself.
            postDelayed(tickRunnable, TICK_INTERVAL);
            invalidate();
        }
    };

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) {
                return;
            }
            long time = SystemClock.uptimeMillis() - recordStartTime;
            // With MAX_DURATION 15000 and ticks every 100 ms, recording ends on the first tick
            // that sees 15 s or more, so it can run slightly past the limit.
            if (time >= MAX_DURATION) {
                finishRecord();
                return;
            }
            if (captureListener != null) {
                captureListener.recordTick(time);
            }
            invalidate();
            postDelayed(this, TICK_INTERVAL);
        }
    };

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 录像的最短时长，毫秒
     */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    /**
     * 回到可拍摄的初始状态
     */
    public void resetState() {
        removeCallbacks(longPressRunnable);
        removeCallbacks(tickRunnable);
        state = STATE_IDLE;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false in any other state declines the gesture, so this view gets no
                // move or up events for it.
                if (state != STATE_IDLE) {
                    return false;
                }
                state = STATE_PRESS;
                downY = event.getY();
                // If the finger lifts within LONG_PRESS_DELAY (500 ms), this runnable is removed
                // and the touch counts as a tap.
                postDelayed(longPressRunnable, LONG_PRESS_DELAY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only upward movement during recording reports zoom, as distance over root view
                // height capped at 1. For example, 600 px up on a 2400 px root gives 0.25. Moving
                // below the start point sends nothing.
                if (state == STATE_RECORDING && captureListener != null && event.getY() < downY) {
                    float zoom = (downY - event.getY()) / getRootView().getHeight();
                    captureListener.recordZoom(Math.min(zoom, 1f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so an interrupted press still yields a photo or ends
            // the recording.
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PRESS) {
                    removeCallbacks(longPressRunnable);
                    // Moving straight to DONE means a second tap cannot fire another capture
                    // before resetState.
                    state = STATE_DONE;
                    invalidate();
                    if (captureListener != null) {
                        captureListener.takePictures();
                    }
                } else if (state == STATE_RECORDING) {
                    finishRecord();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Shared by release and the max-duration tick. The state becomes DONE before the listener is
     * called, and with no listener the recording ends silently.
     */
    private void finishRecord() {
        removeCallbacks(tickRunnable);
        long time = SystemClock.uptimeMillis() - recordStartTime;
        state = STATE_DONE;
        invalidate();
        if (captureListener == null) {
            return;
        }
        // With the default 1500 ms, releasing at 1200 ms calls recordShort(1200), and releasing at
        // 1500 ms calls recordEnd(1500).
        if (time < minDuration) {
            captureListener.recordShort(time);
        } else {
            captureListener.recordEnd(time);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller resolved side so the view is always square.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        boolean recording = state == STATE_RECORDING;

        // 外圈：录制时放大
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99DDDDDD);
        // Radii are fractions of half the smaller side. Idle draws outer 0.8 and inner 0.6;
        // pressing shrinks the inner circle to 0.45; recording grows the outer circle to the full
        // radius.
        float outerRadius = recording ? radius : radius * 0.8f;
        canvas.drawCircle(cx, cy, outerRadius, paint);

        // 内圈：按下/录制时缩小
        paint.setColor(0xFFFFFFFF);
        float innerRadius = state == STATE_IDLE || state == STATE_DONE ? radius * 0.6f : radius * 0.45f;
        canvas.drawCircle(cx, cy, innerRadius, paint);

        // 录制进度
        if (recording) {
            float stroke = radius * 0.08f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFF00AAFF);
            // Inset by half the stroke so the arc stays inside the view bounds.
            arcRect.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
            // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise; 7500 ms elapsed
            // gives 180 degrees. Redraws come from the tick runnable's invalidate.
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - recordStartTime) / (float) MAX_DURATION);
            canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending runnables so no long press or tick fires after the view leaves the
        // window; the state itself is left as it was.
        removeCallbacks(longPressRunnable);
        removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }
}
