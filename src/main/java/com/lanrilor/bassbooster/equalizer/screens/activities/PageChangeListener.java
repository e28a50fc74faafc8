/*
 * Keeps MainActivity's side buttons and tab title in step with the ViewPager by calling back into
 * the activity on page events.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // This runs on every scroll-state change (dragging, settling, idle), so the title
        // refreshes even when a drag ends on the same page.
        activity.updateSideButtons();
        activity.updateTabTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the side buttons update here; the title waits for the scroll-state callback.
        activity.updateSideButtons();
    }
}
