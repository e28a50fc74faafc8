package com.lanrilor.bassbooster.equalizer.screens.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Five vertical bars whose heights pulse independently; barScales holds one vertical scale per
 * bar, written by the update listeners and read in draw.
 */
public class EqualizerBarsView extends AnimatedViewBase {

    float[] barScales = {1, 1, 1, 1, 1}; // Initial scales for each bar

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is split into 11 slots, so five bars with gaps between them fit; for a 110 px
        // view each slot is 10 px.
        int width = getWidth() / 11;  // Width of the bars
        int height = getHeight() / 2; // Height reference

        for (int index = 0; index < 5; index++) {
            canvas.save();
            // Bar centres land on slots 1.5, 3.5, 5.5, 7.5 and 9.5, and y sits at mid-height so
            // scaling shrinks the bar toward the centre; with 10 px slots the centres are 15, 35,
            // 55, 75, 95.
            canvas.translate((index * 2 + 2) * width - width / 2f, height); // Translate the canvas to position the bar
            canvas.scale(1, barScales[index]); // Scale based on the current bar scale
            // At scale 1 the bar spans 0.8 of the view height (0.4 above and below centre), so it
            // never touches the edges.
            RectF rect = new RectF(-width / 2f, -getHeight() / 2.5f, width / 2f, getHeight() / 2.5f); // Define the bar rectangle
            canvas.drawRoundRect(rect, 5, 5, paint); // Draw the bar with rounded corners
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animatorList = new ArrayList<>(); // List to hold the animators
        // Growing delays, 100 ms apart, make the bars pulse as a wave moving left to right.
        long[] delays = {100, 200, 300, 400, 500}; // Delays for each bar's animation

        for (int index = 0; index < 5; index++) {
            // Each cycle shrinks the bar to 40 % height and back, so the loop repeats without a
            // jump.
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.4f, 1); // Create a value animator for the bar scale
            animator.setDuration(1000); // Set the animation duration
            animator.setRepeatCount(ValueAnimator.INFINITE); // Set the animation to repeat indefinitely
            animator.setStartDelay(delays[index]); // Set the delay before starting the animation
            animator.addUpdateListener(new BarUpdateListener(this, index)); // Add an update listener to scale the bar
            animator.start(); // Start the animation
            animatorList.add(animator); // Add the animator to the list
        }

        return animatorList; // Return the list of animators
    }
}
