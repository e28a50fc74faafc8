/*
 * When the search view is dismissed, shows the music list dialog's search icon again, undoing the
 * GONE that MusicListDialog set when search was opened.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.screens.views.OnSearchDismissListener;

class CancelSearchListener implements OnSearchDismissListener {
    final MusicListDialog dialog;

    CancelSearchListener(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.searchButton.setVisibility(View.VISIBLE);
    }
}
