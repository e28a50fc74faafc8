/*
 * Supplies five fixed pages to a FragmentPagerAdapter. Positions map as 0 visualizer, 1 mode, 2
 * boost, 3 equalizer, 4 settings; getItem makes a new fragment on each call and returns null for
 * any other position.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrilor.bassbooster.equalizer.screens.equalizer.BoostFragment;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.EqualizerFragment;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.ModeFragment;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.SettingsFragment;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.VisualizerFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        // Must stay equal to the number of positions getItem maps; a larger count would reach its
        // null branch.
        return 5;
    }

    @Override
    public final Fragment getItem(int position) {
        return position == 3 ? new EqualizerFragment() : position == 4 ? new SettingsFragment()
                : position == 1 ? new ModeFragment() : position == 0 ? new VisualizerFragment()
                : position == 2 ? new BoostFragment() : null;
    }
}
