/*
 * Keys the tracker map in AnalyticsTrackers; APP is its only target.
 */
package com.minobex.trueflashlight;

public enum AnalyticsTarget {
	APP
}
