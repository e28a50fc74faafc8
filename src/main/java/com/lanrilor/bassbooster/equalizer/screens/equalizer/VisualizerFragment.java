/*
 * Hosts the audio visualizer: it adds a VisualizerView2 to the layout, feeds it FFT data from an
 * AudioCapture and wires the style, colour and full-screen buttons. onResume starts a fresh
 * capture and posts message 0 to VisualizerHandler, which calls refreshFft and reposts until
 * onPause removes the message. A PlayStateReceiver registered in onCreateView is unregistered in
 * onDestroyView.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AudioCapture;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerPrefs;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerView2;

public class VisualizerFragment extends Fragment {
	private VisualizerPrefs visualizerSettings;
	public int[] fftData;
	/**
	 * Visualizer style 0 to 2, read from KEY_VISUALIZER_VIEW_IND at view creation and cycled by
	 * the prev and next listeners.
	 */
	public int visualizerIndex;

	Handler updateHandler;

	RelativeLayout visualizerContainer;
	MainActivity activity;

	VisualizerView2 visualizerView;
	/**
	 * Set once a read succeeds; it ends the retry loop in refreshFft and is cleared again before
	 * the method returns.
	 */
	private boolean fftReady = false;
	private ImageView leftButton, rightButton, changeColorButton;
	private TextView nameLabel;
	ImageView fullScreenButton;

	private IntentFilter filter;
	private BroadcastReceiver receiver;
	private AudioCapture fftProcessor;

	/**
	 * Retries readData until a call completes without a NullPointerException, stores the result in
	 * fftData and invalidates the view so it redraws; it is called from onResume and from
	 * VisualizerHandler.
	 */
	public void refreshFft() {
		while (!fftReady)
		{
			try {
				fftData = fftProcessor.readData();
				fftReady = true;
				visualizerView.invalidate();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		fftReady = false;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_visualizer, container, false);
		activity = (MainActivity) getActivity();
		visualizerSettings = new VisualizerPrefs(activity);
		visualizerIndex = VisualizerPrefs.prefs.getInt("KEY_VISUALIZER_VIEW_IND", 0);
		visualizerView = new VisualizerView2(activity, this);
		visualizerContainer = (RelativeLayout) view.findViewById(R.id.layoutVisualizer);
		visualizerContainer.addView(visualizerView);
		// This handler is created on the UI thread, so its loop runs there; the loop does not
		// start until onResume.
		updateHandler = new VisualizerHandler(this);

		changeColorButton = (ImageView) view.findViewById(R.id.ivChangeColor);
		changeColorButton.setOnClickListener(new ChangeColorListener(this));
		leftButton = (ImageView) view.findViewById(R.id.ivLeft);
		leftButton.setOnClickListener(new PrevVisualizerListener(this));
		nameLabel = (TextView) view.findViewById(R.id.tvName);
		nameLabel.setVisibility(View.GONE);
		setChangeColorVisible(visualizerIndex);
		rightButton = (ImageView) view.findViewById(R.id.ivRight);
		rightButton.setOnClickListener(new NextVisualizerListener(this));
		fullScreenButton = (ImageView) view.findViewById(R.id.ivFullScreen);
		fullScreenButton.setOnClickListener(new FullScreenListener(this));


		// Full screen is offered only if the shared player is playing when the view is created.
		if (MainActivity.sharedPlayer != null && MainActivity.sharedPlayer.isPlaying()) {
			fullScreenButton.setImageResource(R.drawable.visualizer_btn_fullscreen);
			fullScreenButton.setEnabled(true);
		} else {
			fullScreenButton.setImageResource(R.drawable.visualizer_btn_fullscreen_disable);
			fullScreenButton.setEnabled(false);
		}

		receiver = new PlayStateReceiver(this);
		filter = new IntentFilter();
		filter.addAction("mainapp.service.play");
		filter.addAction("mainapp.service.pause");
		activity.registerReceiver(receiver, filter);
		return view;
	}

	/**
	 * Only style 2 shows the colour button; styles 0 and 1 hide it.
	 */
	final void setChangeColorVisible(int index) {
		if (index == 0 || index == 1) {
			changeColorButton.setVisibility(View.INVISIBLE);
		} else if (index == 2) {
			changeColorButton.setVisibility(View.VISIBLE);
		} else if (index == 3 || index == 4) {
			changeColorButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onDestroyView() {
		activity.unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Removing message 0 stops the loop, because new messages are posted only from
		// handleMessage and onResume.
		updateHandler.removeMessages(0);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A new capture is started on every resume, before the first read and before the loop is
		// started.
		fftProcessor = new AudioCapture(512);
		fftProcessor.start();
		refreshFft();
		updateHandler.sendEmptyMessage(0);
	}
}
