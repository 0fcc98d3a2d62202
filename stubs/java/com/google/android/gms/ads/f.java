// Stand-in for the ad SDK's ad size; g is the standard banner.
package com.google.android.gms.ads;

public final class f {
    public static final f g = new f();
}
