/*
 * Process-wide singleton around one SharedPreferences file named by
 * Constant.SHARED_PREFERENCES_FILE. Each reader returns a fixed default for a missing key: false,
 * 0, or the caller's value for ints. Each save edits one key and uses apply, so the new value is
 * readable at once while the disk write happens in the background.
 */
package com.evterex.xem360.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evterex.xem360.utils.Constant;

/**
 * Reads and writes the app's settings in one private preferences file. init must run first,
 * which Application.onCreate does.
 */
public class SharedPreferencesUtils {
    /**
     * Null until init runs, so getInstance before init returns null.
     */
    private static SharedPreferencesUtils instance;

    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(Constant.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Calling init again replaces the instance with a new wrapper.
        instance = new SharedPreferencesUtils(context);
    }

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    /**
     * A missing key reads as "".
     */
    public String getStringFromSharedPreferences(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public boolean getBooleanFromSharedPreferences(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * The caller picks the default, unlike the other readers, which use fixed defaults.
     */
    public int getIntegerFromSharedPreferences(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public long getLongFromSharedPreferences(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public void saveDataString(String key, String value) {
        // apply reports no write failure; a read straight after this sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void saveInteger(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }
}
