package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Message;

/**
 * Starts the controls' fade when the message that showControls schedules arrives.
 */
class AnimatorSetHandler extends Handler {
    final FullScreenActivity activity;
    final AnimatorSet animatorSet;

    AnimatorSetHandler(FullScreenActivity a, AnimatorSet set) {
        this.activity = a;
        this.animatorSet = set;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        animatorSet.start();
    }
}
