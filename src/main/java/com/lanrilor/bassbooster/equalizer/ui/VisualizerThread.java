/*
 * Polls the main activity's level reading on its own thread, pausing 20 ms between reads.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

/**
 * Feeds the main screen's level meters: calls activity.readLevels() until running is cleared.
 */
public class VisualizerThread extends Thread {
    /**
     * Starts false, so it must be set before start() or run() returns at once; volatile so that a
     * clear from another thread is seen by the loop.
     */
    public volatile boolean running;
    private MainActivity activity;

    public VisualizerThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (running) {
            activity.readLevels();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }
}
