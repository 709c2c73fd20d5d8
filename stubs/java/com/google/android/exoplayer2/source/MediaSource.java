// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): a media source, which only keeps its Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
