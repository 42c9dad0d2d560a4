// Stand-in for Play Core's in-app update manager. It reports that no update is available, so no
// update flow or install ever starts:
//   getAppUpdateInfo()                    the update info, as a task
//   startUpdateFlowForResult(info, updateType, activity, requestCode)
//                                         start an update flow: false, none to start
//   registerListener / unregisterListener install listeners: never told
//   completeUpdate()                      complete a downloaded update: none is downloaded
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo());
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        return false;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }

    public void completeUpdate() {
    }
}
