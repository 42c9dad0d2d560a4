// Stand-in for ExoPlayer's renderers factory. Nothing is decoded here, so it makes no renderers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    /**
     * The context is ignored; ExoPlayer builds renderers with it.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
