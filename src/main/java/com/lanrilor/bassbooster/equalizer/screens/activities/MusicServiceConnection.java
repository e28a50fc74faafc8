package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;

/**
 * Once the music service is bound, makes its binder the shared player, hands it the stored play
 * mode and starts the progress updates.
 */
class MusicServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MusicServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast holds only for a binder that is an EqualizerControl. A binder from another
        // process throws ClassCastException.
        MainActivity.sharedPlayer = (EqualizerControl) service;
        MainActivity.sharedPlayer.setPlayMode(activity.playMode);
        // Skipped when threadStarted is already true, so a second connection does not set isActive
        // or start the updates again.
        if (!activity.threadStarted) {
            // Set before starting: the progress loop keeps running only while isActive is true.
            activity.isActive = true;
            activity.startUpdateThread();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
