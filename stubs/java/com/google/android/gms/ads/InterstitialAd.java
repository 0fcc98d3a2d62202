// Stand-in for the ad SDK's interstitial ad. No ad service is reached: loading marks the ad
// loaded and tells the listener; showing a loaded ad counts as shown and closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    String adUnitId;
    AdListener listener;
    /** Whether an ad is loaded and not yet shown. */
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            // Called at once here; the SDK calls it later, once a network load finishes.
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, if one is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // onAdOpened is never called here, unlike the SDK.
            listener.onAdClosed();
        }
    }
}
