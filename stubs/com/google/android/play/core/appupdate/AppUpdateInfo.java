// Stand-in for Play Core's update info: updateAvailability() is always 1 (no update available);
// isUpdateTypeAllowed(updateType) says whether that update type is allowed, never.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private static final int UPDATE_NOT_AVAILABLE = 1;

    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
