// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): the default track selection.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {
    }
}
