// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): a track selection and its factory interface.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
