// Stand-in for ExoPlayer's default data source factory, which the app uses for links that are not
// http(s): its sources open files, content and resource URIs through the framework.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;

public class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;

    /**
     * userAgent is ignored here; ExoPlayer's default source also opens http(s) links with it.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
    }

    @Override
    public DataSource createDataSource() {
        return uri -> uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
    }
}
