/*
 * Flips the bass flag on click and lets toggleBass save it, update the service and redraw the
 * views.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class BassToggleListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    BassToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag must change before toggleBass runs, because that method reads bassOn.
        fragment.bassOn = !fragment.bassOn;
        fragment.toggleBass(fragment);
    }
}
