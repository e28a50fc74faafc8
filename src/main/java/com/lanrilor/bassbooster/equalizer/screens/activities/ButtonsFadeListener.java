/*
 * Serves as the end listener of the controls' fade, so the three buttons stay usable while they
 * fade and are switched off only afterwards.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the full-screen controls once their fade has ended.
 */
class ButtonsFadeListener extends AnimatorListenerAdapter {
    final FullScreenActivity activity;

    ButtonsFadeListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also reaches onAnimationEnd, so a cancelled fade hides the controls as
        // well.
        activity.closeButton.setEnabled(false);
        activity.leftButton.setEnabled(false);
        activity.rightButton.setEnabled(false);
        // INVISIBLE keeps their layout space, so nothing around them moves when they vanish.
        activity.closeButton.setVisibility(View.INVISIBLE);
        activity.leftButton.setVisibility(View.INVISIBLE);
        activity.rightButton.setVisibility(View.INVISIBLE);
    }
}
