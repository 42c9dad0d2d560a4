// Stand-in for ExoPlayer's HTTP data source, with the request properties sent on every request.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    final class RequestProperties {

        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        /**
         * Package-private here and gives a mutable copy, while ExoPlayer's getSnapshot is public
         * and gives an unmodifiable map.
         */
        synchronized Map<String, String> getSnapshot() {
            return new HashMap<>(properties);
        }
    }
}
