// Stand-in for the ad SDK (com.google.android.gms.ads), which is not served here: it lets the apps
// start and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
