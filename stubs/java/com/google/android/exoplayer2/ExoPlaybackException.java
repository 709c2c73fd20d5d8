// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the playback error type (never thrown here).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
