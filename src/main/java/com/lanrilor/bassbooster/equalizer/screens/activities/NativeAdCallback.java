/*
 * Handles the Audience Network callbacks for the boosted screen's native banner: a load error is
 * logged and falls back to the activity's express ad, and a loaded ad is shown only while it is
 * still the one the activity holds.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class NativeAdCallback implements NativeAdListener {

    final BoostedActivity activity;

    NativeAdCallback(BoostedActivity boostedActivity) {
        this.activity = boostedActivity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(BoostedActivity.TAG, "onError: " + adError.getErrorMessage());
        activity.showExpressAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores a load reported for any instance other than the activity's current ad, or when
        // the activity holds no ad.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        activity.populateNativeBannerAd(activity.nativeBannerAd);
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
