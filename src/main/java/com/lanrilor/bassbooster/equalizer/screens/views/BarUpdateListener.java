package com.lanrilor.bassbooster.equalizer.screens.views;

import android.animation.ValueAnimator;

/**
 * Copies one animator's current value into the matching bar scale; index must be 0 to 4 to stay
 * inside barScales.
 */
class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EqualizerBarsView barsView;
    final int index;

    BarUpdateListener(EqualizerBarsView barsView, int index) {
        this.barsView = barsView;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Update the scale for the bar at the given index based on the current animated value
        barsView.barScales[index] = (Float)valueAnimator.getAnimatedValue();
        
        // Invalidate the view to trigger a redraw with the updated scale
        barsView.invalidateView();
    }
}
