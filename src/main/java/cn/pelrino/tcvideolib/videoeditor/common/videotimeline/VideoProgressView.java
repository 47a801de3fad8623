/*
 * Acts as the timeline container. onDraw stretches the thumbnails evenly across the width, the
 * child range sliders draw over them, and dispatchDraw then draws the current-time marker on top
 * of everything. Touches that no child takes are turned into seeks through the controller. Press
 * and move seek continuously, and release reports a finished seek.
 */
package cn.pelrino.tcvideolib.videoeditor.common.videotimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴：缩略图铺满宽度，竖线标出当前时间，上面叠放各个区间条（RangeSliderViewContainer）。
 * 在空白处按下拖动即定位。
 */
public class VideoProgressView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Bitmap> mThumbnails = new ArrayList<>();
    private VideoProgressController mController;
    private int mViewWidth;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the thumbnails are drawn there.
        setWillNotDraw(false);
    }

    void setVideoProgressController(VideoProgressController controller) {
        mController = controller;
    }

    public void setViewWidth(int width) {
        // This width only affects thumbnail layout. Time-to-pixel mapping uses the controller's
        // display width.
        mViewWidth = width;
        invalidate();
    }

    public void setThumbnailData(List<Bitmap> thumbnails) {
        // The bitmaps are copied into this view's own list, so later changes to the caller's list
        // do not affect it. A null argument just clears the thumbnails.
        mThumbnails.clear();
        if (thumbnails != null) {
            mThumbnails.addAll(thumbnails);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mThumbnails.isEmpty()) {
            return;
        }
        // Each thumbnail gets an equal slice of the width; for example, 1000 px and 10 thumbnails
        // give 100 px each. Each bitmap is stretched to its slice at full height, and a null entry
        // leaves a gap.
        float width = (mViewWidth > 0 ? mViewWidth : getWidth()) / (float) mThumbnails.size();
        for (int i = 0; i < mThumbnails.size(); i++) {
            Bitmap bitmap = mThumbnails.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new RectF(i * width, 0, (i + 1) * width, getHeight()), mPaint);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The marker is drawn after the children so it appears above the range sliders.
        super.dispatchDraw(canvas);
        if (mController != null) {
            float x = mController.msToPx(mController.getCurrentTimeMs());
            mPaint.setColor(Color.WHITE);
            // The marker is 4 px wide, centred on the current time.
            canvas.drawRect(x - 2, 0, x + 2, getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mController == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning true on the press is what makes the later move and release events
                // arrive here.
                mController.seekTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                mController.seekTo(event.getX(), true);
                return true;
        }
        // Other actions, including cancel, are consumed without seeking, so a cancelled drag never
        // reports a finished seek.
        return true;
    }
}
