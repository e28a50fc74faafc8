/*
 * Posted by MusicListDialog once its list is set up; scrolls the song list to the application's
 * currentIndex and then marks the dialog as scrolled.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

class ListScrollRunnable implements Runnable {
    final MusicListDialog dialog;

    ListScrollRunnable(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.musicList.scrollToPosition(dialog.mainActivity.app.currentIndex);
        dialog.scrolled = true;
    }
}
