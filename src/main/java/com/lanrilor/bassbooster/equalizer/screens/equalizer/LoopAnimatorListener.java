/*
 * Counts starts and repeats of an animation on the fragment's shared counter. When an animation
 * ends with the count past AnimationConfig.maxRepeatCount, it resets the counter and starts the
 * given set.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.lanrilor.bassbooster.equalizer.screens.views.AnimationConfig;

class LoopAnimatorListener implements Animator.AnimatorListener {

    final BoostFragment fragment;
    final AnimatorSet set;

    LoopAnimatorListener(BoostFragment fragment, AnimatorSet set) {
        this.fragment = fragment;
        this.set = set;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        fragment.counter++;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If the count has not passed the limit, nothing restarts. For example, one start and two
        // repeats give a counter of 3, which restarts only when the limit is below 3.
        if (fragment.counter > AnimationConfig.maxRepeatCount) {
            fragment.counter = 0;
            set.start();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // animation cancelled
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        fragment.counter++;
    }
}
