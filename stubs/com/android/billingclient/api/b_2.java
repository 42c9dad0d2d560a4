// Stand-in for Play Billing's client (under the short names AppBillingHelper uses). It answers
// unpaid: it connects, has no product on sale and no purchase, so a purchase flow never completes.
// Only a test's own call to recordPurchase(skuType, sku) puts a purchase on this app process's
// account, which queryPurchases then lists.
//   a(context).a(listener).a()   newBuilder / setListener / build
//   a(stateListener)             startConnection, answered with 0 (OK) on the main looper
//   a()                          isReady
//   a(skuType)                   queryPurchases
//   a(params, listener)          querySkuDetailsAsync, answered with 0 and no products
//   a(activity, flowParams)      launchBillingFlow, refused with 4 (item unavailable)
package com.android.billingclient.api;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b_2 {

    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;

    private static Application accountOwner;
    private static final Map<String, List<f>> purchasesByType = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private b_2() {
    }

    /**
     * The context is dropped; the real builder keeps it to reach the Play Store service.
     */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** For tests only: records a purchase of sku on this app process's account. */
    public static synchronized void recordPurchase(String skuType, String sku) {
        account().computeIfAbsent(skuType, type -> new ArrayList<>()).add(new f(sku));
    }

    public void a(d_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(OK);
        });
    }

    public boolean a() {
        return ready;
    }

    public f.a_2 a(String skuType) {
        synchronized (b_2.class) {
            List<f> purchases = account().get(skuType);
            return new f.a_2(purchases == null ? Collections.emptyList() : new ArrayList<>(purchases));
        }
    }

    /**
     * The query is ignored; the real client asks Google Play and lists the products it finds.
     */
    public void a(i params, SkuDetailsResponseListener listener) {
        main.post(() -> listener.onSkuDetailsResponse(OK, Collections.emptyList()));
    }

    /**
     * The activity and params go unused; the real client opens Google Play's purchase screen.
     */
    public int a(Activity activity, e params) {
        return ITEM_UNAVAILABLE;
    }

    /** The purchases of the current app process: a new Application (a new test) starts with none. */
    private static Map<String, List<f>> account() {
        Application app = ActivityThread.currentApplication();
        if (accountOwner != app) {
            accountOwner = app;
            purchasesByType.clear();
        }
        return purchasesByType;
    }

    public static class Builder {

        private Builder() {
        }

        /** No purchase ever completes here, so the listener is never told of one. */
        public Builder a(g listener) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
