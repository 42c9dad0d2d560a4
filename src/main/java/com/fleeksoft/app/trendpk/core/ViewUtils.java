/*
 * Formats view counts and ISO durations into display text, and shows or hides panels.
 */
package com.fleeksoft.app.trendpk.core;

import android.view.View;

import com.fleeksoft.app.trendpk.animation.ViewFader;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Showing and hiding panels, and the texts of a video's view count and duration.
 */
public class ViewUtils {

    /**
     * Hours, minutes and seconds are each optional but must appear in that order; days and
     * fractional seconds do not match.
     */
    private static final Pattern ISO_DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    /** Hides a panel at once (stopping a fade-in) and frees its space. */
    public static void hideView(View view) {
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }

    /** Shows a panel, fading it in. */
    public static void revealView(View view) {
        ViewFader.fadeIn(view, 300, null);
    }

    /** "980 Views", "15.2K Views", "1.2M Views", "3B Views"; the tenths are cut, not rounded. */
    public static String formatViewCount(long count) {
        String[] suffixes = {"", "K", "M", "B"};
        int unit = 0;
        long tenths = count * 10;
        // Each pass divides by 1000 and moves up one suffix while at least 1,000 of the current
        // unit remain, stopping at B. For example, 15200 gives tenths 152000, one pass brings it
        // to 152, and the result prints as "15.2K".
        while (unit < suffixes.length - 1 && tenths >= 10_000) {
            tenths /= 1000;
            unit++;
        }
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
        return number + suffixes[unit] + " Views";
    }

    /**
     * An ISO 8601 duration as a clock: "PT3M45S" gives "3:45", "PT1H2M3S" "1:02:03". Anything else,
     * null included, gives "".
     */
    public static String parseDuration(String isoDuration) {
        if (isoDuration == null) {
            return "";
        }
        Matcher matcher = ISO_DURATION.matcher(isoDuration);
        // "PT" alone matches with every group empty, so it is rejected separately.
        if (!matcher.matches() || isoDuration.equals("PT")) {
            return "";
        }
        long hours = part(matcher.group(1));
        long minutes = part(matcher.group(2));
        long seconds = part(matcher.group(3));
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        // Minutes are not carried into hours, so "PT90M" gives "90:00".
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    private static long part(String digits) {
        return digits == null ? 0 : Long.parseLong(digits);
    }
}
