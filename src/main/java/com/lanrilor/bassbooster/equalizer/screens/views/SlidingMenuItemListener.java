package com.lanrilor.bassbooster.equalizer.screens.views;

import com.lanrilor.bassbooster.equalizer.ui.OnItemSelectedListener;

/**
 * Maps menu positions to handlers: 0 and 2 open panels, 1 runs an action; any other position, or a
 * missing handler, does nothing.
 */
class SlidingMenuItemListener implements OnItemSelectedListener {
    final SlidingMenu menu;

    SlidingMenuItemListener(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(int position) {
        MenuPanel panelToOpen = null;

        // Handling the selection of items based on their position
        if (position == 0 && menu.firstPanel != null) {
            // Open the first panel
            panelToOpen = menu.firstPanel;
        } else if (position == 1 && menu.secondAction != null) {
            // Perform an action for the second item and return
            menu.secondAction.onSelect();
            return;
        } else if (position == 2 && menu.thirdPanel != null) {
            // Open the third panel
            panelToOpen = menu.thirdPanel;
        }

        // Open the corresponding panel if available
        if (panelToOpen != null) {
            panelToOpen.onOpen();
        }
    }
}
