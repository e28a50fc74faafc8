/*
 * Shows the activity's native ad container only once an AdMob ad has loaded, and hides it when
 * loading fails, so no empty frame stays on the screen.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobListener extends AdListener {

    final BoostedActivity activity;

    AdmobListener(BoostedActivity boostedActivity) {
        this.activity = boostedActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }
}
