/*
 * Process-wide singleton that carries one editing session between screens. Every screen reads and
 * writes the same editor, video info, cut range, rotation, subtitles and container size here. It
 * installs one SDK preview listener on the editor and fans each progress and finish event out to
 * every registered wrapper listener. Thumbnails arrive from the editor's thread and are guarded by
 * a lock; the other fields are plain fields with no synchronization. clear() returns everything to
 * its initial values; without it, the next session would see the previous one's values.
 */
package cn.pelrino.tcvideolib.videoeditor;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 编辑流程（裁剪 -> 字幕 -> 完成）共用的编辑状态：当前的 TXVideoEditer、视频信息、裁剪区间、
 * 旋转、字幕列表、预处理缩略图。编辑器的预览回调转发给所有登记的页面。
 */
public class TCVideoEditerWrapper {

    /**
     * 页面收到的预览回调
     */
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }

    private static TCVideoEditerWrapper sInstance;

    private TXVideoEditer mTXVideoEditer;
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    /**
     * Copy-on-write, so a page may add or remove itself from inside a callback while the dispatch
     * loop iterates over a snapshot.
     */
    private final List<TXVideoPreviewListenerWrapper> mPreviewWrapperList = new CopyOnWriteArrayList<>();
    // 预处理缩略图，按时间排序
    private final Map<Long, Bitmap> mThumbnailMap = new TreeMap<>();

    private String mVideoPath;
    private String mDrugName;
    private long mCutterStartTime;
    private long mCutterEndTime;
    private long mCutterDuration;
    private int mRenderRotation;
    private List<TXVideoEditConstants.TXSubtitle> mSubtitleList;
    private int mBoundingWidth;
    private int mBoundingHeight;

    /**
     * The single SDK listener. setEditer registers it on the editor and clear detaches it.
     */
    private final TXVideoEditer.TXVideoPreviewListener mPreviewListener = new TXVideoEditer.TXVideoPreviewListener() {
        @Override
        public void onPreviewProgress(int time) {
            for (TXVideoPreviewListenerWrapper wrapper : mPreviewWrapperList) {
                wrapper.onPreviewProgressWrapper(time);
            }
        }

        @Override
        public void onPreviewFinished() {
            for (TXVideoPreviewListenerWrapper wrapper : mPreviewWrapperList) {
                wrapper.onPreviewFinishedWrapper();
            }
        }
    };

    public static synchronized TCVideoEditerWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new TCVideoEditerWrapper();
        }
        return sInstance;
    }

    private TCVideoEditerWrapper() {
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    /**
     * 接管编辑器的预览回调
     */
    public void setEditer(TXVideoEditer editer) {
        mTXVideoEditer = editer;
        // Passing null clears the stored editor without touching any listener.
        if (editer != null) {
            editer.setTXVideoPreviewListener(mPreviewListener);
        }
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return mTXVideoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        mTXVideoInfo = info;
    }

    public void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        // Ignores null and any listener already registered, so a page that registers on every
        // resume is still called once per event.
        if (listener != null && !mPreviewWrapperList.contains(listener)) {
            mPreviewWrapperList.add(listener);
        }
    }

    public void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        mPreviewWrapperList.remove(listener);
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getDrugName() {
        return mDrugName;
    }

    public void setDrugName(String drugName) {
        mDrugName = drugName;
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    /**
     * 保存裁剪区间（毫秒）
     */
    public void setCutterStartTime(long startTime, long endTime) {
        // Both ends are set together. The duration is stored separately by setCutterDuration and
        // is not derived from them.
        mCutterStartTime = startTime;
        mCutterEndTime = endTime;
    }

    public long getCutterDuration() {
        return mCutterDuration;
    }

    public void setCutterDuration(long duration) {
        mCutterDuration = duration;
    }

    /**
     * 0 或 90：是否交换宽高
     */
    public int getRenderRotation() {
        return mRenderRotation;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public List<TXVideoEditConstants.TXSubtitle> getSubtitleList() {
        return mSubtitleList;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> subtitleList) {
        mSubtitleList = subtitleList;
    }

    public int getBoundingWidth() {
        return mBoundingWidth;
    }

    public int getBoundingHeight() {
        return mBoundingHeight;
    }

    /**
     * 字幕坐标所在容器的尺寸
     */
    public void setBoundingWidth_Height(int width, int height) {
        mBoundingWidth = width;
        mBoundingHeight = height;
    }

    /**
     * Takes the same lock as addThumbnailBitmap because thumbnails are added on the editor's
     * thread.
     */
    public void cleaThumbnails() {
        synchronized (mThumbnailMap) {
            mThumbnailMap.clear();
        }
    }

    /**
     * 编辑器在其线程上回调缩略图
     */
    public void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        synchronized (mThumbnailMap) {
            // A later thumbnail for the same time replaces the earlier one; the TreeMap keeps keys
            // in ascending time.
            mThumbnailMap.put(timeMs, bitmap);
        }
    }

    public List<Bitmap> getAllThumbnails() {
        synchronized (mThumbnailMap) {
            // Returns a copy in ascending time order, so callers can iterate while the editor
            // keeps adding thumbnails.
            return new ArrayList<>(mThumbnailMap.values());
        }
    }

    /**
     * 结束一次编辑：丢弃编辑器、视频信息、区间、字幕、缩略图和回调
     */
    public void clear() {
        if (mTXVideoEditer != null) {
            // Detaching before the reference is dropped stops the editor from calling back into
            // listeners that have just been cleared.
            mTXVideoEditer.setTXVideoPreviewListener(null);
        }
        mTXVideoEditer = null;
        mTXVideoInfo = null;
        mPreviewWrapperList.clear();
        cleaThumbnails();
        mVideoPath = null;
        mDrugName = null;
        mCutterStartTime = 0;
        mCutterEndTime = 0;
        mCutterDuration = 0;
        mRenderRotation = 0;
        mSubtitleList = null;
        mBoundingWidth = 0;
        mBoundingHeight = 0;
    }
}
