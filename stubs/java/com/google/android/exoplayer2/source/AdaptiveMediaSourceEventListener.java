// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): listener of the adaptive (DASH/HLS/SS) sources; never called here.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface AdaptiveMediaSourceEventListener {
    void onLoadError(IOException error);
}
