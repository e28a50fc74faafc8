/*
 * Opens FullScreenActivity from the visualizer screen, passing the current visualizer index and
 * the visualizer view's colour scheme as extras.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.Intent;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.screens.activities.FullScreenActivity;

class FullScreenListener implements View.OnClickListener {
	final VisualizerFragment fragment;

    FullScreenListener(VisualizerFragment visualizerfragment) {
        super();
        fragment = visualizerfragment;
    }

    public void onClick(View view) {
        // Nothing happens unless the fragment has its MainActivity and that activity reports
        // threadStarted.
        if(fragment.activity != null && fragment.activity.threadStarted){
        	Intent intent = new Intent(fragment.getActivity(), FullScreenActivity.class);
        	intent.putExtra("", fragment.visualizerIndex);
        	intent.putExtra("ANIM2_COLOR_IND", fragment.visualizerView.colorScheme);
        	fragment.getActivity().startActivity(intent);
        }
    }
}
