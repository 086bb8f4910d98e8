// Stand-in for ExoPlayer 2.9's ExtractorsFactory (not served): only its type is named; MediaPlayer picks the container format itself.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
