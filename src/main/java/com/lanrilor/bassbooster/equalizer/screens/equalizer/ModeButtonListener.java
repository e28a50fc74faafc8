/*
 * Opens the preset editor dialog for the currently selected mode and dims the activity behind it;
 * the fragment enables this button only while a mode is selected.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.dialogs.SetModeValueDialog;

class ModeButtonListener implements View.OnClickListener {
	final ModeFragment fragment;
    ModeButtonListener(ModeFragment modefragment) {
        super();
        fragment = modefragment;
    }

    public final void onClick(View view) {
        fragment.presetDialog = new SetModeValueDialog(fragment.activity, fragment, fragment.selectedMode);
        fragment.presetDialog.show();
        fragment.activity.setDarkBgVisible(true);
    }
}
