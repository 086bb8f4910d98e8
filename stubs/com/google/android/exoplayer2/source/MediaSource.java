// Stand-in for ExoPlayer 2.9's MediaSource (not served): here a source is what android.media.MediaPlayer is given, an address and the request headers.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public interface MediaSource {

    /** The media's address (stand-in only: MediaPlayer loads it itself). */
    Uri getUri();

    /** The headers each request for the media carries (stand-in only). */
    Map<String, String> getRequestHeaders();
}
