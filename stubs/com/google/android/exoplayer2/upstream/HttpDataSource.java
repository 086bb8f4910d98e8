// Stand-in for ExoPlayer 2.9's HttpDataSource (not served): its Factory and the request properties set on it.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {

        /** The properties every request from this factory carries; changes apply to later requests. */
        RequestProperties getDefaultRequestProperties();
    }

    /** Request headers by name. */
    final class RequestProperties {
        private final Map<String, String> requestProperties = new HashMap<>();

        public synchronized void set(String name, String value) {
            requestProperties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return Collections.unmodifiableMap(new HashMap<>(requestProperties));
        }
    }
}
