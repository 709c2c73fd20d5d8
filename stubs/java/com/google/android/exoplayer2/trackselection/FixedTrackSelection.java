// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): fixed track selection; only its Factory is used.
package com.google.android.exoplayer2.trackselection;

public final class FixedTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory() {
        }
    }
}
