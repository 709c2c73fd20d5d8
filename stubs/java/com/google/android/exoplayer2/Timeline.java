// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the media timeline (empty).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
