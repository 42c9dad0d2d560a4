// Stand-in for Play Billing's product details (short name h). No product is on sale here, so none
// is ever made.
package com.android.billingclient.api;

public class h {

    private h() {
    }
}
