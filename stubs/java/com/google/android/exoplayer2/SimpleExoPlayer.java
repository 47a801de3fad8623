// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2) SimpleExoPlayer: no video decoder runs here, so it plays the
// media's timeline only: the duration is read with MediaMetadataRetriever, the position follows the clock while playing,
// and the states READY / ENDED (or IDLE with onPlayerError when the media can't be read) reach the listeners. No frame is rendered.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnd;

    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long playingSince = -1;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Video listeners are stored but never called, so onVideoSizeChanged and onRenderedFirstFrame
     * never arrive. In ExoPlayer they do.
     */
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        playingSince = -1;
        durationMs = TIME_UNSET;
        setState(STATE_BUFFERING);
        handler.post(this::load);
    }

    @Override
    public void retry() {
        if (state == STATE_IDLE && mediaSource != null) {
            setState(STATE_BUFFERING);
            handler.post(this::load);
        }
    }

    private void load() {
        if (state != STATE_BUFFERING || mediaSource == null) return;
        long duration = readDuration(mediaSource.getUri());
        if (duration <= 0) {
            ExoPlaybackException error = new ExoPlaybackException("Unable to read media: " + mediaSource.getUri(), null);
            setState(STATE_IDLE);
            for (EventListener l : listeners) l.onPlayerError(error);
            return;
        }
        durationMs = duration;
        setState(STATE_READY);
        startClockIfPlaying();
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            } else if (scheme == null) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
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

    private void setState(int newState) {
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    private void startClockIfPlaying() {
        handler.removeCallbacks(endCheck);
        if (playWhenReady && state == STATE_READY) {
            playingSince = SystemClock.elapsedRealtime();
            handler.postDelayed(endCheck, Math.max(0, durationMs - positionMs));
        }
    }

    private void stopClock() {
        positionMs = getCurrentPosition();
        playingSince = -1;
        handler.removeCallbacks(endCheck);
    }

    private void checkEnd() {
        if (state != STATE_READY || playingSince < 0) return;
        if (getCurrentPosition() < durationMs) {
            handler.postDelayed(endCheck, durationMs - getCurrentPosition());
            return;
        }
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            playingSince = SystemClock.elapsedRealtime();
            for (EventListener l : listeners) l.onPositionDiscontinuity(0);
            handler.postDelayed(endCheck, durationMs);
        } else {
            stopClock();
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        stopClock();
        this.playWhenReady = playWhenReady;
        startClockIfPlaying();
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void seekTo(long positionMs) {
        boolean wasEnded = state == STATE_ENDED;
        stopClock();
        this.positionMs = durationMs > 0 ? Math.max(0, Math.min(positionMs, durationMs)) : Math.max(0, positionMs);
        for (EventListener l : listeners) l.onPositionDiscontinuity(1);
        if (wasEnded) {
            setState(STATE_READY);
        }
        startClockIfPlaying();
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playingSince >= 0) position += SystemClock.elapsedRealtime() - playingSince;
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /**
     * The whole duration is reported as buffered as soon as the duration is known. ExoPlayer
     * reports how far loading has actually reached.
     */
    @Override
    public long getBufferedPosition() {
        return durationMs > 0 ? durationMs : 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void stop() {
        stopClock();
        positionMs = 0;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stopClock();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
        state = STATE_IDLE;
    }
}
