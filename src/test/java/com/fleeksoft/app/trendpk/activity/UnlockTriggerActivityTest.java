/*
 * Checks that UnlockTriggerActivity asks its window to dismiss the keyguard and finishes itself
 * 700 ms after it is created. It steps the paused main looper's clock to one millisecond before
 * that moment, then to the moment itself.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnlockTriggerActivityTest {
    @Test
    public void asksToDismissTheKeyguardAndFinishesAfter700Ms() {
        ActivityController<UnlockTriggerActivity> controller = Robolectric.buildActivity(UnlockTriggerActivity.class).create();
        // The time is taken right after create. Start and resume may already advance the clock, so
        // the idle below lasts only what is left until created + 699 ms.
        long created = SystemClock.uptimeMillis();
        UnlockTriggerActivity activity = controller.start().resume().visible().get();
        assertTrue(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 699 - SystemClock.uptimeMillis()));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }
}
