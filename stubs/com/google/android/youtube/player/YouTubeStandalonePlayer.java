// Stand-in for the YouTube Android Player API's standalone player: it reads the initialization
// result that a result intent carries in its extra "initialization_result" (the result's name).
package com.google.android.youtube.player;

import android.content.Intent;

public final class YouTubeStandalonePlayer {

    public static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String result = intent.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        for (YouTubeInitializationResult value : YouTubeInitializationResult.values()) {
            if (value.name().equals(result)) {
                return value;
            }
        }
        return YouTubeInitializationResult.UNKNOWN_ERROR;
    }
}
