// Stand-in for the ad SDK's interstitial ad. No ad service is reached: loading marks the ad
// loaded and tells the listener; showing a loaded ad counts as shown and closed at once.
package com.google.android.gms.ads;

public class InterstitialAd {
    /** Whether an ad is loaded and not yet shown. */
    public final State a_3 = new State();
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    void loaded() {
        a_3.loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Shows the ad, if one is loaded. */
    public void a() {
        if (!a_3.loaded) {
            return;
        }
        a_3.loaded = false;
        if (listener != null) {
            listener.c();
        }
    }

    public static final class State {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
