// Stand-in for FirebaseUI's sign-in screen: the user types an e-mail address (android.R.id.input)
// and taps Sign in (android.R.id.button1). No e-mail is sent: the screen follows a sign-in link for
// that address at once, as if from the inbox, so the account is signed in (not anonymous) and
// RESULT_OK goes back. A bad address shows an error on the field; Back leaves RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.UUID;

public class SignInActivity extends Activity {

    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = new EditText(this);
        email.setId(android.R.id.input);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> signIn());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }

    private void signIn() {
        String link = "https://auth.example/signin?mode=signIn&oobCode=" + UUID.randomUUID();
        FirebaseAuth.getInstance()
                .signInWithEmailLink(email.getText().toString().trim(), link)
                .addOnCompleteListener(this::onSignIn);
    }

    private void onSignIn(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            setResult(RESULT_OK);
            finish();
        } else {
            email.setError(task.getException().getMessage());
        }
    }
}
