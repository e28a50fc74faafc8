/*
 * Cycles the full-screen visualizer forward through styles 0, 1 and 2, and brings its controls
 * back after each step.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Steps the full-screen visualizer to the next style, wrapping from 2 to 0.
 */
class NextPageClickListener implements View.OnClickListener {
    final FullScreenActivity activity;

    NextPageClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.visualizerView.mode++;
        // Only the step past 2 is checked: 2 becomes 3, which resets to 0.
        if (activity.visualizerView.mode > 2) {
            activity.visualizerView.mode = 0;
        }
        activity.showControls();
    }
}
