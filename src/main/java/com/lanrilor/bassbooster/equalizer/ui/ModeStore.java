package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the play mode (1 repeat all, 2 shuffle, 3 repeat one) across starts.
 */
public class ModeStore {
    /**
     * Set only by the constructor; save needs one instance created first.
     */
    public static SharedPreferences preferences;

    public ModeStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Any int is stored as given, and apply writes to disk later.
     */
    public static void save(int mode) {
        preferences.edit().putInt("KEY_PLAY_MODE", mode).apply();
    }
}
