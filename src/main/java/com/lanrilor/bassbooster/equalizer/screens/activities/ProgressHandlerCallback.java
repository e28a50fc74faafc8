package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.os.Handler;
import android.os.Message;

import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;

/**
 * While a song plays, sets the progress bar (0..100) and the times from the player's position;
 * the bar is left alone while the user drags it.
 */
class ProgressHandlerCallback implements Handler.Callback {
    final MainActivity activity;

    ProgressHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // isSeeking keeps this from moving the bar while the user drags it.
            if (MainActivity.sharedPlayer != null && MainActivity.sharedPlayer.isPlaying() && !activity.isSeeking) {
                long position = MainActivity.sharedPlayer.getCurrentPosition();
                // A null duration, or an index outside songList, throws here and is only logged.
                long duration = activity.songList.get(activity.app.currentIndex).getDuration();
                // Example: position 30000 with duration 120000 gives 25. A zero duration throws
                // ArithmeticException, which the catch below logs.
                activity.progressBar.setProgress((int) (position * 100 / duration));
                activity.currentTimeView.setText(AssetUtils.formatTime(position));
                activity.totalTimeView.setText(AssetUtils.formatTime(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true marks the message handled even when nothing was updated.
        return true;
    }
}
