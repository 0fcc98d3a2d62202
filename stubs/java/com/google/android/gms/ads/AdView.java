// Stand-in for the ad SDK's banner view. No ad service is reached: loadAd keeps the request as
// the loaded one.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    String adUnitId;
    AdSize adSize;
    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Skips the SDK's check, which throws unless size and unit ID are set first.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
