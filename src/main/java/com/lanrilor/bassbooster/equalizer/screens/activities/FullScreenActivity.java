/*
 * Hosts a full-screen VisualizerView that is added in code and set up from intent extras. The
 * running activity is published through the static instance field. Close, previous and next
 * buttons are shown at start; after 4 seconds a delayed message reaches a handler holding a 1.5
 * second set that fades all three to zero alpha. Calling showControls restores them and restarts
 * that timer, and taps on the root layout go to ToggleClickListener. Back either routes to the
 * effect screen or finishes, depending on MediaUtils.shouldRedirect.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.ui.PlaybackNotifier;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerView;
import com.lanrilor.bassbooster.equalizer.utils.ActionRouter;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

public class FullScreenActivity extends Activity {
    private RelativeLayout rootLayout;
    private Handler handler;
    ImageView closeButton;
    ImageView leftButton;
    ImageView rightButton;
    /**
     * Set in onCreate, onPause and onResume and cleared only in onDestroy, so getInstance returns
     * null before any create and after destroy.
     */
    public static FullScreenActivity instance;
    VisualizerView visualizerView;

    public static FullScreenActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        getWindow().setBackgroundDrawable(null);
        instance = this;
        visualizerView = new VisualizerView(this);
        visualizerView.mode = getIntent().getIntExtra("", 0);
        // The color scheme comes from the "ANIM2_COLOR_IND" extra and defaults to 0 when it is
        // absent.
        visualizerView.colorScheme = getIntent().getIntExtra("ANIM2_COLOR_IND", 0);
        rootLayout = findViewById(R.id.layoutFullScreen);
        rootLayout.addView(visualizerView);
        rootLayout.setOnClickListener(new ToggleClickListener(this));
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new CloseClickListener(this));
        leftButton = findViewById(R.id.ivLeft);
        leftButton.setOnClickListener(new PreviousPageClickListener(this));
        rightButton = findViewById(R.id.ivRight);
        rightButton.setOnClickListener(new NextPageClickListener(this));
        ObjectAnimator closeFade = ObjectAnimator.ofFloat(closeButton, "alpha", 1.0f, 0.0f);
        ObjectAnimator leftFade = ObjectAnimator.ofFloat(leftButton, "alpha", 1.0f, 0.0f);
        ObjectAnimator rightFade = ObjectAnimator.ofFloat(rightButton, "alpha", 1.0f, 0.0f);
        AnimatorSet buttonsFadeAnim = new AnimatorSet();
        // play().with().with() runs the three fades at the same time rather than one after
        // another.
        buttonsFadeAnim.play(closeFade).with(leftFade).with(rightFade);
        buttonsFadeAnim.addListener(new ButtonsFadeListener(this));
        // The duration is set on the AnimatorSet, so every child fade lasts 1500 ms.
        buttonsFadeAnim.setDuration(1500);
        handler = new AnimatorSetHandler(this, buttonsFadeAnim);
        showControls();
    }

    /**
     * Cancels any pending hide message before restoring the buttons, so timers don't stack. If it
     * is called at 0 s and again at 3 s, for example, the fade starts at 7 s, not 4 s. Enabled
     * state, alpha and visibility are all reset because the fade leaves alpha at 0.
     */
    final void showControls() {
        handler.removeMessages(0);
        closeButton.setEnabled(true);
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        closeButton.setAlpha(1.0f);
        leftButton.setAlpha(1.0f);
        rightButton.setAlpha(1.0f);
        closeButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    @Override
    public void onBackPressed() {
        if (MediaUtils.shouldRedirect(this))
            ActionRouter.route(this, "PARAM_FULLSCREEN_VISUALIZER_TO_EFFECT");
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps instance pointing at this activity; only onDestroy clears it.
        instance = this;
        try {
            PlaybackNotifier.pause(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        try {
            PlaybackNotifier.resume(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
