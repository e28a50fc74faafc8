package com.lanrilor.bassbooster.equalizer.screens.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Base for a canvas-drawn loading indicator that borrows size and redraw from a host View set
 * through setView; getHeight, getWidth and invalidateView all need that view set first.
 */
public abstract class AnimatedViewBase
{
    private View view;
    private List<Animator> animators;

    public int getHeight()
    {
        return view.getHeight();
    }

    public int getWidth()
    {
        return view.getWidth();
    }

    public void invalidateView()
    {
        // postInvalidate is used because animator update callbacks can reach this from outside the
        // UI thread's draw pass.
        view.postInvalidate();
    }

    public void setView(View view)
    {
        this.view = view; // Set the view
    }

    /**
     * Acts only on animators made by startAnimators; before that call the list is null and every
     * action is ignored.
     */
    public void performAction(AnimationAction action) {
        if (animators == null) { // Check if the animators list is null
            return; // Exit if there are no animators
        }

        int animatorSize = animators.size(); // Get the number of animators
        for (int i = 0; i < animatorSize; i++) { // Iterate over the animators
            Animator animator = animators.get(i); // Get the current animator
            boolean isRunning = animator.isStarted(); // Check if the animator is started (running or in its start delay)

            // END jumps each animator to its final value, CANCEL stops it where it is; both skip
            // animators that are not started.
            switch (action) { // Perform different actions based on the animation action
                case START:
                    if (!isRunning) { // If the animator is not started, start it
                        animator.start();
                    }
                    break;
                case END:
                    if (isRunning) { // If the animator is started, end it
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) { // If the animator is started, cancel it
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    /**
     * Each call builds a fresh animator list, and createAnimators in the subclasses also starts
     * each one, so calling this twice leaves the old animators running untracked.
     */
    public void startAnimators()
    {
        animators = createAnimators();
    }

    public abstract List<Animator> createAnimators();
    public abstract void draw(Canvas canvas, Paint paint);
}
