/*
 * Toggle callback for the music list search view; onToggle receives the new visibility and takes
 * no action.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import com.lanrilor.bassbooster.equalizer.screens.views.OnToggleListener;

class OpenCloseSearchListener implements OnToggleListener {
    final MusicListDialog dialog;

    OpenCloseSearchListener(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onToggle(boolean visible) {
    }
}
