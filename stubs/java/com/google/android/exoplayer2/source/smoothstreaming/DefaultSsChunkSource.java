// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the SmoothStreaming chunk source; only its Factory is used.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
