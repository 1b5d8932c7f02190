/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt here:
 * only the members this app calls. It makes no network request and never fills an ad.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
