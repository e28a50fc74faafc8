// Stand-in for an ad service that is not rebuilt: nothing is loaded or shown.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
