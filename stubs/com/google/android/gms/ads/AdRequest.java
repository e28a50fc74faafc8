// Stand-in for an ad service that is not rebuilt: nothing is loaded or shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
