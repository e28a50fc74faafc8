/*
 * Panel that SlidingMenuItemListener opens for item positions 0 and 2.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface MenuPanel {

	void onOpen();
}
