// Stand-in for the ad SDK's AdMob mediation adapter: only its class is used, as the key of
// network extras in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
