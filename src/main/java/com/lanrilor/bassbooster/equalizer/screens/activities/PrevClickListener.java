package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.content.Intent;
import android.view.View;

/**
 * The previous button: asks the service for the song before the current one.
 */
class PrevClickListener implements View.OnClickListener {
    final MainActivity activity;

    PrevClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike next, this goes through a broadcast: the receiver gets the current index and
        // picks the previous song.
        Intent intent = new Intent("mainapp.prev.click");
        intent.putExtra("POSITION_MUSIC", activity.app.currentIndex);
        activity.sendBroadcast(intent);
    }
}
