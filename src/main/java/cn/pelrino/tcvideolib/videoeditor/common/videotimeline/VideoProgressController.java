/*
 * Maps time to pixels by spreading the video duration across the display width, and holds the
 * current time that VideoProgressView draws as its marker. User drags arrive in seekTo, are
 * clamped, and are passed to the seek listener. Range slider views are kept in lists grouped by an
 * int type, and each add or remove is mirrored into the progress view. Call setVideoProgressView
 * before adding sliders, because a slider added without a view is only stored in its list and
 * never shown.
 */
package cn.pelrino.tcvideolib.videoeditor.common.videotimeline;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴的换算和状态：视频时长铺满显示宽度，当前时间、拖动定位，以及按类型分组的区间条
 * （同一类型内的顺序与添加顺序一致，下标即第几个）。
 */
public class VideoProgressController {

    public interface VideoProgressSeekListener {
        void onVideoProgressSeek(long currentTimeMs);

        void onVideoProgressSeekFinish(long currentTimeMs);
    }

    private final long mVideoDuration;
    private VideoProgressView mVideoProgressView;
    private VideoProgressSeekListener mVideoProgressSeekListener;
    private int mDisplayWidth;
    private long mCurrentTimeMs;
    /**
     * Each type's list keeps insertion order. An index is a position in that list, so removing one
     * slider shifts the indices of the sliders after it.
     */
    private final SparseArray<List<RangeSliderViewContainer>> mRangeSliderViews = new SparseArray<>();

    public VideoProgressController(long videoDuration) {
        mVideoDuration = videoDuration;
    }

    public void setVideoProgressView(VideoProgressView view) {
        mVideoProgressView = view;
        // This back-link lets the view read the current time for its marker and send touches to
        // seekTo.
        view.setVideoProgressController(this);
    }

    public void setVideoProgressSeekListener(VideoProgressSeekListener listener) {
        mVideoProgressSeekListener = listener;
    }

    public void setVideoProgressDisplayWidth(int width) {
        mDisplayWidth = width;
    }

    public long getVideoDuration() {
        return mVideoDuration;
    }

    /**
     * An explicit width takes priority. Otherwise the view's laid-out width is used, which is 0
     * before layout or when no view is set.
     */
    private int displayWidth() {
        if (mDisplayWidth > 0) {
            return mDisplayWidth;
        }
        return mVideoProgressView == null ? 0 : mVideoProgressView.getWidth();
    }

    float msToPx(long timeMs) {
        // For example, with a duration of 10000 ms and a width of 1000 px, 2500 ms maps to 250 px.
        // A non-positive duration maps every time to 0.
        return mVideoDuration <= 0 ? 0 : (float) timeMs * displayWidth() / mVideoDuration;
    }

    long pxToMs(float px) {
        int width = displayWidth();
        if (width <= 0) {
            return 0;
        }
        // The result is truncated and then clamped. With a duration of 10000 and a width of 1000,
        // -20 px gives 0 and 1200 px gives 10000.
        long time = (long) (px * mVideoDuration / width);
        return Math.max(0, Math.min(mVideoDuration, time));
    }

    public long getCurrentTimeMs() {
        return mCurrentTimeMs;
    }

    /**
     * 播放进度推动时间轴
     */
    public void setCurrentTimeMs(long timeMs) {
        // The time is clamped to the range 0 to duration, and the view then redraws its marker.
        mCurrentTimeMs = Math.max(0, Math.min(mVideoDuration, timeMs));
        if (mVideoProgressView != null) {
            mVideoProgressView.invalidate();
        }
    }

    /**
     * 用户在时间轴上拖动到 x
     */
    void seekTo(float x, boolean finish) {
        // The listener receives the clamped time, not the raw pixel conversion.
        setCurrentTimeMs(pxToMs(x));
        if (mVideoProgressSeekListener != null) {
            if (finish) {
                mVideoProgressSeekListener.onVideoProgressSeekFinish(mCurrentTimeMs);
            } else {
                mVideoProgressSeekListener.onVideoProgressSeek(mCurrentTimeMs);
            }
        }
    }

    public void addRangeSliderView(int type, RangeSliderViewContainer view) {
        List<RangeSliderViewContainer> list = mRangeSliderViews.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mRangeSliderViews.put(type, list);
        }
        list.add(view);
        if (mVideoProgressView != null) {
            mVideoProgressView.addView(view);
        }
    }

    public void removeRangeSliderView(int type, int index) {
        RangeSliderViewContainer view = getRangeSliderView(type, index);
        if (view == null) {
            return;
        }
        // This shifts the indices of the sliders that come after this one in the same type.
        mRangeSliderViews.get(type).remove(index);
        if (mVideoProgressView != null) {
            mVideoProgressView.removeView(view);
        }
    }

    /**
     * 下标越界（包括 -1）时返回 null
     */
    public RangeSliderViewContainer getRangeSliderView(int type, int index) {
        // An unknown type also returns null.
        List<RangeSliderViewContainer> list = mRangeSliderViews.get(type);
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
