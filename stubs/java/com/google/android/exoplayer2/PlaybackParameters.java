// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): playback parameters (empty).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
