// Stand-in for the ad SDK's listener: a() is called when an ad has loaded, c() when it closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }
}
