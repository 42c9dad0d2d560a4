/*
 * Handles a single in-app subscription purchase. The constructor builds billingClient, passing
 * this object in, and starts connecting at once; billingState records how the connection went.
 * purchase checks readiness and existing purchases through App's access helper, queries details
 * for the pro_subscription product and launches the flow with the first result. Purchase results
 * then reach the PurchaseListener kept by purchase. promptIfNotPaid shows a buy dialog at most
 * once every 48 hours to users without a subscription, and the dialog's Buy button calls purchase
 * with a listener that shows the outcome as a toast.
 */
package com.fleeksoft.app.trendpk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppBillingHelper implements com.android.billingclient.api.g {

    private com.android.billingclient.api.b_2 billingClient;
    private PurchaseListener purchaseListener;
    // 1 = connecting, 2 = setup failed, 3 = connected, 4 = disconnected
    private int billingState;
    private String tag = AppBillingHelper.class.getSimpleName();

    public AppBillingHelper(Context context) {
        Log.d(tag, "AppBillingHelper() called");
        billingState = 1;
        billingClient = com.android.billingclient.api.b_2.a(context).a(this).a();
        // Called with null, so connection events only update billingState and are logged.
        startConnection(null);
    }


    /**
     * The int callback maps code 0 to state 3 and any other code to 2, and the no-argument
     * callback sets 4. Both then forward the event to listener when one was given.
     */
    private void startConnection(final com.android.billingclient.api.d_2 listener) {
        billingClient.a(new com.android.billingclient.api.d_2() {
            @Override
            public void a(int billingResponseCode) {
                Log.d(tag, "onBillingSetupFinished() called with: billingResponseCode = [" + billingResponseCode + "]");
                if (billingResponseCode == 0) {
                    billingState = 3;
                } else {
                    billingState = 2;
                }
                if (listener != null) {
                    listener.a(billingResponseCode);
                }
            }

            @Override
            public void a() {
                billingState = 4;
                Log.d(tag, "onBillingServiceDisconnected() called");
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }


    @Override
    public void a(int responseCode, List<com.android.billingclient.api.f> purchases) {
        Log.d(tag, "onPurchasesUpdated() called with: responseCode = [" + responseCode + "], purchases = [" + purchases + "]");
        if (responseCode == 0 && purchases != null) {
            for (com.android.billingclient.api.f purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Reports success for any purchase without inspecting it, and reports nothing when purchase
     * has not stored a listener.
     */
    private void handlePurchase(com.android.billingclient.api.f purchase) {
        if (purchaseListener != null) {
            purchaseListener.onResult(true, "Thanks for purchasing pro version!");
        }
    }

    /**
     * Readiness and paid status come from App's access helper, not from this instance. The flow
     * starts only when the helper is ready and the user is unpaid, and in that case listener is
     * kept for the asynchronous result; otherwise listener is answered at once with a failure
     * message.
     */
    public void purchase(Activity activity, PurchaseListener listener) {
        if (App.getInstance().getAccessHelper().getBillingClient().a()) {
            if (!App.getInstance().getAccessHelper().isUserPaid2()) {
                launchPurchaseFlow(activity);
                this.purchaseListener = listener;
            } else {
                listener.onResult(false, "Already purchased");
            }
        } else {
            listener.onResult(false, "Error Starting purchase");
        }
    }


    /**
     * Asks for details of the single product pro_subscription of type subs, and the answer arrives
     * in onSkuDetailsResponse.
     */
    private void launchPurchaseFlow(final Activity activity) {
        Log.d(tag, "startPurchaseProcess() called ");
        final List<String> subscription = new ArrayList<>();
        subscription.add("pro_subscription");
        com.android.billingclient.api.i.a_2 params = com.android.billingclient.api.i.c();
        params.a(subscription).a("subs");
        billingClient.a(params.a(), (responseCode, skuDetailsList) -> onSkuDetailsResponse(activity, responseCode, skuDetailsList));
    }

    /**
     * Starts billing with the first entry when the query returned code 0 and a non-empty list. Any
     * other outcome is reported through the stored purchaseListener as an empty product list.
     */
    private void onSkuDetailsResponse(Activity activity, int responseCode, List skuDetailsList) {
        Log.d(tag, "startPurchaseProcess:querySku() called with: responseCode: " + responseCode + ", skuDetailsList: " + skuDetailsList);
        if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            com.android.billingclient.api.h skuDetails = (com.android.billingclient.api.h) skuDetailsList.get(0);
            launchBilling(activity, skuDetails);
        } else {
            purchaseListener.onResult(false, "Product list is empty");
        }
    }

    /**
     * Reads the subs purchases from billingClient and counts the user as paid when the list is
     * non-null and holds at least one entry.
     */
    public boolean isUserPaid2() {
        Log.d(tag, "isUserPaid() called");
        com.android.billingclient.api.f.a_2 result = getBillingClient().a("subs");
        List<com.android.billingclient.api.f> userPurchaseList = result.a();
        Log.d(tag, "userPurchaseList: " + userPurchaseList);
        boolean isUserPaid = false;
        if (result.a() != null) {
            if (userPurchaseList.size() > 0) {
                isUserPaid = true;
            }
        }
        Log.d(tag, "isUserPaid: " + isUserPaid);
        return isUserPaid;
    }

    /**
     * The code returned when the flow starts is only logged, so success is reported later, and
     * only when purchases arrive with code 0.
     */
    private void launchBilling(Activity activity, com.android.billingclient.api.h skuDetails) {
        com.android.billingclient.api.e billingFlowParams = com.android.billingclient.api.e.i()
                .a(skuDetails)
                .a();
        int responseCode = billingClient.a(activity, billingFlowParams);
        Log.d(tag, "purchaseSubscription() called with: responseCode = [" + responseCode + "], skuDetails = [" + skuDetails + "]");
    }

    private com.android.billingclient.api.b_2 getBillingClient() {
        return billingClient;
    }

    /**
     * The wait is 1000*60*60*48 = 172,800,000 ms, which still fits in an int. The prompt time is
     * saved before the dialog appears, so closing it with Later still starts a new 48-hour wait.
     */
    public void promptIfNotPaid(final Activity activity) {
        if (!isUserPaid2()) {
            long lastPromptTime = App.preferences.getLastProPrompt();
            long nowTime = new Date().getTime();
            long timeDiff = nowTime - lastPromptTime;
            if (timeDiff >= 1000 * 60 * 60 * 48) {
                App.preferences.setLastProPrompt(nowTime);
                showProDialog(activity, (success, message) -> showMessage(activity, success, message));
            }
        }
    }

    private static void showMessage(Activity activity, boolean success, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Touching outside the dialog does not close it. Both buttons cancel it, and only Buy goes on
     * to purchase.
     */
    private AlertDialog showProDialog(Activity activity, PurchaseListener purchaseListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.pro_prompt_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.buy_button).setOnClickListener(dialogView -> onBuyClicked(dialog, activity, purchaseListener, dialogView));
        view.findViewById(R.id.later_button).setOnClickListener(dialogView -> onLaterClicked(dialog, dialogView));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private void onBuyClicked(AlertDialog dialog, Activity activity, PurchaseListener purchaseListener, View view) {
        dialog.cancel();
        purchase(activity, purchaseListener);
    }

    private static void onLaterClicked(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    public interface PurchaseListener {
        void onResult(boolean success, String message);
    }

}
