/*
 * Receives native banner ad callbacks for SettingsFragment. A successful load is bound into the
 * view given at construction. A failure hides the banner area, shows the background image and
 * attaches the fallback express banner listener.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class AdLoadListener implements NativeAdListener {

    final SettingsFragment fragment;

    final View view;

    AdLoadListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: " + adError.getErrorMessage());
        // Hiding the container first means a failed ad never leaves an empty banner area on
        // screen.
        fragment.nativeBannerContainer.setVisibility(View.GONE);
        fragment.backgroundImage.setVisibility(View.VISIBLE);
        fragment.setBannerListener();
        // Native ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the fragment's current one, so content from a
        // replaced request is never bound.
        if (fragment.nativeBannerAd == null || fragment.nativeBannerAd != ad) {
            return;
        }
        fragment.bindNativeAd(fragment.nativeBannerAd, view);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }
}
