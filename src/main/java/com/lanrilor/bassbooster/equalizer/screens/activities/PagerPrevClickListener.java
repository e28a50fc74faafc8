/*
 * Pages the main screen's pager one step back.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Moves the ViewPager back to the previous page.
 */
class PagerPrevClickListener implements View.OnClickListener {
    final MainActivity activity;

    PagerPrevClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // On the first page this asks for item -1, which ViewPager clamps to 0, so the pager stays
        // where it is.
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
    }
}
