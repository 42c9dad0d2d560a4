/*
 * Launches LockScreenActivity on screen-off and boot broadcasts unless the "lock_screen_news"
 * preference is off; the preference defaults to on. User-present broadcasts are forwarded as a
 * UserPresentEvent on the default EventBus. All other actions are ignored.
 */
package com.fleeksoft.app.trendpk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fleeksoft.app.trendpk.activity.LockScreenActivity;
import com.fleeksoft.app.trendpk.event.UserPresentEvent;
import com.fleeksoft.app.trendpk.helper.ContextHolder;

import org.greenrobot.eventbus.EventBus;

public class LockReceiver extends BroadcastReceiver {
    ContextHolder contextHolder;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("LockReceiver", "onReceive: " + intent.getAction());

        // A new holder is created for each broadcast and wraps that call's context.
        contextHolder = new ContextHolder(context);

        String action = intent.getAction();
        // A broadcast that has no action is ignored.
        if(action == null)
            return;

        if (action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            boolean isLockScreenEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("lock_screen_news", true);

            if(isLockScreenEnabled) {
                Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
                // Starting an activity from a receiver's context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK.
                lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockScreenIntent);
            }
        }
        else if(action.equals(Intent.ACTION_USER_PRESENT))
        {
            EventBus
                    .getDefault()
                    .post(new UserPresentEvent());
        }
    }
}
