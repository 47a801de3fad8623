// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2): the bandwidth estimate.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
    public DefaultBandwidthMeter() {
    }
}
