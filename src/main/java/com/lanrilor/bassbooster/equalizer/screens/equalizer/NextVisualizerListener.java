/*
 * Moves the visualizer to the next of three styles, wrapping 2 back to 0, saves the choice to
 * preferences and updates the colour button's visibility for the new style.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.ui.VisualizerPrefs;

class NextVisualizerListener implements View.OnClickListener {
	final VisualizerFragment fragment;
	
    NextVisualizerListener(VisualizerFragment visualizerfragment) {
        super();
        fragment = visualizerfragment;
    }

    public void onClick(View view) {
        fragment.visualizerIndex++;
        if (fragment.visualizerIndex > 2) {
        	fragment.visualizerIndex = 0;
        }
        VisualizerPrefs.saveVisualizerView(fragment.visualizerIndex);
        fragment.setChangeColorVisible(fragment.visualizerIndex);
    }
}
