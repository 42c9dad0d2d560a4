/*
 * Activity with no content view that asks the system to dismiss the keyguard, then finishes itself
 * 700 ms later through a Handler on the main thread.
 */
package com.fleeksoft.app.trendpk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class UnlockTriggerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        new Handler().postDelayed(() -> finish(), 700);

    }
}
