package com.firebase.ui.auth.util.a;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** OnFailureListener that logs when a Task fails. */
public class j implements OnFailureListener {
    /**
     * Tag and message are fixed per instance, so every failure routed here logs the same text plus
     * the exception's stack trace.
     */
    private String a;
    private String b;

    public j(String tag, String message) {
        this.a = tag;
        this.b = message;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w(a, b, e);
    }
}
