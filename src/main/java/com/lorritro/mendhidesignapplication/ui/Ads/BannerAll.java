/*
 * Puts an Audience Network banner 50 dp high into the activity's banner_container and starts
 * loading it. All the work runs from the constructor, so an instance only needs to be created. The
 * listener callbacks are empty, so loading, clicks and impressions trigger nothing here.
 */
package com.lorritro.mendhidesignapplication.ui.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.lorritro.mendhidesignapplication.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAll {

    private AdView fbAdView;
    private LinearLayout adContainer;
    private final Context context;

    public BannerAll(Context context, String bannerId) {
        this.context = context;
        getContainer(bannerId);
    }

    private void getContainer(String bannerId) {
            // The context must be an Activity whose layout holds banner_container. Clearing the
            // container first means repeated banner calls replace the earlier banner instead of
            // stacking.
            adContainer = ((Activity) context).findViewById(R.id.banner_container);
            adContainer.removeAllViews();
            fbAdView = new AdView(context, bannerId, AdSize.BANNER_HEIGHT_50);
            setFbBanner();
    }

    private void setFbBanner() {
        adContainer.removeView(fbAdView);
        adContainer.addView(fbAdView);
        // The listener is attached through the load config, so it belongs to this load request.
        fbAdView.loadAd(fbAdView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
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
}
