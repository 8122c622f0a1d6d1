// Stand-in for the ad SDK (com.google.android.gms.ads), which is not served here: the banner slot
// that layouts hold stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the SDK, which fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
