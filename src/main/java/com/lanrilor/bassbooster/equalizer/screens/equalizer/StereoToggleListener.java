/*
 * Flips the stereo flag on click and lets toggleStereo save it, update the service and redraw. The
 * flip must come first because toggleStereo reads stereoOn.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class StereoToggleListener implements View.OnClickListener {

    final SettingsFragment fragment;

    StereoToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stereoOn = !fragment.stereoOn;
        fragment.toggleStereo(fragment);
    }
}
