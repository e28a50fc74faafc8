/*
 * Reads and writes single int values in the default shared preferences, looking the preferences up
 * again from the given context on each call.
 */
package com.lanrilor.bassbooster.equalizer.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps small int values in the app's preferences.
 */
public class EventLogger {

    /**
     * Gives -1 for a key never written.
     */
    public static int getInt(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    public static void putInt(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
