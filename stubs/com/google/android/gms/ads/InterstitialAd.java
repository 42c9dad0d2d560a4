// Stand-in for Mobile Ads' interstitial ad: setAdUnitId, setAdListener, loadAd, isLoaded, isLoading
// and show. It shows nothing: a load completes on the main looper and tells the listener, and a show
// uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Every ad unit gets the same empty ad here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Calls no listener here, while Mobile Ads' show tells onAdOpened and later onAdClosed.
     */
    public void show() {
        loaded = false;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
