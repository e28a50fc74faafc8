package com.lanrilor.bassbooster.equalizer.ads;

import android.app.Activity;

/**
 * Default ad placements of the ad network, which is not part of the app: nothing is kept or loaded.
 */
public class AdConfig {

    public static void setDefaultAds(Activity activity, String param, String network, String adId,
                                     int a, int b, int c, int d, int e, int f) {
    }
}
