/*
 * Static steps shared by the activity tests, acting on screens the way a user does: start the app
 * into Settings, tap tabs, rows and preferences, sign in, read what was shared, leave the app and
 * open a link from outside. Each step works on Harness.top(), and most end with harness.settle()
 * so the next step sees the screen the action led to. pref is the exception: it returns unsettled
 * so a caller can inspect the intent it started first. find and views walk the view tree depth
 * first for the other steps.
 */
package com.fleeksoft.app.trendpk.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.Harness;
import com.fleeksoft.app.trendpk.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the screens of issue [J]'s jobs, on top of Harness. */
final class UserSteps {

    private UserSteps() {
    }

    /** Starts the app (intro seen) and opens Settings from the prompt of the first Home start. */
    static Activity openSettings(Harness harness) throws Exception {
        // With the intro marked seen, the first Home start shows a dialog; its OK button opens
        // Settings, which is then on top.
        App.preferences.setIntroShown(true);
        harness.startProcess().launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        harness.settle();
        return harness.top();
    }

    /** Taps a tab of Home's bottom navigation. */
    static void nav(Harness harness, String title) {
        // Every child of the navigation view is cast to TextView, and all children whose text
        // matches are clicked. When none matches, nothing is tapped and no error is raised.
        ViewGroup navigation = harness.top().findViewById(R.id.navigation);
        for (int i = 0; i < navigation.getChildCount(); i++) {
            if (title.contentEquals(((TextView) navigation.getChildAt(i)).getText())) {
                navigation.getChildAt(i).performClick();
            }
        }
        harness.settle();
    }

    /** Taps the list row that shows the text (the row, not the text, takes the tap). */
    static void tapRow(Harness harness, String text) {
        // A row takes clicks on the row view rather than on its TextView, so the search climbs
        // parents until one has a listener. If none has one, the climb reaches the decor view,
        // whose parent is not a View, and the cast throws.
        View view = find(harness.top().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        harness.settle();
    }

    /** Taps the first row of the shown list whose rows have no text (channel banners). */
    static void tapFirstRow(Harness harness, View root) {
        // Only a shown list with at least one item is picked, and get() throws when there is no
        // such list. Position 0 must already be laid out, or findViewHolderForAdapterPosition
        // returns null.
        RecyclerView list = views(root, RecyclerView.class).stream()
                .filter(View::isShown).filter(view -> view.getAdapter().getItemCount() > 0).findFirst().get();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        harness.settle();
    }

    /** Scrolls the settings list to the row with the title and taps it; returns before settling. */
    static void pref(Harness harness, String title) {
        // A ListView has child views only for rows on screen. The list is therefore scrolled to
        // the row and the looper idled to lay it out. The child index is the position minus the
        // first visible position; for example, row 12 with row 9 at the top is child 3.
        ListView list = harness.top().findViewById(android.R.id.list);
        for (int position = 0; position < list.getCount(); position++) {
            Object item = list.getItemAtPosition(position);
            if (item instanceof Preference && title.contentEquals(((Preference) item).getTitle())) {
                list.setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("No row " + title);
    }

    /** The titles and summaries of the settings list, top to bottom, as a user scrolling reads them. */
    static List<String> rows(Activity settings) {
        // Every item is cast to Preference. A null title is added as the text "null", and a null
        // summary is skipped.
        ListView list = settings.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getCount(); position++) {
            Preference row = (Preference) list.getItemAtPosition(position);
            rows.add(String.valueOf(row.getTitle()));
            if (row.getSummary() != null) {
                rows.add(row.getSummary().toString());
            }
        }
        return rows;
    }

    /** On the sign-in screen: types the address, signs in, and the result goes back to the caller. */
    static void signIn(Harness harness, Activity caller, String email) {
        // Robolectric does not route the sign-in screen's result to its caller, so it is handed
        // over with receiveResult. That call matches the sign-in intent against the caller's
        // earlier request; the result data is null.
        Activity signIn = harness.top();
        ((EditText) signIn.findViewById(android.R.id.input)).setText(email);
        signIn.findViewById(android.R.id.button1).performClick();
        harness.settle();
        shadowOf(caller).receiveResult(signIn.getIntent(), shadowOf(signIn).getResultCode(), null);
        harness.settle();
    }

    /** The text handed to the share sheet once the link is made. */
    static String sharedText() {
        // Idles first so that a share sheet started from posted work is queued. The chooser is
        // taken off the queue, so a second call needs a new share.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Back until the app has no screen left. */
    static void leave(Harness harness) {
        // Each back press is settled before top() is checked again, so the loop stops once the
        // last screen has finished.
        while (harness.top() != null) {
            harness.top().onBackPressed();
            harness.settle();
        }
    }

    /** A link tapped in another app: the system opens Home (its share.example filter) with it. */
    static Activity open(Harness harness, String link) {
        // The class is set explicitly, so no intent filter is resolved. FLAG_ACTIVITY_NEW_TASK is
        // needed because the activity is started from the application context.
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        harness.settle();
        return harness.top();
    }

    /**
     * Returns the first shown TextView with exactly this text, in depth-first order, and fails the
     * test when there is none.
     */
    static View find(View view, String text) {
        for (TextView shown : views(view, TextView.class)) {
            if (shown.isShown() && text.contentEquals(shown.getText())) {
                return shown;
            }
        }
        throw new AssertionError("No \"" + text + "\"");
    }

    /**
     * A pre-order walk: the view itself comes first, then each child's subtree in child order.
     */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
