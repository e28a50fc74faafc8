/*
 * Forwards each change in the search text to the filter of the music list dialog's SongAdapter.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import com.lanrilor.bassbooster.equalizer.screens.views.OnTextChangedListener;

class SearchTextListener implements OnTextChangedListener {
    final MusicListDialog dialog;

    SearchTextListener(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
        // The adapter is created in onCreate, before the search view can report any text.
        dialog.adapter.getFilter().filter(charSequence);
    }
}
