package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;

class StereoEffectListener implements OnChangeListener {

    final SettingsFragment fragment;

    StereoEffectListener(SettingsFragment SettingsFragment) {
        this.fragment = SettingsFragment;
    }
}
