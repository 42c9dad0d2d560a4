/*
 * Resolves a lowercase two-letter country code for the device. It tries the SIM, then the mobile
 * network, then the current locale, and falls back to us. The first answer is cached in a static
 * field and returned on every later call, so changes after the first lookup are not seen.
 */
package com.fleeksoft.app.trendpk.helper;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class CountryCodeHelper {

    /**
     * Shared by all callers. Once set it is never cleared, and it is always lowercase.
     */
    private static String cachedCountryCode;

    public static String getCountryCode(Context context) {
        if (!TextUtils.isEmpty(cachedCountryCode)) {
            return cachedCountryCode;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            String simCountryIso = tm.getSimCountryIso();
            // Only exactly two characters are accepted, so a null or empty answer falls through to
            // the next source; for example, "GB" becomes "gb".
            if (simCountryIso != null && simCountryIso.length() == 2) {
                cachedCountryCode = simCountryIso.toLowerCase();
                return cachedCountryCode;
            }
            // If the country code is not available via the SIM card, try to retrieve it
            // based on the mobile network.
            String networkCountryIso = tm.getNetworkCountryIso();
            if (networkCountryIso != null && networkCountryIso.length() == 2) {
                cachedCountryCode = networkCountryIso.toLowerCase();
                return cachedCountryCode;
            }
        }

        // If the country code is still not available, use the device's current locale
        // to get the country code.

        String countryCode;
        // getLocales exists from API 24 (N) onward, and older versions read the single locale
        // field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }

        if (countryCode != null && countryCode.length() == 2) {
            cachedCountryCode = countryCode.toLowerCase();
            return cachedCountryCode;
        }

        // If all else fails, return the default country code (US).
        cachedCountryCode = "us";
        return cachedCountryCode;
    }
}
