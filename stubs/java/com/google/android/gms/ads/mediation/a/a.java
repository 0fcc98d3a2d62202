// Stand-in for the ad SDK's network extras: holds the bundle of extras for an ad request.
package com.google.android.gms.ads.mediation.a;

import android.os.Bundle;

public final class a {
    public final Bundle a;

    public a(Bundle extras) {
        a = extras;
    }
}
