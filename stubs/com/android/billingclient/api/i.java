// Stand-in for Play Billing's product query (short names): i.c() gives the builder i.a_2, whose
// a(skus) and a(skuType) name what to look up and a() builds it. Nothing is on sale here, so
// the query's content changes no answer.
package com.android.billingclient.api;

import java.util.List;

public class i {

    private i() {
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {

        private a_2() {
        }

        public a_2 a(List<String> skus) {
            return this;
        }

        public a_2 a(String skuType) {
            return this;
        }

        public i a() {
            return new i();
        }
    }
}
