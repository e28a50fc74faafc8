/*
 * Handles the menu's close icon. When MediaUtils.shouldRoute returns true for the activity, it
 * passes the activity and a fixed action string to ActionRouter.route instead of closing the menu
 * here; otherwise it closes the menu.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.utils.ActionRouter;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

class MenuCloseListener implements View.OnClickListener {
    final MainMenuDialog menu;

    MenuCloseListener(MainMenuDialog menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        if (MediaUtils.shouldRoute(menu.activity)) {
            ActionRouter.route(
                    menu.activity,
                    "PARAM_CLICK_TAB_VIEWPAGER");
        } else {
            menu.closeMenu();
        }

    }
}
