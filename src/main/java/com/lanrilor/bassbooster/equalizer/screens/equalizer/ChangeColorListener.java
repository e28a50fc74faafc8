/*
 * Click handler for the visualizer colour button; each click advances the visualizer view to its
 * next colour scheme.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class ChangeColorListener implements View.OnClickListener {
	final VisualizerFragment fragment;

    ChangeColorListener(VisualizerFragment visualizerfragment) {
        super();
        fragment = visualizerfragment;
    }

    public void onClick(View view) {
        fragment.visualizerView.nextColor();
    }
}
