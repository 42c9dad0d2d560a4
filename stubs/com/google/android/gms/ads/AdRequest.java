// Placeholder for Google Mobile Ads' AdRequest until issue [C]'s ads stand-in lands (take [C]'s file on a
// merge conflict): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
