// Stand-in for FirebaseUI's sign-in entry point: getInstance().createSignInIntentBuilder().build()
// gives the intent of the plain sign-in screen (SignInActivity), which the app starts for a result.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Intent;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {

        public Intent build() {
            // Always this screen; FirebaseUI's builder also takes providers and a theme.
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class);
        }
    }
}
