/*
 * Holds two activity references, which may be the same instance: the button image changes on
 * activity, and the exit broadcast finishes outer.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.bassbooster.equalizer.R;

/**
 * Follows the service: the play/pause image on play and pause, and closes the screen on exit.
 */
class PlaybackStateReceiver extends BroadcastReceiver {
    final MainActivity outer;
    final MainActivity activity;

    PlaybackStateReceiver(MainActivity outerActivity, MainActivity targetActivity) {
        outer = outerActivity;
        activity = targetActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant comes first, so a broadcast without an action (null) matches nothing; any
        // other action is ignored.
        if ("mainapp.service.play".equals(action)) {
            activity.playPauseButton.setImageResource(R.drawable.ic_play_new);
        } else if ("mainapp.service.pause".equals(action)) {
            activity.playPauseButton.setImageResource(R.drawable.main_btn_pause);
        } else if ("EXIT_NOTIFY".equals(action)) {
            outer.finish();
        }
    }
}
