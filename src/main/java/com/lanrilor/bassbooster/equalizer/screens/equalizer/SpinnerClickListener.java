/*
 * Opens the preset popup as a dropdown under the name label, matched to the label's width and
 * shifted 8 pixels up; presetPopup must already exist from loadPresetNames.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    SpinnerClickListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presetPopup.setWidth(this.fragment.presetName.getWidth());
        this.fragment.presetPopup.showAsDropDown(this.fragment.presetName, 0, -8);
    }
}
