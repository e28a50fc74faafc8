/*
 * Chains two boost animations. When the observed animation starts, it locks the boost button and
 * shows the boosting state. When it ends, it starts the stored second animator.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;

class BoostAnimatorListener implements Animator.AnimatorListener {

    final BoostFragment fragment;
    final ObjectAnimator animator;

    BoostAnimatorListener(BoostFragment fragment, ObjectAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Disabled so further taps cannot start boosting again while the animation runs.
        fragment.boostButtonLayout.setEnabled(false);
        fragment.boostText.setText(R.string.boost_boosting);
        fragment.boostingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Also reached after a cancel, since Android calls onAnimationEnd in that case too.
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
