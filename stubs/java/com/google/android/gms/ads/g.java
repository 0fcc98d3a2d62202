// Stand-in for the ad SDK's banner view. No ad service is reached: a(request) keeps the request
// as the loaded one.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class g extends View {
    String adUnitId;
    f adSize;
    e_2 request;

    public g(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void a(e_2 request) {
        this.request = request;
    }
}
