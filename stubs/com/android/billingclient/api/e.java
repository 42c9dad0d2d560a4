// Stand-in for Play Billing's purchase flow parameters (short names): e.i() gives the builder, whose
// a(product) names the product and a() builds them.
package com.android.billingclient.api;

public class e {

    private e() {
    }

    public static Builder i() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        /**
         * Drops the product; the real builder keeps it.
         */
        public Builder a(h product) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
