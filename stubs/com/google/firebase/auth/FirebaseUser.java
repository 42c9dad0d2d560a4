// Stand-in for Firebase Authentication's user: a uid, and the e-mail address of an account that
// signed in with one (an anonymous user has none).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return email == null;
    }

    public String getEmail() {
        return email;
    }

    /** Nothing about a user changes behind the app's back here, so the reload just succeeds. */
    public Task<Void> reload() {
        // Succeeds at once here; Firebase's reload asks the server, and fails for an account that
        // was deleted or disabled.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
