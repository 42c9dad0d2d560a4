/*
 * Shows one shared interstitial ad, loading it on first use and displaying it as soon as it is
 * ready. Ads are rate-limited by a timestamp kept in App.preferences.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.Activity;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;

import java.util.Calendar;
import java.util.Date;

public class InterstitialAdHelper {
    private static com.google.android.gms.ads.InterstitialAd interstitialAd;

    public static void prepareAd() {
    }


    /**
     * The first call creates the ad with this activity and a listener that shows it once it loads.
     * Later calls show an ad that is already loaded, or start a load only when none is in
     * progress.
     */
    public static void showAd(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_ad_id));
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (!interstitialAd.isLoading()) {
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * The first call only stores the current time and returns false. After that it returns true
     * once ten minutes have passed since the stored time; for example, a time stored at 12:00
     * gives true from just after 12:10.
     */
    public static boolean shouldShowAd() {
        long adShownTime = App.preferences.getInterstitialAdTime();
        if (adShownTime != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(adShownTime));
            cal.add(Calendar.MINUTE, 10);
            if (cal.getTime().before(new Date()))
                return true;
            return false;
        } else {
            App.preferences.setInterstitialAdTime(new Date().getTime());
            return false;
        }
    }
}
