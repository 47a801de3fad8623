// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): the media's track groups.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
