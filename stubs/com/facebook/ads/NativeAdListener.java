// Stand-in for an ad service that is not rebuilt: nothing is loaded or shown.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
