// Stand-in for Play Core's install state: installStatus() is the install status.
package com.google.android.play.core.install;

public interface InstallState {

    int installStatus();
}
