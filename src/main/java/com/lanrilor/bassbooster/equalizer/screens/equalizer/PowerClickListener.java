/*
 * Handles a tap on the power checkbox. It reads the checkbox state, which is already toggled, then
 * switches the engine, mirrors the state into the fragment and saves it under KEY_EQ_ON_OFF for
 * restoreEnabled. Last, it calls updateDisplay, which sends the bar levels or zeros.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.SharedPreferences;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.storage.EqualizerStorage;

class PowerClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    PowerClickListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isChecked = this.fragment.powerBox.isChecked();
        this.fragment.engine.setEqualizerEnabled(isChecked);
        // enabled must be set before updateDisplay below, because updateDisplay decides from it
        // whether to send the levels or zeros.
        this.fragment.enabled = isChecked;
        SharedPreferences.Editor editor = EqualizerStorage.preferences.edit();
        editor.putBoolean("KEY_EQ_ON_OFF", isChecked);
        editor.apply();
        this.fragment.updateDisplay();
    }
}
