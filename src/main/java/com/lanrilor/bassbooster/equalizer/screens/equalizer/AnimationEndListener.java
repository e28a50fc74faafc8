/*
 * When the boost animation ends, the code takes one of two paths. If MediaUtils.isAvailable
 * returns true for the fragment's activity, it hands off to ActionRouter with PARAM_BOOSTER;
 * otherwise it opens the fragment's boosted screen.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.animation.Animator;

import com.lanrilor.bassbooster.equalizer.utils.ActionRouter;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

class AnimationEndListener implements Animator.AnimatorListener {

    final BoostFragment fragment;

    AnimationEndListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // animation started
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so a cancelled animation still takes
        // one of these two paths.
        if (MediaUtils.isAvailable(fragment.activity)) {
            ActionRouter.open(fragment.getActivity(), "PARAM_BOOSTER");
        } else {
            fragment.openBoostedScreen();
        }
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
