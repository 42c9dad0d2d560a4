// Stand-in for Play Core's install state (short names): a() is the install status.
package com.google.android.play.core.install;

public interface a_2 {

    int a();
}
