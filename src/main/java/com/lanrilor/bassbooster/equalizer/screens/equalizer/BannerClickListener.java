/*
 * Forwards each click to BoostFragment.onBoostClick, so all boost logic stays in the fragment.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

/**
 * Boost button click listener
 */
class BannerClickListener implements View.OnClickListener {

    final BoostFragment fragment;

    BannerClickListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBoostClick();
    }
}
