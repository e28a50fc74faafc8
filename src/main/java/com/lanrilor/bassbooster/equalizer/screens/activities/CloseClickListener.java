package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Closes the full-screen visualizer the way the back key does.
 */
class CloseClickListener implements View.OnClickListener {
    final FullScreenActivity activity;

    CloseClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Runs any back handling the activity overrides as well.
        activity.onBackPressed();
    }
}
