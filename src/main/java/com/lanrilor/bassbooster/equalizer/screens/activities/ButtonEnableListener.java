/*
 * Reveals the boosted screen's bottom layout when its animation starts, and enables the rate
 * button only after that animation has finished.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.Animator;
import android.view.View;

class ButtonEnableListener implements Animator.AnimatorListener {

    final BoostedActivity activity;

    ButtonEnableListener(BoostedActivity boostedActivity) {
        this.activity = boostedActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator.cancel also calls onAnimationEnd, so a cancelled animation still enables the
        // button.
        activity.rateButton.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // animation cancelled
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // not use
    }
}
