/*
 * Cycles the full-screen visualizer backward through styles 2, 1 and 0, and brings its controls
 * back after each step.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Steps the full-screen visualizer to the previous style, wrapping from 0 to 2.
 */
class PreviousPageClickListener implements View.OnClickListener {
    final FullScreenActivity activity;

    PreviousPageClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.visualizerView.mode--;
        // Only the step below 0 is checked: 0 becomes -1, which resets to 2.
        if (activity.visualizerView.mode < 0) {
            activity.visualizerView.mode = 2;
        }
        activity.showControls();
    }
}
