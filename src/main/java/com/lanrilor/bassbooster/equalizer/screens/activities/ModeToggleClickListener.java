package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.ui.ModeStore;

/**
 * Clicking the play-mode button cycles the mode 1 → 2 → 3 → 1, stores it,
 * updates the icon (via {@link MainActivity#updatePlayModeIcon()}) and
 * passes it to the shared player.
 */
class ModeToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ModeToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A mode outside 1..3 is left unchanged, but the icon and player are still updated with
        // it.
        if (activity.playMode == 1) {
            activity.playMode = 2;
            ModeStore.save(2);
        } else if (activity.playMode == 2) {
            activity.playMode = 3;
            ModeStore.save(3);
        } else if (activity.playMode == 3) {
            activity.playMode = 1;
            ModeStore.save(1);
        }
        // Runs after the mode is set so the icon shows the new value.
        activity.updatePlayModeIcon();
        MainActivity.sharedPlayer.setPlayMode(activity.playMode);
    }
}
