/*
 * Wraps one indeterminate ProgressDialog for an activity. show sets the title, message and
 * cancelability and displays the dialog unless the activity is finishing, and dismiss closes it
 * only while it is showing.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {

    final Activity activity;
    private final ProgressDialog progressDialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    public void show(String title, String message, boolean cancelable) {
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setIndeterminate(true);
        // Skipped while the activity is finishing, since its window may already be going away.
        if (!activity.isFinishing())
            progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


}
