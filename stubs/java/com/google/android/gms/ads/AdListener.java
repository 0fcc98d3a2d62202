// Stand-in for the ad SDK's listener of an ad's loading and closing.
package com.google.android.gms.ads;

/**
 * Has only the loaded and closed callbacks, unlike the SDK's AdListener, which also has others
 * such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
