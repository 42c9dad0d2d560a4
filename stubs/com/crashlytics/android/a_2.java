// Stand-in for the Crashlytics kit (short names): new a_2() is the kit handed to Fabric, and
// a(message) logs a line, here to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {

    public static void a(String message) {
        Log.i("Crashlytics", message);
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
