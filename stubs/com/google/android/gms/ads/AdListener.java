// Placeholder for Google Mobile Ads' AdListener until issue [C]'s ads stand-in lands (take [C]'s file on a
// merge conflict): told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
