// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the track selector; it selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
