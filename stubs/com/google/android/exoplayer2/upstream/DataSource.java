// Stand-in for ExoPlayer 2.9's DataSource (not served): MediaPlayer reads the media itself, so a factory only says which headers its requests carry.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface DataSource {

    interface Factory {

        /** The headers every request made through this factory carries (stand-in only). */
        Map<String, String> getRequestHeaders();
    }
}
