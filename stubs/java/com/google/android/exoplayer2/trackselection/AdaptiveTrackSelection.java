// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): adaptive track selection; only its Factory is used.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
