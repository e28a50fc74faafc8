package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * The next button: the shared player skips to the next song.
 */
class StopClickListener implements View.OnClickListener {
    final MainActivity activity;

    StopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            MainActivity.sharedPlayer.skipToNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
