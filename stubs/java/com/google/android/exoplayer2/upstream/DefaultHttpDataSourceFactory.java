// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the HTTP data source factory; it holds nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
    }
}
