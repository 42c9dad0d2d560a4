// Stand-in for the Crashlytics kit: new Crashlytics() is the kit handed to Fabric, and
// log(message) logs a line, here to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String message) {
        // Crashlytics also keeps it for crash reports.
        Log.i("Crashlytics", message);
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
