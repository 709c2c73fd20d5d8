// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the HTTP data source interface and its factory.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
