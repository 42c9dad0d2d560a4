/*
 * Registers the screen-off and unlock receiver the first time work runs for a given application
 * context, and succeeds on every run, so repeated runs add no duplicate receivers.
 */
package com.fleeksoft.app.trendpk.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Worker;

import com.fleeksoft.app.trendpk.receiver.LockReceiver;

/**
 * The lock screen news work that App enqueues. Screen-off and unlock broadcasts only reach
 * receivers registered at run time, so this registers LockReceiver for them on the application
 * context, once per application.
 */
public class LockScreenWorker extends Worker {

    /**
     * Shared by all worker instances, compared by identity, and read and written only under the
     * class lock.
     */
    private static Context registeredOn;

    public LockScreenWorker(Context context) {
        super(context);
    }

    @Override
    public Result doWork() {
        Context app = getApplicationContext();
        synchronized (LockScreenWorker.class) {
            if (registeredOn != app) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                app.registerReceiver(new LockReceiver(), filter);
                registeredOn = app;
            }
        }
        return Result.success();
    }
}
