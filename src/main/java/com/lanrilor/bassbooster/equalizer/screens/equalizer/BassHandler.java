/*
 * Keeps the bass picture's alpha in step with MainActivity.volumeLevel by handling one message and
 * posting the next.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.os.Handler;
import android.os.Message;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

class BassHandler extends Handler {

    final SettingsFragment fragment;

    BassHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.bassPic.setAlpha(MainActivity.volumeLevel);
        // re-posts itself so the picture keeps following the level
        this.fragment.bassHandler.sendEmptyMessage(0);
    }
}
