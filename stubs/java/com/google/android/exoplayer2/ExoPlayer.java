// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): a player that is prepared with a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);

    void retry();
}
