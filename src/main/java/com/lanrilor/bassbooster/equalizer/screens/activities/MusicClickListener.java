/*
 * MediaUtils.isReady decides which path opens the music list. In the direct path, the new dialog
 * is stored in MainActivity's musicListDialog field, where other code such as
 * ActivityActionListener also writes.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.utils.ActionRouter;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;
import com.lanrilor.bassbooster.equalizer.dialogs.MusicListDialog;

/**
 * Clicking the music button either routes the action through
 * {@link ActionRouter} or opens the {@link MusicListDialog} directly.
 */
class MusicClickListener implements View.OnClickListener {
    final MainActivity activity;

    MusicClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.isReady(activity)) {
            ActionRouter.route(activity, "PARAM_CLICK_MUSIC");
        } else {
            // Each click builds a new dialog and overwrites the previous reference before the dark
            // background is shown.
            activity.musicListDialog = new MusicListDialog(activity);
            activity.musicListDialog.show();
            activity.setDarkBgVisible(true);
        }
    }
}
