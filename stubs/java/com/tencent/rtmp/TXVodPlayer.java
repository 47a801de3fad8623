// Stand-in for the Tencent LiteAV SDK TXVodPlayer (com.tencent.rtmp; the real one decodes through native libraries):
// no frame is decoded here. It plays the media's timeline only: the duration is read with MediaMetadataRetriever, then
// PREPARED (or PLAY_BEGIN with autoplay), PROGRESS every 500 ms while playing, and PLAY_END (or a restart when looping)
// go to the listener; media that can't be read gives PLAY_ERR_NET_DISCONNECT. startPlay refuses a url that is not http(s) with -1.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean loop;
    private int renderMode;
    private int renderRotation;
    private String url;
    private int generation;
    private long durationMs = -1;
    private long positionMs;
    private long playingSince = -1;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /**
     * The rotation and render mode are stored but never applied, as no picture is shown, whereas
     * the SDK applies them to the rendered video.
     */
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * The config is stored but never read, so its cache folder and item limit have no effect here,
     * whereas the SDK caches played media with them.
     */
    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String playUrl) {
        if (playUrl == null || !(playUrl.startsWith("http://") || playUrl.startsWith("https://"))) return -1;
        stopPlay(false);
        url = playUrl;
        final int myGeneration = ++generation;
        new Thread(() -> {
            long duration = readDuration(playUrl);
            handler.post(() -> {
                if (myGeneration != generation) return;
                if (duration <= 0) {
                    event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
                    return;
                }
                durationMs = duration;
                positionMs = 0;
                if (autoPlay) {
                    event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
                    startClock();
                } else {
                    event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
                }
            });
        }, "vod-prepare").start();
        return 0;
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? -1 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void event(int code, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) l.onPlayEvent(this, code, param == null ? new Bundle() : param);
    }

    private long position() {
        long p = positionMs + (playingSince >= 0 ? SystemClock.elapsedRealtime() - playingSince : 0);
        return Math.min(p, Math.max(0, durationMs));
    }

    private void startClock() {
        if (playingSince >= 0 || durationMs <= 0) return;
        playingSince = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void stopClock() {
        if (playingSince >= 0) positionMs = position();
        playingSince = -1;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (playingSince < 0) return;
        long p = position();
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (p / 1000));
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
        progress.putInt("EVT_PLAY_PROGRESS_MS", (int) p);
        progress.putInt("EVT_PLAY_DURATION_MS", (int) durationMs);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        if (p >= durationMs) {
            if (loop) {
                positionMs = 0;
                playingSince = SystemClock.elapsedRealtime();
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
            } else {
                stopClock();
                event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
                return;
            }
        }
        handler.postDelayed(tick, 500);
    }

    public void pause() {
        stopClock();
    }

    public void resume() {
        startClock();
    }

    /** Seeks to time in seconds. */
    public void seek(int time) {
        boolean playing = playingSince >= 0;
        stopClock();
        positionMs = Math.max(0, Math.min((long) time * 1000, Math.max(0, durationMs)));
        if (playing) startClock();
    }

    public boolean isPlaying() {
        return playingSince >= 0;
    }

    /** Duration in seconds. */
    public float getDuration() {
        return durationMs > 0 ? durationMs / 1000f : 0f;
    }

    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    /**
     * isNeedClearLastImg is ignored, as no frame is ever shown, whereas the SDK clears the last
     * frame from the view when it is true.
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        generation++;
        stopClock();
        positionMs = 0;
        return 0;
    }
}
