/*
 * Shows the settings screen, hosting a framework PreferenceFragment that builds its list from an
 * XML resource and adjusts it to the sign-in state. Guests see neither the buy-pro nor the
 * subscription entry; users with full access see the subscription expiry date; other users see
 * buy-pro. Purchases, logins and logouts change those two entries at runtime. After a successful
 * purchase or login the profile is reloaded through App.getApi() before the expiry date is shown.
 * Sign-in is launched from the hosting activity, which passes its result on to the fragment.
 */
package com.fleeksoft.app.trendpk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.fleeksoft.app.trendpk.core.AppUtils;
import com.fleeksoft.app.trendpk.core.ShareHelper;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settting);

        // FLAG_DISMISS_KEYGUARD lets this window show over a non-secure lock screen and dismiss
        // it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        SettingsFragment fragment = new SettingsFragment();
        // Uses the framework fragment manager because PreferenceFragment is an android.app
        // fragment, not an androidx one.
        getFragmentManager().beginTransaction().
                replace(R.id.content_layout, fragment).commit();

        setupToolbar(findViewById(R.id.toolbar), "Settings");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in is started from this activity, so its result is handed on to the fragment.
        getFragmentManager().findFragmentById(R.id.content_layout).onActivityResult(requestCode, resultCode, data);
    }

    public static class SettingsFragment extends PreferenceFragment {

        /**
         * The three preference fields are kept so that entries removed from otherPrefsGroup can be
         * put back later with addPreference.
         */
        private PreferenceGroup otherPrefsGroup;
        private Preference buyProPreference;
        private Preference subscriptionPreference;
        /**
         * Set when the user agrees to log in from the invite dialog. It is read and cleared in
         * onActivityResult, so InviteActivity opens once after a successful login.
         */
        boolean inviteAfterLogin = false;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.app_prefs);

            // Each click handler returns false, so the preference's default click handling still
            // runs after it.
            findPreference("key_feedback").setOnPreferenceClickListener(preference -> openFeedback(preference));

            findPreference("key_news_notification").setOnPreferenceClickListener(preference -> openNewsChoice(preference));

            findPreference("key_video_notification").setOnPreferenceClickListener(preference -> openVideoChoice(preference));

            findPreference("key_share_app").setOnPreferenceClickListener(preference -> shareApp(preference));

            findPreference("key_invite").setOnPreferenceClickListener(preference -> onInviteClicked(preference));

            otherPrefsGroup = (PreferenceGroup) findPreference("other_prefs");
            buyProPreference = findPreference("key_buypro");
            subscriptionPreference = findPreference("key_subscription_expire");

            findPreference("key_app_version").setSummary(AppUtils.getVersionName(getActivity()));

            // Three cases. Not logged in removes both plan entries. Logged in with full access
            // removes buy-pro and shows the expiry date when a payment exists. Logged in without
            // full access removes the subscription entry and makes buy-pro start a purchase.
            if (App.isLoggedIn()) {
                if (App.hasFullAccess()) {
                    otherPrefsGroup.removePreference(buyProPreference);
                    //Show subscription expire date
                    if (App.userProfile.getPayment() != null) {
                        // Formats day name, day of month, month name and four-digit year in the
                        // device locale.
                        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
                        subscriptionPreference.setSummary(df.format(App.userProfile.getPayment().getExpireDate()));
                    }
                } else {
                    otherPrefsGroup.removePreference(subscriptionPreference);
                    //Request Payment
                    buyProPreference.setOnPreferenceClickListener(preference -> onBuyProClicked(preference));
                }
            } else {
                otherPrefsGroup.removePreference(buyProPreference);
                otherPrefsGroup.removePreference(subscriptionPreference);
            }

            if (App.isLoggedIn()) {
                findPreference("key_login_logout").setTitle("Logout");
            } else {
                findPreference("key_login_logout").setTitle("Login");
            }
            findPreference("key_login_logout").setOnPreferenceClickListener(preference -> onLoginLogoutClicked(preference));


        }

        private boolean openFeedback(Preference preference) {
            FeedbackActivity.start(getActivity());
            return false;
        }

        private boolean openNewsChoice(Preference preference) {
            startActivity(CategoryChoiceActivity.createIntent(getActivity(), false));
            return false;
        }

        private boolean openVideoChoice(Preference preference) {
            startActivity(CategoryChoiceActivity.createIntent(getActivity(), true));
            return false;
        }

        private boolean shareApp(Preference preference) {
            ShareHelper.shareApp(getActivity());
            return false;
        }

        private boolean onInviteClicked(Preference preference) {
            // Guests are asked to log in first. Choosing Ok records the pending invite in
            // inviteAfterLogin and starts sign-in.
            if (App.isLoggedIn()) {
                startActivity(new Intent(getActivity(), InviteActivity.class));
            } else {
                new AlertDialog.Builder(getActivity())
                        .setMessage("You need to login to invite friends")
                        .setPositiveButton("Ok", (d, w) -> onInviteLoginConfirmed(d, w))
                        .setNegativeButton("Cancel", (d, w) -> dismissDialog(d, w))
                        .show();
            }

            return false;

        }

        private void onInviteLoginConfirmed(DialogInterface dialog, int which) {
            inviteAfterLogin = true;
            AppUtils.launchSignInDefault(getActivity());
        }

        private static void dismissDialog(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }

        /**
         * Starts a purchase through the access helper; the result arrives later in onPaymentResult
         * as a success flag and a message.
         */
        private boolean onBuyProClicked(Preference preference) {
            //request payment
            App.getInstance().getAccessHelper().purchase(getActivity(), (s, m) -> onPaymentResult(s, m));
            return false;
        }

        /**
         * On success, the server is asked to extend the subscription. Only if that succeeds is
         * buy-pro removed and the profile reloaded, and only if the reload succeeds is the
         * subscription entry added, with its expiry date when a payment is present. The toast with
         * the message is shown at once in both cases, before either server reply.
         */
        private void onPaymentResult(boolean success, String message) {
            //on success, call the api and then update the preferences
            if (success) {
                App.getApi().extendSubscription(new ApiCallback<String>(String.class) {
                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        if (response.isSuccessful()) {
                            //Remove ButtonPro from preference and display KeySubscriptionExpire
                            otherPrefsGroup.removePreference(buyProPreference);
                            App.getApi().loadUser(new ApiCallback<String>(String.class) {
                                @Override
                                public void onResponse(ApiResponse<String> response) {
                                    if (!response.isSuccessful()) return;
                                    //show subscription expire date
                                    if (App.userProfile.getPayment() != null) {
                                        SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
                                        subscriptionPreference.setSummary(df.format(App.userProfile.getPayment().getExpireDate()));
                                    }
                                    otherPrefsGroup.addPreference(subscriptionPreference);
                                }
                            });
                        }
                    }
                });
            }
            //Show result to user
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();


        }

        /**
         * Logging out signs out of Firebase, signs in anonymously and drops both plan entries.
         * Logging in only launches sign-in; the title and entries are updated later in
         * onActivityResult.
         */
        private boolean onLoginLogoutClicked(Preference preference) {

            if (App.isLoggedIn()) {
                //logout
                findPreference("key_login_logout").setTitle("Login");
                FirebaseAuth.getInstance().signOut();
                FirebaseAuth.getInstance().signInAnonymously();
                //remove the subscription expire date
                if (subscriptionPreference != null) {
                    otherPrefsGroup.removePreference(subscriptionPreference);
                }

                //remove the buyPro
                if (buyProPreference != null) {
                    otherPrefsGroup.removePreference(buyProPreference);
                }


            } else {
                //login
                AppUtils.launchSignInDefault(getActivity());
            }

            return false;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result with request code 345 counts as a login. Any other result or
            // request code falls to the else branch and signs in anonymously.
            if (resultCode == Activity.RESULT_OK && requestCode == 345) {
                //whenever user loggedIn, need to refresh profile
                if (App.isLoggedIn()) {
                    findPreference("key_login_logout").setTitle("Logout");
                }

                // The profile reload decides the plan entries: full access adds the subscription
                // entry, otherwise buy-pro is added back. The buy-pro listener is set here because
                // onCreate sets it only for a logged-in user without full access.
                App.getApi().loadUser(new ApiCallback<String>(String.class) {
                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        if (response.isSuccessful()) {
                            if (App.hasFullAccess()) {
                                //need to change Buypro to subscription expire date
                                if (App.userProfile.getPayment() != null) {
                                    SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
                                    subscriptionPreference.setSummary(df.format(App.userProfile.getPayment().getExpireDate()));
                                }
                                otherPrefsGroup.addPreference(subscriptionPreference);
                            } else {
                                //need to show buy pro preference
                                buyProPreference.setOnPreferenceClickListener(preference -> onBuyProClicked(preference));
                                otherPrefsGroup.addPreference(buyProPreference);
                            }
                        }
                    }
                });

                // Runs right after loadUser is started, not after its reply, so InviteActivity may
                // open before the profile has loaded.
                if (inviteAfterLogin) {
                    inviteAfterLogin = false;
                    startActivity(new Intent(getActivity(), InviteActivity.class));
                }

            } else {
                FirebaseAuth.getInstance().signInAnonymously();
            }

        }

    }


}
