// Stand-in for the ad SDK's interstitial with its unit and request; see InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public final class j extends InterstitialAd {
    String adUnitId;

    public j(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        loaded();
    }
}
