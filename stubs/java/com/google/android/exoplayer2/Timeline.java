// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): the media's timeline.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
