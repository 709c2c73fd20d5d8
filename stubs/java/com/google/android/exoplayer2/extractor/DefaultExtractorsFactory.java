// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): the extractors factory; it holds nothing.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
