// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): the renderers a player is built with.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
