// Stand-in for the Tencent UGC SDK TXVideoEditer (com.tencent.ugc; the real one decodes, edits and encodes through native
// libraries): records the edit (path, cut range, rotation, subtitles, watermark, thumbnails). processVideo (the
// preprocessing, which the real SDK runs without a licence) reports its progress, hands over the frames
// MediaMetadataRetriever gives for the cut range as thumbnails, and completes with GENERATE_RESULT_OK. The editing licence
// is never verified here, so generateVideo reports GENERATE_RESULT_LICENCE_VERIFICATION_FAILED (-5) to its listener on the
// main thread, as the real SDK does from its encoder thread once the call has returned (GENERATE_ANSWER_MS later), and
// writes nothing. No preview frame is rendered.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TXVideoEditer {
    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    /** How long after generateVideo its answer comes. */
    private static final long GENERATE_ANSWER_MS = 100;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private TXVideoPreviewListener previewListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private TXThumbnailListener thumbnailListener;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private List<TXVideoEditConstants.TXSubtitle> subtitleList;
    private Bitmap waterMark;
    private TXVideoEditConstants.TXRect waterMarkRect;
    private long cutStartMs;
    private long cutEndMs;
    private int renderRotation;
    private boolean previewPlaying;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return 0;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    /** The frames MediaMetadataRetriever gives for the whole file, spread evenly; none when it gives none. */
    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
        // width, height and fast are ignored, so frames come at the file's own size, whereas the
        // SDK scales them to the size asked for.
        deliverFrames(count, 0, -1, listener);
    }

    private void deliverFrames(int count, long startMs, long endMs, TXThumbnailListener listener) {
        if (listener == null || count <= 0 || videoPath == null) return;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            if (endMs < 0) {
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                endMs = duration == null ? 0 : Long.parseLong(duration);
            }
            for (int i = 0; i < count; i++) {
                long timeMs = startMs + (endMs - startMs) * i / count;
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000);
                if (frame != null) listener.onThumbnail(i, timeMs, frame);
            }
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setCutFromTime(long startTimeMs, long endTimeMs) {
        cutStartMs = startTimeMs;
        cutEndMs = endTimeMs;
    }

    public long[] getCutRange() {
        return new long[]{cutStartMs, cutEndMs};
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public List<TXVideoEditConstants.TXSubtitle> getSubtitleList() {
        return subtitleList;
    }

    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
        this.waterMark = waterMark;
        this.waterMarkRect = rect;
    }

    public Bitmap getWaterMark() {
        return waterMark;
    }

    public TXVideoEditConstants.TXRect getWaterMarkRect() {
        return waterMarkRect;
    }

    /**
     * The preview methods only flip previewPlaying, and previewListener is never called, so
     * onPreviewProgress and onPreviewFinished never come, unlike in the SDK.
     */
    public void startPlayFromTime(long startTime, long endTime) {
        previewPlaying = true;
    }

    public void previewAtTime(long timeMs) {
    }

    public void refreshOneFrame() {
    }

    public void pausePlay() {
        previewPlaying = false;
    }

    public void resumePlay() {
        previewPlaying = true;
    }

    public void stopPlay() {
        previewPlaying = false;
    }

    public void processVideo() {
        final TXVideoProcessListener l = processListener;
        // Thumbnails are delivered on the calling thread before processVideo returns, not from a
        // worker thread as in the SDK; with no cut set, cutEndMs is 0, so each thumbnail is taken
        // at 0 ms rather than spread over the file.
        if (thumbnail != null) deliverFrames(thumbnail.count, cutStartMs, cutEndMs, thumbnailListener);
        final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
        result.descMsg = "process video succeed";
        if (l != null) {
            // Only one progress value, 1.0, is reported, whereas the SDK reports progress step by
            // step while it processes.
            mainHandler.post(() -> l.onProcessProgress(1f));
            mainHandler.post(() -> l.onProcessComplete(result));
        }
    }

    public void generateVideo(int videoCompressed, String videoOutputPath) {
        final TXVideoGenerateListener l = generateListener;
        final TXVideoEditConstants.TXGenerateResult result = licenceFailure();
        if (l != null) mainHandler.postDelayed(() -> l.onGenerateComplete(result), GENERATE_ANSWER_MS);
    }

    private static TXVideoEditConstants.TXGenerateResult licenceFailure() {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        result.retCode = TXVideoEditConstants.GENERATE_RESULT_LICENCE_VERIFICATION_FAILED;
        result.descMsg = "licence verification failed";
        return result;
    }

    /**
     * cancel does nothing here, so a generate answer already posted still arrives after it is
     * called.
     */
    public void cancel() {
    }

    public void release() {
        previewListener = null;
        processListener = null;
        generateListener = null;
        thumbnailListener = null;
        previewPlaying = false;
    }
}
