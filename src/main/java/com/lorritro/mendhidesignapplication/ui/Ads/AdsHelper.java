/*
 * Creates one FbInterstitialAd per helper for the given context and forwards load and show calls
 * to it. showBanner builds a BannerAll, which fills the current activity's banner container.
 */
package com.lorritro.mendhidesignapplication.ui.Ads;

import android.content.Context;

public class AdsHelper {

    private Context context;
    private FbInterstitialAd fbLibInterstitialAd;

    public AdsHelper(Context context) {
        this.context = context;
        fbLibInterstitialAd = new FbInterstitialAd(context);
    }

    public void showBanner(String bannerId){
        new BannerAll(context,bannerId);
    }

    public void loadFbInterstitialAd() {
        fbLibInterstitialAd.loadAd();
    }

    public void showFbInterstitialAd() {
        fbLibInterstitialAd.showLoadedInterstitial();
    }
}
