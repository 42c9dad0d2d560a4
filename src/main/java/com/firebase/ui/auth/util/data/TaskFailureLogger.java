/*
 * Logs a failed Task's exception at warning level, under a tag and message chosen by whoever
 * attaches the listener.
 */
package com.firebase.ui.auth.util.data;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** OnFailureListener that logs when a Task fails. */
public class TaskFailureLogger implements OnFailureListener {
    /**
     * Tag and message are fixed per instance, so every failure routed here logs the same text plus
     * the exception's stack trace.
     */
    private String tag;
    private String message;

    public TaskFailureLogger(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs: the exception is neither rethrown nor passed on.
        Log.w(tag, message, e);
    }
}
