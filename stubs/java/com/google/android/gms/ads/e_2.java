// Stand-in for the ad SDK's request builder: collects network extras and test devices.
// a() builds the request that the banner and the interstitial load.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class e_2 {
    /** Network extras, one bundle per adapter class. */
    public final Extras a = new Extras();
    final List<String> testDevices = new ArrayList<String>();

    public e_2 a(String testDevice) {
        testDevices.add(testDevice);
        return this;
    }

    public e_2 a() {
        return this;
    }

    public static final class Extras {
        final Map<Class<?>, Bundle> byAdapter = new HashMap<Class<?>, Bundle>();

        public void a(Class<?> adapter, Bundle extras) {
            byAdapter.put(adapter, extras);
        }
    }
}
