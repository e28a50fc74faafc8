/*
 * Save handler for SetModeValueDialog: stores the six seek bar positions for the dialog's mode
 * through VolumePrefs, refreshes the ModeFragment, then dismisses.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.ui.VolumePrefs;

class SetModeSaveListener implements View.OnClickListener{

    final SetModeValueDialog dialog;

  SetModeSaveListener(SetModeValueDialog dialog) {
    this.dialog = dialog;
  }


  public void onClick(View v) {
    // Order is music, ring, notification, voice call, system, alarm, which matches indices 0 to 5
    // that the dialog reads back from loadVolumes.
    VolumePrefs.saveVolumes(dialog.mode,
        new int[] { dialog.musicSeek.getProgress(),
        		dialog.ringSeek.getProgress(),
        		dialog.notificationSeek.getProgress(),
        		dialog.voiceCallSeek.getProgress(),
        		dialog.systemSeek.getProgress(),
        		dialog.alarmSeek.getProgress() });
    // The fragment is refreshed before dismiss, while the dialog still holds its references.
    dialog.modeCallback.resetSelection();
    dialog.modeCallback.updateModeButton();
    dialog.dismiss();
  }
}
