// Stand-in for Play Billing's connection listener (short names): a(code) when set-up finished,
// a() when the service disconnected.
package com.android.billingclient.api;

public interface d_2 {

    void a(int responseCode);

    void a();
}
