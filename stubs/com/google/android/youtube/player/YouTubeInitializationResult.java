// Stand-in for the YouTube Android Player API's initialization result. Only a missing service is
// one the user can put right, and its dialog says so.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, DEVELOPER_KEY_INVALID, UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * Every result gets this install message here, while the YouTube API's dialog depends on the
     * result.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Install the YouTube app to play this video.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
