// Stand-in for ExoPlayer's player factory: it makes the plain player of SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
                                                    DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Only the track selector is used here; ExoPlayer uses all four arguments.
        return new SimpleExoPlayer(trackSelector);
    }
}
