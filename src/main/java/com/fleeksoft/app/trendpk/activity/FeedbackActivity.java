/*
 * Collects an issue or suggestion report with a title and a description, then submits it through
 * App.getApi(). onSubmitClicked checks both fields, shows a blocking loading dialog, and passes
 * onFeedbackSent as the completion callback. That callback closes the dialog and reports the
 * outcome with a toast.
 */
package com.fleeksoft.app.trendpk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.databinding.FormLayoutBinding;
import com.fleeksoft.app.trendpk.helper.LoadingDialog;
import com.google.android.gms.tasks.Task;

public class FeedbackActivity extends BaseActivity {

    FormLayoutBinding binding;

    LoadingDialog progressHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        progressHelper = new LoadingDialog(this);
        setupToolbar(binding.toolbar, "Feedback");
        binding.actionButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        // Any selection other than the issue radio button, including no selection, is sent as
        // "Suggestion".
        String type = binding.radioGroup.getCheckedRadioButtonId() == binding.radioIssue.getId() ? "Issue" : "Suggestion";
        String subject = binding.editTitle.getText().toString();
        String message = binding.editDescription.getText().toString();
        // An empty field sets an error on its layout and stops the submit, while a filled field
        // clears an error left from an earlier attempt. The title is checked first, so when both
        // fields are empty only the title error appears.
        if (TextUtils.isEmpty(subject)) {
            binding.layoutEditTitle.setError("Please Enter Some Title.");
            return;
        } else {
            binding.layoutEditTitle.setError(null);
        }
        if (TextUtils.isEmpty(message)) {
            binding.layoutDescription.setError("Please Provide Some Description.");
            return;
        } else {
            binding.layoutDescription.setError(null);
        }
        progressHelper.show(null, "Please Wait...", true);
        App.getApi().submitFeedback(type, subject, message, task -> onFeedbackSent(task));
    }

    private void onFeedbackSent(Task task) {
        // The dialog is dismissed before the result is checked, so it closes on both success and
        // failure.
        progressHelper.dismiss();
        if (task.isSuccessful()) {
            Toast.makeText(this, "Thank you for providing your feedback.", Toast.LENGTH_SHORT).show();
            // Finishes the screen two seconds later, which leaves the thank-you toast time to
            // show.
            new Handler().postDelayed(this::finish, 2000);
        } else {
            // Shows the task's exception message when there is one, or a generic failure text
            // otherwise. The form keeps its contents, so the user can send again.
            Toast.makeText(this, task.getException() == null ? "Problem Sending Feedback." : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
