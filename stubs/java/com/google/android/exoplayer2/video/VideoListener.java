// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): told about video size and the first rendered frame.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }
}
