package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the effect switches and the angles (50..310) of the bass and stereo knobs in the default
 * shared preferences.
 */
public class EffectSettings {
    /**
     * Null until the first instance, so every getter and save needs one made first.
     */
    public static SharedPreferences preferences;

    public EffectSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static float getBassDegree() {
        // 50 is the lowest knob angle, so an unset knob sits at its start.
        return preferences.getFloat("KEY_BASS_DEGREE", 50);
    }

    public static void saveBassDegree(float degree) {
        preferences.edit().putFloat("KEY_BASS_DEGREE", degree).apply();
    }

    public static float getStereoDegree() {
        return preferences.getFloat("KEY_STEREO_DEGREE", 50);
    }

    public static void saveStereoDegree(float degree) {
        preferences.edit().putFloat("KEY_STEREO_DEGREE", degree).apply();
    }
}
