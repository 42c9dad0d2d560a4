// Stand-in for Play Core's update info (short names): a() is the update availability, always 1
// (no update available); b(updateType) says whether that update type is allowed, never.
package com.google.android.play.core.a;

public class a_2 {

    private static final int UPDATE_NOT_AVAILABLE = 1;

    a_2() {
    }

    public int a() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean b(int updateType) {
        return false;
    }
}
