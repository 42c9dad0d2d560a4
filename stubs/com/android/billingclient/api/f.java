// Stand-in for Play Billing's purchase (short name f) of one sku, and its query result f.a_2,
// whose a() lists the purchases.
package com.android.billingclient.api;

import java.util.List;

public class f {

    private final String sku;

    f(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "Purchase " + sku;
    }

    public static class a_2 {

        private final List<f> purchases;

        a_2(List<f> purchases) {
            this.purchases = purchases;
        }

        public List<f> a() {
            return purchases;
        }
    }
}
