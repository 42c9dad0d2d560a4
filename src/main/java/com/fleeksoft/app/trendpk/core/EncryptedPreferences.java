/*
 * Stores and reads typed values in the app's default SharedPreferences. Each put writes one key
 * through its own editor, and the matching get reads it back with a default supplied by the
 * caller.
 */
package com.fleeksoft.app.trendpk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences as AppPreferences uses them: values written with putEncrypted* are
 * read back with the plain get* calls, so they are stored as given.
 */
public class EncryptedPreferences {

    private final SharedPreferences preferences;

    public EncryptedPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putEncryptedBoolean(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putEncryptedString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putEncryptedLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putEncryptedInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Reading a key with a getter of a different type than it was written with throws
     * ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
