// Stand-in for Play Billing's product query listener (AppBillingHelper passes it as a lambda, so
// its name is not written there): told the response code and the products found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<h> products);
}
