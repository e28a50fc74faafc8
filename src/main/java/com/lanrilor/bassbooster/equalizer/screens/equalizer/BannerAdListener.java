/*
 * Listens to the fallback express banner for SettingsFragment. It switches between showing that
 * banner in the native banner container and showing the background image.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

    final SettingsFragment fragment;

    BannerAdListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        fragment.nativeBannerContainer.setVisibility(View.GONE);
        // Detaches the failed view so it is not left inside the hidden container.
        if (fragment.expressAdView.getParent() != null) {
            fragment.nativeBannerContainer.removeView(fragment.expressAdView);
        }
        fragment.backgroundImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        fragment.nativeBannerContainer.setVisibility(View.VISIBLE);
        fragment.backgroundImage.setVisibility(View.GONE);
        // A view can have only one parent, so it is detached before being added again; removeView
        // acts only if the container is that parent.
        if (fragment.expressAdView.getParent() != null) {
            fragment.nativeBannerContainer.removeView(fragment.expressAdView);
        }
        fragment.nativeBannerContainer.addView(fragment.expressAdView);
    }
}
