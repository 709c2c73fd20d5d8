// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): a bandwidth meter that measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
