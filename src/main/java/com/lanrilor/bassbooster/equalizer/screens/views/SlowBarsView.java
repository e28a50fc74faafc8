package com.lanrilor.bassbooster.equalizer.screens.views;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Variant of the bar view with a deeper, slightly faster pulse and delays that spread out from the
 * middle bar.
 */
public class SlowBarsView extends EqualizerBarsView {

    public SlowBarsView() {} // Default constructor for the SlowBarsView class

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        // Symmetric delays start the centre bar first and the outer pair last, so the pulse
        // spreads outward from the middle.
        long[] delays = {500, 250, 0, 250, 500}; // Delay values for each bar's animation

        // Loop through each bar to create its respective animator
        for (int index = 0; index < 5; index++) {
            // Create a ValueAnimator to animate the bar scale from 1 to 0.3 to 1
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.3f, 1);
            animator.setDuration(900); // Set the duration of the animation
            animator.setRepeatCount(ValueAnimator.INFINITE); // Set the animation to repeat indefinitely
            animator.setStartDelay(delays[index]); // Set the start delay for the animation

            // Add an update listener to update the bar's scale based on the animation progress
            animator.addUpdateListener(new SlowBarUpdateListener(this, index));
            animator.start(); // Start the animation
            animatorList.add(animator); // Add the animator to the list
        }

        return animatorList; // Return the list of animators
    }
}
