// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): where media bytes are read from (file, content or http, with this user agent).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this(context, userAgent);
    }

    public String getUserAgent() {
        return userAgent;
    }
}
