// Stand-in for Fabric's start call (short names): a(context, kits...) starts the kits, which here
// only writes to the Android log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class c_2 {

    private c_2() {
    }

    public static void a(Context context, Object... kits) {
        Log.i("Fabric", "Started with " + Arrays.toString(kits));
    }
}
