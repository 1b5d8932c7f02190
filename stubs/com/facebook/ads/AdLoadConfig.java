/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt here:
 * only the members this app calls. It makes no network request and never fills an ad.
 */
package com.facebook.ads;

/** What buildLoadAdConfig() returns; as no ad ever fills, no listener is ever called. */
public class AdLoadConfig {

    /**
     * Drops the listener; the SDK's builder keeps it.
     */
    public AdLoadConfig withAdListener(AdListener listener) {
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }
}
