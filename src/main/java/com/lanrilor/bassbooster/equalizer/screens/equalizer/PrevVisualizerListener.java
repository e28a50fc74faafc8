/*
 * Moves the visualizer to the previous of three styles, wrapping 0 to 2 (0, 2, 1, 0), saves the
 * choice and updates the colour button's visibility for it.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.ui.VisualizerPrefs;

class PrevVisualizerListener implements View.OnClickListener {
	final VisualizerFragment fragment;

    PrevVisualizerListener(VisualizerFragment visualizerfragment) {
        super();
        fragment = visualizerfragment;
    }

    public void onClick(View view) {
        fragment.visualizerIndex--;
        if (fragment.visualizerIndex < 0) {
            fragment.visualizerIndex = 2;
        }
        VisualizerPrefs.saveVisualizerView(fragment.visualizerIndex);
        fragment.setChangeColorVisible(fragment.visualizerIndex);
    }
}
