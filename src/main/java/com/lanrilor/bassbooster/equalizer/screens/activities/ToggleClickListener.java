package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * A tap on the full-screen visualizer shows its controls again.
 */
class ToggleClickListener implements View.OnClickListener {
    final FullScreenActivity activity;

    ToggleClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showControls();
    }
}
