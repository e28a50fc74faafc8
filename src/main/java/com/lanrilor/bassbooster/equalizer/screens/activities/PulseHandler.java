package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

class PulseHandler extends Handler {

    final BoostedActivity activity;
    final ObjectAnimator animator;

    PulseHandler(BoostedActivity boostedActivity, ObjectAnimator animator) {
        this.activity = boostedActivity;
        this.animator = animator;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.animator.start();
    }
}
