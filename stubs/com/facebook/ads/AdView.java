// Stand-in for an ad service that is not rebuilt: nothing is loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Ignores the listener, unlike the real AdView.
     */
    public void setAdListener(AdListener adListener) {
    }
}
