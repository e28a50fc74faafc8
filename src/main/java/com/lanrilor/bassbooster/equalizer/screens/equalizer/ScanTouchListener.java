/*
 * Stops the activity's view pager from swiping while a finger is on a dial. Swiping is re-enabled
 * when the touch ends or is cancelled.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.MotionEvent;
import android.view.View;

class ScanTouchListener implements View.OnTouchListener {

    final SettingsFragment fragment;

    ScanTouchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fragment.activity.viewPager.setSwipeEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                fragment.activity.viewPager.setSwipeEnabled(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the dial still receives it and handles
        // the drag itself.
        return false;
    }
}
