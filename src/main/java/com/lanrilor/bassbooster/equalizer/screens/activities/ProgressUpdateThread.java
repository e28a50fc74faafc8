package com.lanrilor.bassbooster.equalizer.screens.activities;

/**
 * Asks the progress handler once a second to bring the bar and times up to date, while the screen
 * is active.
 */
class ProgressUpdateThread extends Thread {
    final MainActivity activity;

    ProgressUpdateThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isActive is checked once a second, so clearing it stops the loop within about a second.
        while (activity.isActive) {
            activity.playbackHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once without touching isActive.
                return;
            }
        }
    }
}
