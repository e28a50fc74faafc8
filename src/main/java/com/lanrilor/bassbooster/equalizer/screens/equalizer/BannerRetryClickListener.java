/*
 * Sends a retry click through the same BoostFragment.onBoostClick path as BannerClickListener,
 * keeping no state of its own.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class BannerRetryClickListener implements View.OnClickListener {

    final BoostFragment fragment;

    BannerRetryClickListener(BoostFragment bs) {
        this.fragment = bs;
    }

    @Override
    public final void onClick(View view) {
        fragment.onBoostClick();
    }
}
