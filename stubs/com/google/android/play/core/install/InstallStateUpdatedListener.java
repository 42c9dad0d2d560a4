// Stand-in for Play Core's install state listener: onStateUpdate(state).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
