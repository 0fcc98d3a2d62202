package com.minobex.trueflashlight;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

// Override onCreate to initialize the trackers.

public class MyApplication extends Application {

	private static MyApplication	instance;
	boolean							dryRun			= false;

	@Override
	public void onCreate() {
		super.onCreate();
		// The static instance is set before analytics setup, which may throw on a second
		// initialize.
		instance = this;
		// Initialize the AnalyticsTrackers singleton.
		AnalyticsTrackers.initialize(this);

		// APP tracker
		AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP);

		// Hits are sent for real: this class never sets dryRun to anything but
		// false.
		GoogleAnalytics
				.getInstance(this).setDryRun(dryRun);

	}
}
