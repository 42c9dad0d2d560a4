/*
 * Uses a content provider's onCreate, which runs at app start, to fetch the app configuration from
 * the Firestore "config" collection. It first makes sure a Firebase user is signed in, signing in
 * anonymously if there is none. The first document of each snapshot is mapped to AppConfig and
 * kept in static state. A successful load runs App's content, preference and premium setup and
 * notifies a single optional ConfigListener. The provider serves no data: query and getType return
 * null, delete and update return -1, and insert throws.
 */
package com.fleeksoft.app.trendpk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.model.AppConfig;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

public class AppContentProvider extends ContentProvider {

    /**
     * Set when fetchRemoteConfig registers a listener and cleared after each snapshot callback.
     */
    private static boolean loading = false;
    private static ListenerRegistration configRegistration;

    private static AppConfig remoteConfig;
    private static ConfigListener configListener;
    /**
     * Set once the first non-empty snapshot is mapped, and never reset.
     */
    private static boolean configLoaded;


    public interface ConfigListener {
        void onConfigLoaded(AppConfig appConfig);

        void onConfigUnavailable();
    }

    /**
     * Returning true reports that startup succeeded, while the config load continues
     * asynchronously.
     */
    @Override
    public boolean onCreate() {
        AppContentProvider.loadConfig();

        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return -1;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return -1;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }


    /**
     * Returns at once while a fetch is marked as loading. That flag is set only inside
     * fetchRemoteConfig, which runs directly for an existing user or after anonymous sign-in
     * completes.
     */
    public static synchronized void loadConfig() {
        if (loading)
            return;

        // sign in if not
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            fetchRemoteConfig();
        } else {
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(AppContentProvider::onAuthComplete);
        }
    }

    /**
     * Fetches the config whatever the outcome of the sign-in; the task result is not inspected.
     */
    private static void onAuthComplete(Task task) {
        fetchRemoteConfig();
    }

    private static void fetchRemoteConfig() {
        loading = true;

        CollectionReference configCollection = FirebaseFirestore.getInstance()
                .collection("config");

        // Removes any earlier snapshot listener so that only one is registered at a time.
        if (configRegistration != null) {
            configRegistration.remove();
        }

        // A snapshot listener fires once with the current data and again after each change, so
        // onConfigFetched can run many times.
        configRegistration =
                configCollection.addSnapshotListener((snapshot, error) -> {
                    onConfigFetched(snapshot, error);
                });
    }

    /**
     * Only the first document is used; for example, with three config documents only
     * configDocuments.get(0) is read. An error or an empty snapshot leaves any earlier
     * remoteConfig in place.
     */
    private static void onConfigFetched(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (error == null && snapshot != null) {

            List<DocumentSnapshot> configDocuments = snapshot.getDocuments();
            if (configDocuments.size() > 0) {
                DocumentSnapshot document = configDocuments.get(0);
                remoteConfig =
                        document.toObject(AppConfig.class);

                configLoaded = true;

                App.loadContent();
                App.initPreferences();
                App.checkPremium();
            }

        }

        // The listener is told on every callback, including errors, and gets the last good config
        // if one exists.
        if (configListener != null) {
            if (remoteConfig == null)
                configListener.onConfigUnavailable();
            else
                configListener.onConfigLoaded(remoteConfig);
        }

        // Cleared on every path so that a later loadConfig call can register a new listener.
        loading = false;
    }

    /**
     * Replaces any earlier listener. If the config has already loaded, the new listener is called
     * at once; otherwise it waits for the next snapshot. Passing null detaches the current
     * listener.
     */
    public static void setConfigListener(@Nullable ConfigListener configListener) {
        AppContentProvider.configListener = configListener;
        if (isConfigLoaded() && configListener != null) {

            if (remoteConfig == null)
                configListener.onConfigUnavailable();
            else
                configListener.onConfigLoaded(remoteConfig);
        }
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * Never returns null: before a config loads, each call returns a new default AppConfig.
     */
    public static AppConfig getConfig() {
        return remoteConfig == null ? new AppConfig() : remoteConfig;
    }
}
