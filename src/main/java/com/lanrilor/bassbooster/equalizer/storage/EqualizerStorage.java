/*
 * Reads equalizer settings from the app's default SharedPreferences: five string entries and five
 * int custom entries, numbered 0 to 4 in their keys.
 */
package com.lanrilor.bassbooster.equalizer.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class EqualizerStorage {
    /**
     * Static and set only by the constructor, so an EqualizerStorage must be created before any
     * static getter runs, or the getters hit a null field.
     */
    public static SharedPreferences preferences;

    /**
     * Each construction reassigns the shared field; default preferences are per app, so contexts
     * of the same app give the same store.
     */
    public EqualizerStorage(Context context) {
        EqualizerStorage.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns an empty string when the key has never been written.
     */
    public static String getEqMode0() {
        return EqualizerStorage.preferences.getString("KEY_EQ_MODE_0", "");
    }

    public static String getEqMode1() {
        return EqualizerStorage.preferences.getString("KEY_EQ_MODE_1", "");
    }

    public static String getEqMode2() {
        return EqualizerStorage.preferences.getString("KEY_EQ_MODE_2", "");
    }

    public static String getEqMode3() {
        return EqualizerStorage.preferences.getString("KEY_EQ_MODE_3", "");
    }

    public static String getEqMode4() {
        return EqualizerStorage.preferences.getString("KEY_EQ_MODE_4", "");
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public static int getCustomEqMode0() {
        return EqualizerStorage.preferences.getInt("KEY_EQ_MODE_CUSTOM_0", 0);
    }

    public static int getCustomEqMode1() {
        return EqualizerStorage.preferences.getInt("KEY_EQ_MODE_CUSTOM_1", 0);
    }

    public static int getCustomEqMode2() {
        return EqualizerStorage.preferences.getInt("KEY_EQ_MODE_CUSTOM_2", 0);
    }

    public static int getCustomEqMode3() {
        return EqualizerStorage.preferences.getInt("KEY_EQ_MODE_CUSTOM_3", 0);
    }

    public static int getCustomEqMode4() {
        return EqualizerStorage.preferences.getInt("KEY_EQ_MODE_CUSTOM_4", 0);
    }
}
