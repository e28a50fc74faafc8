/*
 * Drives the redraw loop: each message refreshes the FFT data and then posts another message 0, so
 * drawing continues until VisualizerFragment.onPause removes the pending message.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.os.Handler;
import android.os.Message;

class VisualizerHandler extends Handler {
	final VisualizerFragment fragment;

    VisualizerHandler(VisualizerFragment visualizerfragment) {
        super();
        fragment = visualizerfragment;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.refreshFft();
        fragment.updateHandler.sendEmptyMessage(0);
    }
}
