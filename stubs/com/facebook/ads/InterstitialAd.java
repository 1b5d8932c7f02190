/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt here:
 * only the members this app calls. It makes no network request and never fills an ad.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd() {
    }

    public void loadAd(AdLoadConfig config) {
    }

    public boolean isAdLoaded() {
        // Always false; the SDK reports true once filled.
        return false;
    }

    public void show() {
    }
}
