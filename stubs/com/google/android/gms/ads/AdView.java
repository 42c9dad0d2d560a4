// Stand-in for Mobile Ads' banner view: an empty view that shows nothing and, once asked to load,
// tells its listener on the main looper that the ad loaded (also a listener set right after).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always reports a load here; Mobile Ads can fail and call onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
