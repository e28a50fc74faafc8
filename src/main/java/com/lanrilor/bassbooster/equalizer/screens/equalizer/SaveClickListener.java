/*
 * Handles the save button; outside mode 9, where bands are set by hand, it shows a short refusal
 * toast, and in mode 9 this handler does nothing.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;
import android.widget.Toast;

import com.lanrilor.bassbooster.equalizer.R;

class SaveClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    SaveClickListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.currentMode != 9) {
            Toast.makeText(this.fragment.activity, R.string.equalizer_save_disable, Toast.LENGTH_SHORT).show();
        }
    }
}
