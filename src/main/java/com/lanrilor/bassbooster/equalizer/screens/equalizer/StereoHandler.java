/*
 * Repeatedly sets the stereo picture's alpha to MainActivity.volumeLevel. Each handled message
 * posts the next one with no delay.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.os.Handler;
import android.os.Message;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

class StereoHandler extends Handler {

    final SettingsFragment fragment;

    StereoHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.stereoPic.setAlpha(MainActivity.volumeLevel);
        // The self-repost continues until toggleStereo or updateStereoView removes message 0.
        this.fragment.stereoHandler.sendEmptyMessage(0);
    }
}
