package com.lanrilor.bassbooster.equalizer.ui;

import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

/**
 * Reads size FFT values from the service's Visualizer through MainActivity.sharedPlayer; gives
 * zeros without a player or while nothing plays, and never throws.
 */
public class AudioCapture {
    /**
     * Stays true until a player was found, so readData keeps retrying start.
     */
    public boolean stopped = true;
    private int size;

    public AudioCapture(int size) {
        this.size = size;
    }

    public void start() {
        EqualizerControl player = MainActivity.sharedPlayer;
        if (player != null) {
            player.enableVisualizer();
            stopped = false;
        }
    }

    public int[] readData() {
        // A new zeroed array on each call. Size 0 gives an empty array, and any failure leaves
        // zeros.
        int[] data = new int[size];
        EqualizerControl player = MainActivity.sharedPlayer;
        try {
            if (player != null && player.isPlaying()) {
                // The player may have been bound after start().
                if (stopped) {
                    start();
                }
                byte[] bytes = new byte[size];
                player.getFft(bytes);
                for (int i = 0; i < size; i++) {
                    // Each byte widens with its sign, so values run from -128 to 127.
                    data[i] = bytes[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
