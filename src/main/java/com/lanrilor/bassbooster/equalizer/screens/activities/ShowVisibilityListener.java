/*
 * Reveals the boosted screen's middle layout when its animation starts, and starts the activity's
 * bottom animation when it ends, so the panels appear one after another.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.Animator;
import android.view.View;

class ShowVisibilityListener implements Animator.AnimatorListener {

    final BoostedActivity activity;

    ShowVisibilityListener(BoostedActivity boostedActivity) {
        this.activity = boostedActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.middleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator.cancel also calls onAnimationEnd, so the bottom animation starts after a cancel
        // too.
        activity.bottomAnim.start();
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
