// Stand-in for Play Core's in-app update manager factory (short names): a(context) gives the
// manager.
package com.google.android.play.core.a;

import android.content.Context;

public class c_2 {

    private c_2() {
    }

    public static b_2 a(Context context) {
        return new b_2();
    }
}
