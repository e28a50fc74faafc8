/*
 * One step of the boosted screen's chained animation: when its animation starts it reveals the top
 * layout, and when it ends it starts the animator passed to the constructor.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class BoostedAnimatorListener implements Animator.AnimatorListener {

    final BoostedActivity activity;
    final ObjectAnimator animator;

    BoostedAnimatorListener(BoostedActivity boostedActivity, ObjectAnimator animator) {
        this.activity = boostedActivity;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator.cancel also calls onAnimationEnd, so the next animator starts after a cancel
        // too.
        this.animator.start();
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
