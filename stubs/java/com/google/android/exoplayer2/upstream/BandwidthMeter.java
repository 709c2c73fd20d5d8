// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the bandwidth meter interface.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
