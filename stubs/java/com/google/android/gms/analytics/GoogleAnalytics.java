// Stand-in for the analytics SDK's entry point: one instance per process, which hands out
// trackers. No analytics service is reached.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** Whether hits are kept from being sent. */
    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Only stored; nothing in this stub reads it.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Tracker b() {
        return new Tracker();
    }
}
