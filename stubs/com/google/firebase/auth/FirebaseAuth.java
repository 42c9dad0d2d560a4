// Stand-in for Firebase Authentication's entry point: keeps the signed-in user of this app process.
// Anonymous sign-in gives a fresh uid; an e-mail account keeps one uid for its address; e-mail
// sign-in links are recognised by their form (mode=signIn with an oobCode). The tasks it hands back
// are already complete and call their listeners on the main looper.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Application owner;
    private final Map<String, String> uidsByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(Application owner) {
        this.owner = owner;
    }

    /** One instance per app process: a new Application (a new test) starts signed out. */
    public static synchronized FirebaseAuth getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.owner != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** Keeps an anonymous user already signed in; otherwise signs in a new one. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(newUid(), null);
        }
        return done(null);
    }

    public synchronized void signOut() {
        // Only clears the user here; Firebase's signOut also tells each registered
        // AuthStateListener.
        currentUser = null;
    }

    public boolean isSignInWithEmailLink(String link) {
        Uri uri = Uri.parse(link);
        return uri.isHierarchical()
                && "signIn".equals(uri.getQueryParameter("mode"))
                && !TextUtils.isEmpty(uri.getQueryParameter("oobCode"));
    }

    public synchronized Task<AuthResult> signInWithEmailLink(String email, String link) {
        // Here, any address that matches the e-mail pattern signs in with any link of the right
        // form; Firebase checks the link's one-time code against the address it was sent to, and
        // fails the task otherwise.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return done(new IllegalArgumentException("Enter a valid e-mail address"));
        }
        if (!isSignInWithEmailLink(link)) {
            return done(new IllegalArgumentException("Not an e-mail sign-in link: " + link));
        }
        String uid = uidsByEmail.get(email);
        if (uid == null) {
            uid = newUid();
            uidsByEmail.put(email, uid);
        }
        currentUser = new FirebaseUser(uid, email);
        return done(null);
    }

    private static Task<AuthResult> done(Exception failure) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (failure == null) {
            source.setResult(new AuthResult());
        } else {
            source.setException(failure);
        }
        return source.getTask();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
