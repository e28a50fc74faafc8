/*
 * Fallback banner callbacks for ModeFragment, attached by setAdMobListener after the Facebook
 * banner fails: a loaded AdMob banner is placed in the shared ad container and shown, and a failed
 * one leaves the container hidden.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {
	final ModeFragment fragment;

    AdMobListener(ModeFragment modefragment) {
        super();
        fragment = modefragment;
    }

    public void onAdClosed() {

    }

    public void onAdFailedToLoad(int errorCode) {
        fragment.adContainer.setVisibility(View.GONE);
        if (fragment.adMobBanner.getParent() != null)
            fragment.adContainer.removeView(fragment.adMobBanner);
    }

    public void onAdLoaded() {
        fragment.adContainer.setVisibility(View.VISIBLE);
        // The banner is detached first because addView throws if the view still has a parent.
        if (fragment.adMobBanner.getParent() != null)
            fragment.adContainer.removeView(fragment.adMobBanner);
        fragment.adContainer.addView(fragment.adMobBanner);
    }
}
