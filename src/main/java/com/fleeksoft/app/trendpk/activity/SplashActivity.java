/*
 * Runs the launch screen, which waits for the app config; AppContentProvider calls back once the
 * config is loaded or found unavailable. On load, the activity opens HomeActivity if the intro was
 * already shown, otherwise StartUpActivity, then finishes. When the config is unavailable, it
 * shows a snackbar that stays up, with a button to the feedback screen. Before that, any email
 * sign-in link in the launch intent is passed to Firebase.
 */
package com.fleeksoft.app.trendpk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.AppConfig;
import com.fleeksoft.app.trendpk.provider.AppContentProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Called before the listener is set; sign-in completes asynchronously, so it does not hold
        // up the wait for the config.
        handleEmailLink();


        AppContentProvider.setConfigListener(new AppContentProvider.ConfigListener() {
            // The listener clears itself before navigating, so a later config callback cannot
            // start the next screen a second time.
            @Override
            public void onConfigLoaded(AppConfig appConfig) {
                //Yes, Remove it
                AppContentProvider.setConfigListener(null);
                if (App.preferences.isIntroShown()) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, StartUpActivity.class));
                }
                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here.
                finish();
            }

            @Override
            public void onConfigUnavailable() {
                // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
                Snackbar.make(findViewById(R.id.root), "Error connecting server. Please Check Your Internet Connection And Try Again", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Contact Us", view -> onContactClicked(view))
                        .show();
            }

            private void onContactClicked(View view) {
                FeedbackActivity.start(SplashActivity.this);
            }
        });
    }

    /**
     * Returns early when the launch intent has no data URI, or when FirebaseAuth.getCurrentUser() returns null.
     * The sign-in outcome is only logged.
     */
    private void handleEmailLink() {
        //Verify the link
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Uri emailLinkUri = getIntent().getData();
        if (emailLinkUri == null) {
            return;
        }
        String emailLink = emailLinkUri.toString();


        // isSignInWithEmailLink checks that the URI is a Firebase email sign-in link; other data
        // URIs are ignored.
        if (auth.isSignInWithEmailLink(emailLink)) {
            //the link is valid, sign in with it
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            if (user == null) {
                return;
            }

            auth.signInWithEmailLink(user.getEmail(), emailLink)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Log.d("SplashActivity", "Successfully signed in with email link!");

                                AuthResult result = task.getResult();
                            } else {
                                Log.d("SplashActivity", "Error signing in with email link", task.getException());
                            }
                        }
                    });

        }

    }
}
