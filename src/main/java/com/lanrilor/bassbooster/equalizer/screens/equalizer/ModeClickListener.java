/*
 * Shared click handler for the six mode tiles: it maps the clicked tile to a mode index, then lets
 * ModeFragment.applyMode redraw the icons and set the volumes.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;

class ModeClickListener implements View.OnClickListener {
	final ModeFragment fragment;

	ModeClickListener(ModeFragment modefragment) {
		super();
		fragment = modefragment;
	}

	public final void onClick(View view) {
		// Indices 0 to 5 follow the preset order written by initPresets; any other view gives -1,
		// which applyMode treats as no mode.
		switch (view.getId()) {

		case R.id.layoutDefault:
			fragment.selectedMode = 0;
			break;
		case R.id.layoutMusic:
			fragment.selectedMode = 1;
			break;
		case R.id.layoutOutdoor:
			fragment.selectedMode = 2;
			break;
		case R.id.layoutMeeting:
			fragment.selectedMode = 3;
			break;
		case R.id.layoutSleep:
			fragment.selectedMode = 4;
			break;
		case R.id.layoutSilent:
			fragment.selectedMode = 5;
			break;
		default:
			fragment.selectedMode = -1;
			break;
		}
		ModeFragment.applyMode(fragment);
	}
}
