/*
 * Handles bass dial changes: it saves the new degree, moves the outer ring to match and sends the
 * recalculated strength to the service.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;
import com.lanrilor.bassbooster.equalizer.ui.EffectSettings;

class BassEffectListener implements OnChangeListener {

    final SettingsFragment fragment;

    BassEffectListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(float degree) {
        // Saved before applyBassLevel runs, because that method reads the degree back from
        // EffectSettings rather than taking it as an argument.
        EffectSettings.saveBassDegree(degree);
        fragment.bassCircleOut.setDegree(degree);
        fragment.applyBassLevel();
    }
}
