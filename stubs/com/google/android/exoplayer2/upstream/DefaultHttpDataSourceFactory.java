// Stand-in for ExoPlayer's HTTP data source factory: its sources open the URL with the user agent
// and the default request properties, and fail on a connection that cannot be made ("Unable to
// connect to ...") or on an answer other than 2xx.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpDataSource.RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    @Override
    public HttpDataSource createDataSource() {
        return uri -> {
            // No timeouts are set here, so HttpURLConnection waits without limit; ExoPlayer's
            // default is 8 seconds.
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> property : defaultRequestProperties.getSnapshot().entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            int code;
            try {
                code = connection.getResponseCode();
            } catch (IOException e) {
                throw new IOException("Unable to connect to " + uri, e);
            }
            if (code / 100 != 2) {
                connection.disconnect();
                // ExoPlayer throws InvalidResponseCodeException, which carries the code, instead.
                throw new IOException("Response code: " + code);
            }
            return connection.getInputStream();
        };
    }
}
