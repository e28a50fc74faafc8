/*
 * Reacts to the bars' slider callbacks. onReset only refreshes the labels and engine. onBegin
 * turns all five bars' progress into band levels, stores them under the KEY_EQ_MODE_CUSTOM keys
 * and sends them straight to the engine. onFinish marks a pending custom state and switches to
 * mode 9.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.SharedPreferences;

import com.lanrilor.bassbooster.equalizer.storage.EqualizerStorage;
import com.lanrilor.bassbooster.equalizer.screens.views.LoadingCallback;

class SliderChangeListener implements LoadingCallback {
    final EqualizerFragment fragment;

    SliderChangeListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public void onReset() {
        this.fragment.updateDisplay();
    }

    @Override
    public void onBegin() {
        // Same conversion as updateDisplay: progress plus the lowest level, so with a lowest level
        // of -1500, progress 1200 stores -300.
        int base = this.fragment.engine.getBandLevelRange(0);
        int[] bands = new int[5];
        bands[0] = this.fragment.band0Bar.getProgress() + base;
        bands[1] = this.fragment.band1Bar.getProgress() + base;
        bands[2] = this.fragment.band2Bar.getProgress() + base;
        bands[3] = this.fragment.band3Bar.getProgress() + base;
        bands[4] = this.fragment.band4Bar.getProgress() + base;
        SharedPreferences.Editor editor = EqualizerStorage.preferences.edit();
        editor.putInt("KEY_EQ_MODE_CUSTOM_0", bands[0]);
        editor.putInt("KEY_EQ_MODE_CUSTOM_1", bands[1]);
        editor.putInt("KEY_EQ_MODE_CUSTOM_2", bands[2]);
        editor.putInt("KEY_EQ_MODE_CUSTOM_3", bands[3]);
        editor.putInt("KEY_EQ_MODE_CUSTOM_4", bands[4]);
        editor.apply();
        // This goes straight to the engine without checking fragment.enabled, unlike
        // updateDisplay.
        this.fragment.engine.setBandLevels(bands[0], bands[1], bands[2], bands[3], bands[4]);
    }

    @Override
    public void onFinish() {
        // selectPreset(9) keeps the dragged bar positions, relabels to the manual entry and pushes
        // the levels through updateDisplay.
        this.fragment.customPending = true;
        this.fragment.selectPreset(9);
    }
}
