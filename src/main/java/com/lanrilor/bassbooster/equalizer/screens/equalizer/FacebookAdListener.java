/*
 * Handles the Facebook banner created in ModeFragment.loadFacebookAd. A loaded ad is moved into
 * the shared ad container, which is then shown. An error logs the message, hides and empties the
 * container and falls back to AdMob through setAdMobListener.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

 class FacebookAdListener implements AdListener {
	final ModeFragment fragment;

    FacebookAdListener(ModeFragment modefragment) {
        super();
        fragment = modefragment;
    }

    public void onError(Ad ad, AdError adError) {
        Log.e(ModeFragment.TAG, "" + adError.getErrorMessage());
        fragment.adContainer.setVisibility(View.GONE);

        if (fragment.facebookAd.getParent() != null)
            fragment.adContainer.removeView(fragment.facebookAd);
        fragment.setAdMobListener();
    }

    public void onAdLoaded(Ad ad) {
        Log.e(ModeFragment.TAG, "" + ad);
        fragment.adContainer.setVisibility(View.VISIBLE);
        // Removing the banner first keeps a repeated load from adding a view that already has a
        // parent.
        if (fragment.facebookAd.getParent() != null)
            fragment.adContainer.removeView(fragment.facebookAd);
        fragment.adContainer.addView(fragment.facebookAd);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

}
