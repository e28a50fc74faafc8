package com.lanrilor.bassbooster.equalizer.screens.views;

import android.view.animation.Animation;

import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

/**
 * Work done when the hide animation finishes: the keyboard is hidden, the dismiss listener is
 * told, state is reset, and a toggle-off is reported.
 */
class SearchHideEndListener implements Animation.AnimationListener {
    final SearchingView searchingView;

    SearchHideEndListener(SearchingView searchingView) {
        this.searchingView = searchingView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MediaUtils.hideKeyboard(searchingView.context, searchingView);

        // Notify the dismiss listener
        searchingView.dismissListener.onDismiss();

        // The state is reset after the dismiss listener runs, so that listener still sees the
        // state from before the reset.
        searchingView.resetState();

        // Report the search as toggled off
        searchingView.toggleListener.onToggle(false);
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
