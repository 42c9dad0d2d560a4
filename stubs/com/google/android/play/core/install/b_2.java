// Stand-in for Play Core's install state listener (short names): a(state).
package com.google.android.play.core.install;

public interface b_2 {

    void a(a_2 state);
}
