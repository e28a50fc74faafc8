package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

/**
 * Advances the ViewPager to the next page, wrapping back to page 0
 * after the fifth page.
 */
class NextTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    NextTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int nextTab = activity.viewPager.getCurrentItem() + 1;
        // Five pages, 0..4, are assumed; from page 4 the next page is 0.
        if (nextTab == 5) {
            nextTab = 0;
        }
        activity.viewPager.setCurrentItem(nextTab);
    }
}
