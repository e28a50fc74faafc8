// Stand-in for an ad service that is not rebuilt: nothing is loaded or shown.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
