// Stand-in for Fabric's start call: with(context, kits...) starts the kits, which here only writes
// to the Android log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private Fabric() {
    }

    /**
     * Returns nothing here, while Fabric's with returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
        Log.i("Fabric", "Started with " + Arrays.toString(kits));
    }
}
