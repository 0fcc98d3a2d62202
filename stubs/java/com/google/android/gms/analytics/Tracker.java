// Stand-in for the analytics SDK's tracker; the app only creates and keeps it.
package com.google.android.gms.analytics;

/**
 * Empty here, unlike the SDK's tracker, which sends hits.
 */
public final class Tracker {
}
