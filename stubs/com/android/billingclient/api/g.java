// Stand-in for Play Billing's purchases-updated listener (short names): a(code, purchases).
package com.android.billingclient.api;

import java.util.List;

public interface g {

    void a(int responseCode, List<f> purchases);
}
