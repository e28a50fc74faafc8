/*
 * Handles stereo dial changes. It saves the degree first, then moves the outer ring and calls
 * applyStereoLevel, which reads that saved degree back to send the new virtualizer strength.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;
import com.lanrilor.bassbooster.equalizer.ui.EffectSettings;

class StereoEffectListener implements OnChangeListener {

    final SettingsFragment fragment;

    StereoEffectListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(float degree) {
        EffectSettings.saveStereoDegree(degree);
        fragment.stereoCircleOut.setDegree(degree);
        fragment.applyStereoLevel();
    }
}
