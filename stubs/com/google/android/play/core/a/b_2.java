// Stand-in for Play Core's in-app update manager (under the short names HomeActivity uses). It
// reports that no update is available, so no update flow or install ever starts:
//   a()                                     the update info, as a task
//   a(info, updateType, activity, request)  start an update flow: false, none to start
//   a(listener) / b(listener)               register / unregister install listeners: never told
//   b()                                     complete a downloaded update: none is downloaded
package com.google.android.play.core.a;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class b_2 {

    b_2() {
    }

    public Task<a_2> a() {
        return new Task<>(new a_2());
    }

    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) {
        return false;
    }

    public void a(com.google.android.play.core.install.b_2 listener) {
    }

    public void b(com.google.android.play.core.install.b_2 listener) {
    }

    public void b() {
    }
}
