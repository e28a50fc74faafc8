/*
 * Maps a tapped menu row, by view id, to a page of MainActivity's ViewPager, then closes the menu.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;

class MenuClickListener implements View.OnClickListener {
    final MainMenuDialog menu;

    MenuClickListener(MainMenuDialog menu) {
        this.menu = menu;
    }

    public void onClick(View view) {
        // Indices match MainMenuDialog's initialTab highlighting. An unknown id falls into default
        // and opens page 3, the equalizer, and case 4 still matches despite coming after default.
        switch (view.getId()) {
            case R.id.layoutVisualizer: // 0 = Visualizer
                menu.activity.viewPager.setCurrentItem(0);
                break;
            case R.id.layoutMode: // 1 = Mode
                menu.activity.viewPager.setCurrentItem(1);
                break;
            case R.id.layoutBoost: // 2 = Boost
                menu.activity.viewPager.setCurrentItem(2);
                break;
            case R.id.layoutEqualizer: // 3 = Equalizer
            default:
                menu.activity.viewPager.setCurrentItem(3);
                break;
            case R.id.layoutEffect: // 4 = Effect
                menu.activity.viewPager.setCurrentItem(4);
                break;
        }
        // Runs after every branch, so each click closes the menu and also hides the dark
        // background.
        menu.dismiss();
    }
}
