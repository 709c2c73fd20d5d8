// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the built-in controller; only its listener interface is used.
package com.google.android.exoplayer2.ui;

public class PlaybackControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
