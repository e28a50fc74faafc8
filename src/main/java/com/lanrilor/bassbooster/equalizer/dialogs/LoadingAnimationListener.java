/*
 * Listens to the loading dialog's hide animation and reacts only to its end. It does not close the
 * window inside the animation callback.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingDialog dialog;

    LoadingAnimationListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posts to the content view, so the actual dismissal runs on a later pass of the UI
        // thread, after the animation has finished.
        dialog.contentView.post(new LoadingDismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
