/*
 * Saves the chosen visualizer index under KEY_VISUALIZER_VIEW_IND in the default shared
 * preferences. An instance must be created first, because the static prefs stays null until the
 * constructor sets it.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class VisualizerPrefs {
    public static SharedPreferences prefs;

    public VisualizerPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveVisualizerView(int i) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("KEY_VISUALIZER_VIEW_IND", i);
        edit.apply();
    }
}
