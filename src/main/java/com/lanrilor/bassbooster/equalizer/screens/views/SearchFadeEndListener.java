/*
 * Shows the soft keyboard for the search view's input once the animation it listens to ends; the
 * start and repeat callbacks do nothing.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.animation.Animation;

import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

class SearchFadeEndListener implements Animation.AnimationListener {
    final SearchingView searchingView;

    SearchFadeEndListener(SearchingView searchingView) {
        this.searchingView = searchingView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only in the end callback, so the keyboard opens after the animation finishes rather
        // than while it plays.
        MediaUtils.showKeyboard(searchingView.context, searchingView.searchInput);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No action needed on animation repeat
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // No action needed on animation start
    }
}
