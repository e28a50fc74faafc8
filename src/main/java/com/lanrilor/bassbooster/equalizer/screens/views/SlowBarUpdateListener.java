package com.lanrilor.bassbooster.equalizer.screens.views;

import android.animation.ValueAnimator;

/**
 * Same role as BarUpdateListener, bound to a SlowBarsView; index must be 0 to 4.
 */
class SlowBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlowBarsView barsView;

    final int index;

    SlowBarUpdateListener(SlowBarsView barsView, int index) {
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
