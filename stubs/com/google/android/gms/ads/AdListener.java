// Stand-in for Mobile Ads' ad listener. The app overrides onAdLoaded(), which the ad stand-ins call
// once an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
