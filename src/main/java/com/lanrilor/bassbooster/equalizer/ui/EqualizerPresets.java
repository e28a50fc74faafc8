/*
 * Supplies the equalizer's preset table: the constructor loads the preset names from the
 * string-array resource, and the nine level arrays give each preset's five band levels, the preset
 * at index n taking presetNLevels.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;

import com.lanrilor.bassbooster.equalizer.R;

/**
 * Preset names (nine presets, then Custom at index 9) and each preset's five band levels in
 * millibels.
 */
public class EqualizerPresets {
    /**
     * Static and null until the first instance is built; each new instance replaces it.
     */
    public static String[] names;
    public static int[] preset0Levels = {500, 300, -200, 400, 400};
    public static int[] preset1Levels = {600, 0, 200, 400, 100};
    public static int[] preset2Levels = {300, 0, 0, 200, -100};
    public static int[] preset3Levels = {400, 100, 900, 300, 0};
    public static int[] preset4Levels = {500, 300, 0, 100, 300};
    public static int[] preset5Levels = {400, 200, -200, 200, 500};
    public static int[] preset6Levels = {-100, 200, 500, 100, -200};
    public static int[] preset7Levels = {500, 300, -100, 300, 500};
    public static int[] preset8Levels = {300, 0, 0, 0, 300};

    public EqualizerPresets(Context context) {
        names = context.getResources().getStringArray(R.array.equalizer_presets);
    }
}
