// Stand-in for Mobile Ads' ad request: new AdRequest.Builder().build(). It asks for nothing in
// particular.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
