/*
 * Robolectric tests of the lock-screen news page, opened by the system's screen-off broadcast.
 * screenOff starts the app once per test and sends the broadcast. It returns the page when it
 * comes to the top, or null when it does not. keyguardLocked sets the shadow keyguard that decides
 * whether the user-present broadcast closes the page. The tests cover the receiver's registration,
 * the page's content and one-time tip, and news opened over the lock screen. They also cover
 * paging, the swipe unlock, and turning the feature off and back on.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.AppTestRunner;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.receiver.LockReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The lock-screen news page, opened by the system's screen-off broadcast. */
@RunWith(AppTestRunner.class)
public class LockScreenTest {

    /**
     * The Robolectric application, used to send broadcasts and reach system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Harness harness;

    /** The app has been used once; its process runs, and the screen goes off. */
    private LockScreenActivity screenOff() throws Exception {
        // The harness stays null until the first call; later calls only resend the broadcast, so
        // the same process and activities are reused.
        if (harness == null) {
            App.preferences.setIntroShown(true);
            harness = new Harness().startProcess();
            harness.launch();
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        harness.settle();
        // Null when the broadcast did not bring up the page, as after the feature is turned off.
        return harness.top() instanceof LockScreenActivity ? (LockScreenActivity) harness.top() : null;
    }

    private void keyguardLocked(boolean locked) {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
    }

    @Test
    public void theProcessStartEnablesTheReceiverAndRegistersItForScreenOffAndUnlock() {
        // screenOff is not called here, so the receiver must already be enabled by the application
        // start itself.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, LockReceiver.class)));
        // Idling runs any posted registration before the registered receivers are queried.
        shadowOf(Looper.getMainLooper()).idle();
        for (String action : new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT}) {
            List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(action));
            // Exactly one receiver per action, so registering twice would fail this check.
            assertEquals(action, 1, receivers.size());
            assertTrue(receivers.get(0) instanceof LockReceiver);
        }
    }

    @Test
    public void screenOffShowsTodayTheTopNewsAndTheSwitchTipOnce() throws Exception {
        LockScreenActivity lock = screenOff();
        List<String> texts = Harness.texts(lock);
        // The first text is today's short weekday name in the default locale, such as "Mon".
        assertEquals(new SimpleDateFormat("EE", Locale.getDefault()).format(new Date()), texts.get(0));
        assertTrue(texts.containsAll(List.of("لاہور میں بارش کا نیا سلسلہ", "New metro line opens in Karachi",
                "Swipe to open")));
        // A further sample news item is expected to be left off the page.
        assertFalse(texts.contains("Wheat harvest above target in Punjab"));
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertEquals("Disable lock screen news", ((TextView) tip.getContentView()).getText().toString());

        // The page is closed and shown again; getting the same popup instance back proves the tip
        // was not shown a second time.
        lock.finish();
        harness.settle();
        screenOff();
        assertSame(tip, shadowOf(app).getLatestPopupWindow());
    }

    /** Opens the top news from the page and goes Back; gives the page shown afterwards. */
    private Activity newsAndBack() {
        harness.tapRow("New metro line opens in Karachi");
        Activity detail = harness.top();
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(Harness.texts(detail).contains("New metro line opens in Karachi"));
        // FLAG_SHOW_WHEN_LOCKED lets the news detail appear above the keyguard.
        assertTrue(shadowOf(detail.getWindow()).getFlag(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED));
        detail.onBackPressed();
        harness.settle();
        return harness.top();
    }

    @Test
    public void aTappedNewsOpensOverTheLockScreenAndBackReturnsToIt() throws Exception {
        LockScreenActivity lock = screenOff();
        assertSame(lock, newsAndBack());
    }

    @Test
    public void theArrowPagesDownToTheNewsTabsWhoseNewsOpenOverTheLockScreenAndBackPagesUp() throws Exception {
        LockScreenActivity lock = screenOff();
        lock.findViewById(R.id.arrow_down).performClick();
        harness.settle();
        // Page 1 of the pager holds the news category tabs.
        assertEquals(1, lock.viewPager.getCurrentItem());
        assertTrue(Harness.texts(lock).containsAll(List.of("Top Stories", "Pakistan", "Sports")));
        harness.tap("Sports");
        harness.tapRow("Hockey squad named for the Asia Cup");
        // News opened from a tab carries the is_from_lockscreen extra.
        assertTrue(harness.top().getIntent().getBooleanExtra("is_from_lockscreen", false));
        harness.top().finish();
        harness.settle();

        // Back from page 1 pages up to page 0 instead of closing the page.
        lock.onBackPressed();
        assertEquals(0, lock.viewPager.getCurrentItem());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void theSwipeButtonOpensTheUnlockTriggerAndClosesThePage() throws Exception {
        keyguardLocked(true);
        screenOff();
        LockScreenActivity lock = (LockScreenActivity) newsAndBack();
        View button = lock.findViewById(R.id.swipe_btn);
        // A swipe made from a DOWN at x 5 and an UP at the button's full width 200 ms later, both
        // at its vertical middle.
        long now = SystemClock.uptimeMillis();
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, button.getWidth(), y, 0));
        harness.settle();
        assertTrue(lock.isFinishing());
        assertTrue(harness.top() instanceof UnlockTriggerActivity);

        // Idling 700 ms lets the unlock trigger move on to the Home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        harness.settle();
        assertTrue(harness.top() instanceof HomeActivity);
    }

    @Test
    public void theUserPresentEventClosesThePageOnceTheKeyguardIsGone() throws Exception {
        keyguardLocked(true);
        LockScreenActivity lock = screenOff();
        // While the keyguard is still locked, the user-present broadcast must leave the page on
        // top.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        harness.settle();
        assertSame(lock, harness.top());

        keyguardLocked(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        harness.settle();
        assertTrue(lock.isFinishing());
        assertTrue(harness.top() instanceof HomeActivity);
    }

    @Test
    public void theSwitchTurnsLockScreenNewsOffAfterAskingAndSettingsTurnsItBackOn() throws Exception {
        LockScreenActivity lock = screenOff();
        // A second screen-off while the page shows returns the same instance, not a new page.
        assertSame(lock, screenOff());
        CompoundButton lockSwitch = lock.findViewById(R.id.image_menu);
        lockSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        harness.settle();
        assertFalse(lockSwitch.isChecked());
        assertSame(lock, harness.top());

        lockSwitch.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Do you realy want to disable lock screen news?"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        harness.settle();
        assertTrue(lock.isFinishing());
        assertTrue(harness.top() instanceof UnlockTriggerActivity);
        // Turning off stores false under lock_screen_news and disables the receiver component.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lock_screen_news", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, LockReceiver.class)));
        // With the receiver disabled, a new screen-off brings up no page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(screenOff());

        // The feature is turned back on from the settings menu in the News tab's toolbar.
        harness.tap("News");
        ((android.widget.Toolbar) harness.top().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.ic_setting_main, 0);
        harness.settle();
        List<View> found = new ArrayList<>();
        harness.top().getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "Lock screen news",
                View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matched text to the preference row, the direct child of the settings
        // ListView.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView preferences = (ListView) row.getParent();
        preferences.performItemClick(row, preferences.getPositionForView(row), 0);
        // The default here is false, so only a stored true passes; after this, screen-off shows
        // the page again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lock_screen_news", false));
        assertNotNull(screenOff());
    }
}
