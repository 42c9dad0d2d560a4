/*
 * Shared base for the app's activities. It turns on vector drawables from resources once the class
 * loads, records create and destroy events to Crashlytics tagged with the concrete subclass name,
 * and offers a toolbar setup whose Up button closes the activity with a slide animation.
 */
package com.fleeksoft.app.trendpk.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.fleeksoft.app.trendpk.R;

public abstract class BaseActivity extends AppCompatActivity {
    static {
        // Runs once when the class is first loaded, before any subclass's onCreate, so subclasses
        // get this setting without calling anything.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logEvent("#onCreate");
    }

    protected void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // Taps on the Up arrow arrive in onOptionsItemSelected as android.R.id.home.
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onDestroy() {
        logEvent("#onDestroy");
        super.onDestroy();
    }

    private void logEvent(String event) {
        // getClass() gives the runtime subclass, so a SettingsActivity logs as
        // SettingsActivity#onCreate.
        String className = this.getClass().getSimpleName();
        try {
            com.crashlytics.android.Crashlytics.log(className + event);
        } catch (Exception e) {
            // Ignore. Means no crashlytics.
        }
    }

}
