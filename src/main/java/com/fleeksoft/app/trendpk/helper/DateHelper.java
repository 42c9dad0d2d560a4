/*
 * Turns dates into display text. formatDate rewrites a day-level date string in the "ur" locale.
 * timeAgo turns a past moment into a relative phrase built from string resources, by sorting the
 * whole minutes elapsed into ranges.
 */
package com.fleeksoft.app.trendpk.helper;

import android.content.Context;

import com.fleeksoft.app.trendpk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    public static String formatDate(String inputDate) {
        // Both parsers use the device's default locale, so the month abbreviations in the second
        // format must be in that language.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        SimpleDateFormat monthNameFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

        Locale locale = new Locale("ur");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, d MMM yyyy", locale);

        Date date = null;
        try {
            date = isoFormat.parse(inputDate);
        } catch (ParseException ignore) {
        }

        // The second parse runs even when the first succeeded; if it also succeeds, its date is
        // the one used.
        try {
            date = monthNameFormat.parse(inputDate);
        } catch (ParseException ignore) {
        }
        // Text that neither format can read is returned unchanged.
        if (date != null)
            return outputFormat.format(date);
        else
            return inputDate;
    }


    /**
     * @return Current datetime
     */
    public static Date now() {
        // Reads the clock afresh on each call, so timeAgo's check and minutesSince each take their
        // own now.
        return Calendar.getInstance().getTime();
    }

    /***
     *
     * Converts date into time ago format
     *
     * @param past - Past date (cannot be later from now)
     * @param context - Context
     * @return Return a string representation of how long ago datetime occurred
     */
    public static String timeAgo(Date past, Context context) {
        if (past == null) {
            return null;
        }

        // A moment after now, or at or before the epoch, gives null instead of a phrase.
        if (past.getTime() > now().getTime() || past.getTime() <= 0) {
            return null;
        }

        // The ranges below cover every minute count in order, so exactly one branch answers.
        int minutes = minutesSince(past.getTime());
        // Under one full minute: the less, a, minute and suffix strings joined by single spaces.
        if (minutes == 0) {
            return context.getResources().getString(R.string.date_util_term_less) + " "
                    + context.getResources().getString(R.string.date_util_term_a) + " "
                    + context.getResources().getString(R.string.date_util_unit_minute) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes == 1) {
            return "1 " + context.getResources().getString(R.string.date_util_unit_minute) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        // For example, 30 minutes gives the count, the plural minutes unit and the suffix.
        if (minutes >= 2 && minutes <= 44) {
            return minutes + " " + context.getResources().getString(R.string.date_util_unit_minutes) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        // 45 to 89 minutes are shown as a single hour.
        if (minutes >= 45 && minutes <= 89) {
            return context.getResources().getString(R.string.date_util_prefix_about) + " "
                    + context.getResources().getString(R.string.date_util_term_an) + " "
                    + context.getResources().getString(R.string.date_util_unit_hour) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes >= 90 && minutes <= 1439) {
            // Dividing by 60.0 lets Math.round round to the nearest hour: 100 minutes is 1.67,
            // shown as 2 hours.
            return context.getResources().getString(R.string.date_util_prefix_about) + " " + Math.round(minutes / 60.0) + " "
                    + context.getResources().getString(R.string.date_util_unit_hours) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        // From 24 hours up to 41 hours 59 minutes, the text reads as one day.
        if (minutes >= 1440 && minutes <= 2519) {
            return "1 " + context.getResources().getString(R.string.date_util_unit_day) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes >= 2520 && minutes <= 43199) {
            // minutes / 1440 is integer division, so days are cut down before Math.round sees
            // them: 4000 minutes gives 2.
            return Math.round(minutes / 1440) + " " + context.getResources().getString(R.string.date_util_unit_days) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes >= 43200 && minutes <= 86399) {
            return context.getResources().getString(R.string.date_util_prefix_about) + " "
                    + context.getResources().getString(R.string.date_util_term_a) + " "
                    + context.getResources().getString(R.string.date_util_unit_month) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes >= 86400 && minutes <= 525599) {
            // A month counts as 30 days (43200 minutes) and is truncated the same way: 100000
            // minutes gives 2.
            return Math.round(minutes / 43200) + " "
                    + context.getResources().getString(R.string.date_util_unit_months) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        // From 365 days (525600 minutes) up to about 455 days, the text reads as about a year.
        if (minutes >= 525600 && minutes <= 655199) {
            return context.getResources().getString(R.string.date_util_prefix_about) + " "
                    + context.getResources().getString(R.string.date_util_term_a) + " "
                    + context.getResources().getString(R.string.date_util_unit_year) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        if (minutes >= 655200 && minutes <= 914399) {
            return context.getResources().getString(R.string.date_util_prefix_over) + " "
                    + context.getResources().getString(R.string.date_util_term_a) + " "
                    + context.getResources().getString(R.string.date_util_unit_year) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }
        // From 635 days up to just under 730, the text says almost 2 years.
        if (minutes >= 914400 && minutes <= 1051199) {
            return context.getResources().getString(R.string.date_util_prefix_almost) + " 2 "
                    + context.getResources().getString(R.string.date_util_unit_years) + " "
                    + context.getResources().getString(R.string.date_util_suffix);
        }

        // Two years and beyond: whole years by integer division, so 1,100,000 minutes gives 2.
        return context.getResources().getString(R.string.date_util_prefix_about) + " "
                + Math.round(minutes / 525600) + " " + context.getResources().getString(R.string.date_util_unit_years) + " "
                + context.getResources().getString(R.string.date_util_suffix);
    }

    /**
     * Calculated minutes between now and given date
     * @param past Given past date
     * @return Minutes diff between past and now
     */
    private static int minutesSince(long past) {
        // Math.abs makes the distance positive either way, though timeAgo has already rejected
        // future times.
        long distanceInMilliseconds = Math.abs(now().getTime() - past);
        // Both divisions are on longs and truncate, so 119 seconds count as 1 minute.
        return Math.round(distanceInMilliseconds / 1000 / 60);
    }

}
