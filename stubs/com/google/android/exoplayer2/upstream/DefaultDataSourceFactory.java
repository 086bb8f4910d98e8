// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory (not served): local files, assets and content URIs are opened by MediaPlayer itself; HTTP goes through the base factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Map;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this(context, listener, new DefaultHttpDataSourceFactory(userAgent));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return baseDataSourceFactory.getRequestHeaders();
    }
}
