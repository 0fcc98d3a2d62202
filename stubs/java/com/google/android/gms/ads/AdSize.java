// Stand-in for the ad SDK's ad size; BANNER is the standard banner.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no dimensions here, unlike the SDK's BANNER, which is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
