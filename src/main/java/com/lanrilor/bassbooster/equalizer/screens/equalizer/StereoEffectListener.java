package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;
import com.lanrilor.bassbooster.equalizer.ui.EffectSettings;

class StereoEffectListener implements OnChangeListener {

    final SettingsFragment fragment;

    StereoEffectListener(SettingsFragment SettingsFragment) {
        this.fragment = SettingsFragment;
    }

    @Override
    public void onChange(float degree) {
        EffectSettings.saveStereoDegree(degree);
        fragment.stereoCircleOut.setDegree(degree);
        fragment.applyStereoLevel();
    }
}
