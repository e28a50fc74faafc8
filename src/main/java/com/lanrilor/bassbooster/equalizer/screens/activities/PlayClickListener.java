package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Pauses the shared player while it plays, else plays the current song.
 */
class PlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without songs there is nothing to play; the exception is logged.
        try {
            if (MainActivity.sharedPlayer.isPlaying()) {
                MainActivity.sharedPlayer.pausePlayback();
            } else {
                MainActivity.sharedPlayer.playCurrent();
            }
        } catch (Exception e) {
            // A null sharedPlayer, before any service connection, also ends up here as
            // NullPointerException.
            e.printStackTrace();
        }
    }
}
