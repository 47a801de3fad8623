/*
 * Lays a strip of thumbnails between two margins, each one handle wide, and maps time linearly
 * onto that strip. setMediaFileInfo resets the range to the whole video. setCount allocates the
 * thumbnail slots, and addBitmap fills them one by one. A press near a handle selects it, moves
 * drag it, and release or cancel applies the last position and reports the range. Both conversions
 * clamp and each handle is bounded by the other, so 0 <= start <= end <= duration holds.
 */
package cn.pelrino.tcvideolib.videoeditor.cutter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.pelrino.tcvideolib.videoeditor.cutter.utils.Edit;

import com.tencent.ugc.TXVideoEditConstants;

/**
 * 裁剪条：视频缩略图铺成一条，两端的把手选出保留的区间。拖动把手时回调 onCutChangeKeyDown，
 * 松开时回调 onCutChangeKeyUp(开始, 结束, 把手)。区间以毫秒计，0 <= 开始 <= 结束 <= 时长。
 */
public class TCVideoEditView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHandleWidth;

    private Edit.OnCutChangeListener mCutChangeListener;
    private Bitmap[] mBitmaps = new Bitmap[0];
    private long mDuration;
    private long mStartMs;
    private long mEndMs;
    // 正在拖动的把手，0 表示没有
    private int mDragType;

    public TCVideoEditView(Context context) {
        this(context, null);
    }

    public TCVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handle width is 12 dp converted to pixels.
        mHandleWidth = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    public void setCutChangeListener(Edit.OnCutChangeListener listener) {
        mCutChangeListener = listener;
    }

    /**
     * 设置视频后，区间为整段视频
     */
    public void setMediaFileInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        // A null info gives a duration of 0, and every time then converts to 0.
        mDuration = videoInfo == null ? 0 : videoInfo.duration;
        mStartMs = 0;
        mEndMs = mDuration;
        invalidate();
    }

    /**
     * @param count 缩略图张数
     * @param ratio 每张缩略图的宽度（像素）
     */
    public void setCount(int count, int ratio) {
        // A negative count gives no slots. Reallocating the array drops any bitmaps already added.
        mBitmaps = new Bitmap[Math.max(count, 0)];
        // For example, 10 thumbnails of 60 px with 36 px handles ask for at least 672 px.
        setMinimumWidth(count * ratio + mHandleWidth * 2);
        invalidate();
    }

    public void addBitmap(int index, Bitmap bitmap) {
        if (index >= 0 && index < mBitmaps.length) {
            mBitmaps[index] = bitmap;
            invalidate();
        }
    }

    public long getSegmentFrom() {
        return mStartMs;
    }

    public long getSegmentTo() {
        return mEndMs;
    }

    private float stripWidth() {
        // The strip is the width minus both margins. It is kept at least 1 so the conversions
        // never divide by zero before layout.
        return Math.max(getWidth() - mHandleWidth * 2, 1);
    }

    private float timeToX(long timeMs) {
        // For example, a width of 1072 with 36 px handles gives a 1000 px strip, and 5000 ms of a
        // 20000 ms video maps to 36 + 250 = 286.
        return mDuration <= 0 ? mHandleWidth : mHandleWidth + stripWidth() * timeMs / mDuration;
    }

    private long xToTime(float x) {
        if (mDuration <= 0) {
            return 0;
        }
        // This is the inverse of timeToX, clamped, so an x left of the strip gives 0 and an x
        // right of it gives the duration.
        long time = (long) ((x - mHandleWidth) * mDuration / stripWidth());
        return Math.max(0, Math.min(mDuration, time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (mBitmaps.length > 0) {
            // The thumbnails split the strip equally. Slots not yet filled by addBitmap stay
            // empty.
            float thumbWidth = stripWidth() / mBitmaps.length;
            for (int i = 0; i < mBitmaps.length; i++) {
                if (mBitmaps[i] != null) {
                    RectF dst = new RectF(mHandleWidth + i * thumbWidth, 0, mHandleWidth + (i + 1) * thumbWidth, height);
                    canvas.drawBitmap(mBitmaps[i], new Rect(0, 0, mBitmaps[i].getWidth(), mBitmaps[i].getHeight()), dst, mPaint);
                }
            }
        }
        float left = timeToX(mStartMs);
        float right = timeToX(mEndMs);
        // 区间外变暗
        mPaint.setColor(Color.argb(153, 0, 0, 0));
        // This dims the strip from the left margin to the start and from the end to the right
        // margin.
        canvas.drawRect(mHandleWidth, 0, left, height, mPaint);
        canvas.drawRect(right, 0, getWidth() - mHandleWidth, height, mPaint);
        // 两个把手
        mPaint.setColor(Color.WHITE);
        // The handles lie outside the kept range, one handle width each.
        canvas.drawRect(left - mHandleWidth, 0, left, height, mPaint);
        canvas.drawRect(right, 0, right + mHandleWidth, height, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // These are the handle centres, half a handle width outside each edge.
                float left = timeToX(mStartMs) - mHandleWidth / 2f;
                float right = timeToX(mEndMs) + mHandleWidth / 2f;
                float distanceLeft = Math.abs(x - left);
                float distanceRight = Math.abs(x - right);
                // The press tolerance here is two handle widths. Returning false refuses the
                // gesture, so no later events arrive.
                if (Math.min(distanceLeft, distanceRight) > mHandleWidth * 2) {
                    return false;
                }
                // 拖动离按下位置更近的把手
                mDragType = distanceLeft <= distanceRight ? Edit.TYPE_LEFT : Edit.TYPE_RIGHT;
                // This stops a parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mCutChangeListener != null) {
                    mCutChangeListener.onCutChangeKeyDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no active drag is ignored and sends no callback.
                if (mDragType == 0) {
                    return false;
                }
                moveHandle(x);
                // The handle type is saved before it is cleared, so the callback can report which
                // handle moved.
                int type = mDragType;
                mDragType = 0;
                if (mCutChangeListener != null) {
                    mCutChangeListener.onCutChangeKeyUp(mStartMs, mEndMs, type);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveHandle(float x) {
        if (mDragType == Edit.TYPE_LEFT) {
            // The finger x is shifted by half a handle width to get the band edge, and the start
            // is kept at or below the end.
            mStartMs = Math.min(xToTime(x + mHandleWidth / 2f), mEndMs);
        } else if (mDragType == Edit.TYPE_RIGHT) {
            // The end is kept at or after the start. xToTime already caps it at the duration.
            mEndMs = Math.max(xToTime(x - mHandleWidth / 2f), mStartMs);
        }
        invalidate();
    }
}
