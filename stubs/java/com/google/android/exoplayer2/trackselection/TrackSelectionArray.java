// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): selected tracks (empty).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
