/*
 * Sets up process-wide services when the application starts and keeps shared state in static
 * fields that the rest of the app reads directly. onCreate must run first: it stores the
 * singleton, builds preferences, the two HTTP client builders and the repository, then enables the
 * lock screen. The static loaders (loadContent, loadSections, checkPremium) depend on getApi being
 * set. They start asynchronous requests and later overwrite categories, sections and isPremium
 * from their callbacks. Callers may therefore briefly see empty lists or a stale premium flag.
 */
package com.fleeksoft.app.trendpk;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fleeksoft.app.trendpk.fcm.LockScreenWorker;
import com.fleeksoft.app.trendpk.helper.ApiClient;
import com.fleeksoft.app.trendpk.helper.AppBillingHelper;
import com.fleeksoft.app.trendpk.helper.CountryCodeHelper;
import com.fleeksoft.app.trendpk.helper.FirestoreRepository;
import com.fleeksoft.app.trendpk.helper.InterstitialAdHelper;
import com.fleeksoft.app.trendpk.model.Account;
import com.fleeksoft.app.trendpk.model.NewsItem;
import com.fleeksoft.app.trendpk.model.SearchItem;
import com.fleeksoft.app.trendpk.callback.ApiCallback;
import com.fleeksoft.app.trendpk.callback.ApiResponse;
import com.fleeksoft.app.trendpk.provider.AppContentProvider;
import com.fleeksoft.app.trendpk.receiver.LockReceiver;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends androidx.multidex.MultiDexApplication {
    /**
     * Stays empty until loadCategories gets a successful, non-null response, which then replaces
     * the list object as a whole.
     */
    public static List<NewsItem> categories = new ArrayList<>();
    private static App instance;
    public static Account userProfile;
    public static int launchCount;
    /**
     * Updated in place (cleared and refilled) rather than reassigned, so references held elsewhere
     * see each refresh.
     */
    public static List<SearchItem> sections = new ArrayList<>();
    public static boolean isReady;
    public static boolean isUnlocked;
    public static boolean isPremium;
    public static String liveBroadcastTitle = "Live Broadcast";
    /**
     * Assigned in onCreate; getApi returns null before that.
     */
    static FirestoreRepository api;
    public static ApiClient contentManager;
    public static AppPreferences preferences;
    AppBillingHelper accessHelper;
    /**
     * Holds "us" only until onCreate overwrites it with the detected code.
     */
    private String countryCode = "us";
    private OkHttpClient.Builder apiClientBuilder;
    private OkHttpClient.Builder mediaClientBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other set-up steps so getInstance works for anything those steps call.
        instance = this;
        countryCode = CountryCodeHelper.getCountryCode(this);
        io.branch.referral.Branch.getAutoInstance(this);
        accessHelper = new AppBillingHelper(this);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        preferences = new AppPreferences(this);
        OkHttpClient client = new OkHttpClient();
        // Both builders come from one client, so clients built from them share its connection
        // pool. Timeouts are 2 min connect/read and 5 min write.
        apiClientBuilder = client.newBuilder()
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES);
        mediaClientBuilder = client.newBuilder().readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES);
        // Only the API builder gets the crypto interceptor. Because the builder is kept, every
        // client from getApiClient includes it, while media clients do not.
        apiClientBuilder.addInterceptor(new ApiClient.CryptoInterceptor());
        api = new FirestoreRepository();
        enableLockScreen();
        InterstitialAdHelper.prepareAd();
    }


    /**
     * Creates contentManager once, then fires two requests and returns before either result
     * arrives.
     */
    public static void loadContent() {
        if (contentManager == null) {
            contentManager = new ApiClient();
        }
        loadCategories();
        loadSections();
    }


    private static void loadCategories() {
        getApi().getNewsByCategory(new ApiCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onResponse(ApiResponse<NewsItem> response) {
                // On failure or null data the previous categories stay in place.
                if (response.isSuccessful() && response.getData() != null) {
                    App.categories = response.getData();
                }
            }
        }, 1);
    }

    public static void loadSections() {

        getApi().getTrendSearches(new ApiCallback<SearchItem>(SearchItem.class) {
            @Override
            public void onResponse(ApiResponse<SearchItem> response) {
                List<SearchItem> items = response.getData();
                if (response.isSuccessful() && items != null) {
                    // The clear happens only after a successful response, so a failed refresh
                    // keeps the old sections.
                    sections.clear();
                    // Sorts ascending by order (3,1,2 becomes 1,2,3). Collections.sort is stable,
                    // so equal orders keep the response order.
                    Collections.sort(items, (item1, item2) -> compareByOrder(item1, item2));
                    sections.addAll(items);
                }
            }

            private int compareByOrder(SearchItem item1, SearchItem item2) {
                return Integer.compare(item1.getOrder(), item2.getOrder());
            }
        });
    }

    public static void initPreferences() {
        if (preferences == null) {
            preferences = new AppPreferences(getInstance().getApplicationContext());
        }
    }


    public static void checkPremium() {
        getApi().getAdminStatus(task -> {
            updatePremiumStatus(task);
        });
    }

    /**
     * A successful task sets isPremium to whether the returned document exists. A failed task
     * leaves the previous value unchanged.
     */
    private static void updatePremiumStatus(Task task) {
        if (task.isSuccessful()) {
            isPremium = task.getResult() != null && ((com.google.firebase.firestore.DocumentSnapshot) task.getResult()).exists();
        }

    }

    public AppBillingHelper getAccessHelper() {
        return accessHelper;
    }

    public static FirestoreRepository getApi() {
        return api;
    }


    public static synchronized App getInstance() {
        return instance;
    }

    public void enableLockScreen() {
        // DONT_KILL_APP keeps the running process alive while the receiver is switched on.
        getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(getApplicationContext(), LockReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LockScreenWorker.class).build();
        // Unique work under one name with REPLACE means repeated calls leave a single pending
        // LockScreenWorker.
        WorkManager.getInstance().beginUniqueWork("LockscreenWork", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

    public void disableLockScreen() {
        getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(getApplicationContext(), LockReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // cancelAllWork cancels every WorkManager job of the app, not only the lock screen work.
        WorkManager.getInstance().cancelAllWork();
    }

    public OkHttpClient getApiClient() {
        // Each call builds a new client from the shared builder.
        return apiClientBuilder.build();
    }

    public OkHttpClient getMediaClient() {
        return mediaClientBuilder.build();
    }


    public static String getAndroidId() {
        return Settings.Secure.getString(getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppRestricted() {
        // && binds tighter than ||. The result is true in restricted mode, or when country
        // restriction is on and the device country is not "pk" (in any case).
        return AppContentProvider.getConfig().isRestrictedMode()
                || AppContentProvider.getConfig().isCountryRestricted()
                && !CountryCodeHelper.getCountryCode(getInstance().getApplicationContext()).equalsIgnoreCase("pk");
    }

    public static boolean isLoggedIn() {
        // Anonymous Firebase users do not count as logged in.
        return FirebaseAuth.getInstance().getCurrentUser() != null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous();
    }

    public static boolean hasFullAccess() {
        Account acc = userProfile;
        // A paid payment on the cached profile grants access first. Otherwise the billing helper
        // decides, including when userProfile is still null.
        return (acc != null && acc.getPayment() != null && acc.getPayment().isPaid()) ||
                getInstance().getAccessHelper().isUserPaid2();
    }
}
