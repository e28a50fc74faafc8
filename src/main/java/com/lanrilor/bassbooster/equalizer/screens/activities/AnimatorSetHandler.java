package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Starts an animation when its delayed message arrives: the controls' fade that
 * FullScreenActivity.showControls schedules, the boosted screen's first panel.
 */
class AnimatorSetHandler extends Handler {
    /**
     * Every message starts the animation, whatever its what or contents.
     */
    final Animator animator;

    // The callers hand in their activity too; only the animation is needed.
    AnimatorSetHandler(Activity activity, Animator animator) {
        // The no-argument Handler constructor binds to the Looper of the creating thread. Build
        // this on the main thread so the animation starts there.
        this.animator = animator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        animator.start();
    }
}
