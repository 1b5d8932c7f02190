/*
 * Wraps one Audience Network interstitial for the placement in Constants.fb_interstitialAd. loadAd
 * requests an ad with a listener that requests the next ad as soon as a shown ad is dismissed, so
 * an ad is fetched again after each display. showLoadedInterstitial shows an ad only if one has
 * finished loading; otherwise it starts a load, so an early call shows nothing.
 */
package com.lorritro.mendhidesignapplication.ui.Ads;

import android.content.Context;

import com.lorritro.mendhidesignapplication.Constants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialAd {

    private InterstitialAd fbInterstitialAd;
    private Context context;

    public FbInterstitialAd(Context context) {
        this.context = context;
        fbInterstitialAd = new InterstitialAd(context, Constants.fb_interstitialAd);
    }

    public void loadAd() {
        loadFbInterstitial();
    }


    //fb ads interstitial ad request
    private void loadFbInterstitial() {
        fbInterstitialAd.loadAd();
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Fetching again on dismissal keeps an ad ready for the next show call.
                        loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build());
    }

    public void showLoadedInterstitial() {
        // When no ad is ready, the call turns into a load request, so a later call can show the
        // ad.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else {
            loadAd();
        }
    }
}
