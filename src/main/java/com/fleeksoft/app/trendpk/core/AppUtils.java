/*
 * Wraps the platform intents for sharing text and for starting the sign-in flow, and turns raw
 * view counts and publish times into display text. A share aimed at one app falls back to the
 * share sheet. Sign-in always reports back under the one request code. The formatters return a
 * usable string for bad input instead of throwing.
 */
package com.fleeksoft.app.trendpk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.firebase.ui.auth.AuthUI;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.helper.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sharing, sign-in and formatting helpers used by the screens.
 */
public class AppUtils {

    /** The request code every screen checks in onActivityResult after sign-in. */
    public static final int REQUEST_SIGN_IN = 345;

    /** Opens the share sheet with text. */
    public static void shareText(Context context, String text) {
        // Wrapping the intent in a chooser makes the system ask which app to use every time,
        // instead of using a default.
        context.startActivity(Intent.createChooser(textIntent(text), context.getString(R.string.share_via)));
    }

    /**
     * Shares text straight to one app (e.g. "com.whatsapp"). When that app is not installed, the
     * share sheet opens instead.
     */
    public static void shareTextToPackage(Context context, String text, String packageName) {
        // setPackage limits the intent to that one app; if it is absent, startActivity throws
        // ActivityNotFoundException, which is caught below.
        Intent intent = textIntent(text).setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            shareText(context, text);
        }
    }

    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    /** A dialog's button handler: closes the dialog and opens the sign-in screen. */
    public static void launchSignIn(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        launchSignInDefault(activity);
    }

    /** Opens the sign-in screen; its result comes back to the activity under REQUEST_SIGN_IN. */
    public static void launchSignInDefault(Activity activity) {
        // Builds the sign-in intent without setting any options on the builder.
        activity.startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().build(), REQUEST_SIGN_IN);
    }

    /** The manifest's versionName, or "" if the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The screen's width in pixels. */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "15.2K Views" for "15200". A missing or unreadable count gives exactly "0 Views", which the
     * players compare against to hide the count.
     */
    public static String formatViewCount(String viewCount) {
        long count = 0;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for text such as
            // "15.2K", so both cases leave count at 0.
            count = Long.parseLong(viewCount);
        } catch (NumberFormatException ignored) {
        }
        return ViewUtils.formatViewCount(count);
    }

    /**
     * A video's publishedAt (e.g. "2024-04-30T10:00:00.000Z", UTC) as time ago ("about 2 hours
     * ago"). Text that is not such a past time is returned as it is, and none as "".
     */
    public static String formatDate(Context context, String publishedAt) {
        if (publishedAt == null) {
            return "";
        }
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The 'Z' in the pattern is a literal character, so the zone is set here by hand; without
        // this line the text would be read in the device's time zone.
        input.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // timeAgo returns null for a future time or one at or before the epoch, and that case
            // falls through to returning the raw text.
            String timeAgo = DateHelper.timeAgo(input.parse(publishedAt), context);
            if (timeAgo != null) {
                return timeAgo;
            }
        } catch (ParseException ignored) {
        }
        return publishedAt;
    }
}
