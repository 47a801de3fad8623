/*
 * Draws one time range on the timeline as a translucent band, converting its start and end
 * milliseconds to pixels through the controller. While editing, it also draws a solid handle just
 * outside each end. A touch is taken only if it goes down near a handle; otherwise the view
 * returns false so the touch falls through to the timeline beneath. Moves update the start or end
 * time, and release or cancel reports the final range to the listener. init must run first,
 * because drawing and touch handling both do nothing until a controller is set.
 */
package cn.pelrino.tcvideolib.videoeditor.common.videotimeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 时间轴上的一个区间条（如一条字幕的显示时间）。编辑状态下两端有把手，拖动后回调新的
 * 开始、结束时间（毫秒），区间保持在 0 到视频时长之内。盖满整个时间轴，只接住落在把手上的触摸。
 */
public class RangeSliderViewContainer extends View {

    public interface OnDurationChangeListener {
        void onDurationChange(long startTime, long endTime);
    }

    private static final int DRAG_LEFT = 1;
    private static final int DRAG_RIGHT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHandleWidth;
    private VideoProgressController mController;
    private OnDurationChangeListener mDurationChangeListener;
    private long mStartTime;
    private long mEndTime;
    private long mMaxDuration;
    private boolean mEditing;
    private int mDragType;

    public RangeSliderViewContainer(Context context) {
        this(context, null);
    }

    public RangeSliderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handle width is 10 dp converted to pixels; for example, density 3 gives 30 px.
        mHandleWidth = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param startTime   开始时间
     * @param duration    长度（不是结束时间）
     * @param maxDuration 视频时长
     */
    public void init(VideoProgressController controller, long startTime, long duration, long maxDuration) {
        mController = controller;
        mMaxDuration = maxDuration;
        // The start is raised to at least 0 and the end is capped at maxDuration. For example,
        // start 8000, duration 5000 and max 10000 give the range 8000 to 10000.
        mStartTime = Math.max(0, startTime);
        mEndTime = Math.min(maxDuration, startTime + duration);
        mEditing = true;
        // The view fills its parent, so x here lines up with the pixel positions msToPx gives for
        // the timeline underneath.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDurationChangeListener(OnDurationChangeListener listener) {
        mDurationChangeListener = listener;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * 显示把手，可以拖动
     */
    public void showEdit() {
        mEditing = true;
        invalidate();
    }

    /**
     * 结束编辑，隐藏把手
     */
    public void setEditComplete() {
        mEditing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mController == null) {
            return;
        }
        float left = mController.msToPx(mStartTime);
        float right = mController.msToPx(mEndTime);
        mPaint.setColor(Color.argb(102, 0, 170, 255));
        canvas.drawRect(left, 0, right, getHeight(), mPaint);
        if (mEditing) {
            mPaint.setColor(Color.rgb(0, 170, 255));
            // The handles sit outside the band: the left one ends at the start edge and the right
            // one begins at the end edge.
            canvas.drawRect(left - mHandleWidth, 0, left, getHeight(), mPaint);
            canvas.drawRect(right, 0, right + mHandleWidth, getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mController == null || !mEditing) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each handle's centre is half a handle width outside the band. For example, with
                // a 30 px handle and the start at x = 200, the left centre is 185, so a press at
                // 170 is 15 px away.
                float distanceLeft = Math.abs(x - (mController.msToPx(mStartTime) - mHandleWidth / 2f));
                float distanceRight = Math.abs(x - (mController.msToPx(mEndTime) + mHandleWidth / 2f));
                // A press more than one handle width from both centres is refused, so the parent
                // timeline can use it to seek.
                if (Math.min(distanceLeft, distanceRight) > mHandleWidth) {
                    return false;
                }
                // The nearer handle is dragged, and a tie picks the left one.
                mDragType = distanceLeft <= distanceRight ? DRAG_LEFT : DRAG_RIGHT;
                // This keeps the parent from intercepting the rest of the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before reporting. The drag type is then cleared,
                // so later moves change nothing until a new press.
                moveHandle(x);
                mDragType = 0;
                // The listener is called on every release or cancel, even if the range did not
                // change.
                if (mDurationChangeListener != null) {
                    mDurationChangeListener.onDurationChange(mStartTime, mEndTime);
                }
                return true;
        }
        return false;
    }

    private void moveHandle(float x) {
        if (mDragType == DRAG_LEFT) {
            // Adding half a handle width turns the finger's x (the handle centre) back into the
            // band edge. pxToMs already clamps to the video length, and the start is also kept at
            // or below the end.
            mStartTime = Math.min(mController.pxToMs(x + mHandleWidth / 2f), mEndTime);
        } else if (mDragType == DRAG_RIGHT) {
            // The end is kept at or after the start and at or below maxDuration.
            mEndTime = Math.min(Math.max(mController.pxToMs(x - mHandleWidth / 2f), mStartTime), mMaxDuration);
        }
        invalidate();
    }
}
