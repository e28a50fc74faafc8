package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;

class BassEffectListener implements OnChangeListener {

    final SettingsFragment fragment;

    BassEffectListener(SettingsFragment SettingsFragment) {
        this.fragment = SettingsFragment;
    }
}
