// Placeholder for Crashlytics (com.crashlytics.android.a_2, as BaseActivity names it) until issue [C]'s
// stand-in lands: a(message) logs to the Android log. On a merge conflict, take [C]'s file.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.i("Crashlytics", message);
    }
}
