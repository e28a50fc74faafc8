package com.lanrilor.bassbooster.equalizer.ui;

/**
 * Told which item of a menu was selected.
 */
public interface OnItemSelectedListener {

    /**
     * SlidingMenu passes 0 when its menu opens and 1 when it closes.
     */
    void onItemSelected(int position);
}
