/*
 * Single hook that SlidingMenuItemListener runs when item position 1 is selected.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface MenuAction {

	void onSelect();
}
