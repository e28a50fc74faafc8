/*
 * Enables the visualizer's fullscreen button when a mainapp.service.play broadcast arrives. On
 * mainapp.service.pause it disables the button and shows the greyed icon. Any other action leaves
 * the button unchanged.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.bassbooster.equalizer.R;

public class PlayStateReceiver extends BroadcastReceiver {

    final VisualizerFragment fragment;

    public PlayStateReceiver(VisualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction may return null; the constant-first equals calls then return false and nothing
        // changes.
        String action = intent.getAction();
        if ("mainapp.service.play".equals(action)) {
            fragment.fullScreenButton.setImageResource(R.drawable.visualizer_btn_fullscreen);
            fragment.fullScreenButton.setEnabled(true);
        } else if ("mainapp.service.pause".equals(action)) {
            fragment.fullScreenButton.setImageResource(R.drawable.visualizer_btn_fullscreen_disable);
            fragment.fullScreenButton.setEnabled(false);
        }
    }

}
