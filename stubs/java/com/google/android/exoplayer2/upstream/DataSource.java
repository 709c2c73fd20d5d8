// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the data source interface and its factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
