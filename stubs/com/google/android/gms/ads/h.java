// Stand-in for Mobile Ads' interstitial ad (under the short names InterstitialAdHelper uses):
// a(adUnitId), a(listener), a(request) loads, a() is loaded, b() is loading, c() shows. It shows
// nothing: a load completes on the main looper and tells the listener, and a show uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public h(Context context) {
    }

    /** Every ad unit gets the same empty ad here. */
    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return loading;
    }

    public void c() {
        loaded = false;
    }

    public void a(AdRequest request) {
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }
}
