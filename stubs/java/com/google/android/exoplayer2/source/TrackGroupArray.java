// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): track groups (empty).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
