package com.minobex.trueflashlight;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide singleton. Trackers are created on first request and cached per target.
 */
public final class AnalyticsTrackers {

	private final Context appContext;

	private final Map<AnalyticsTarget, Tracker> trackers	= new HashMap<AnalyticsTarget, Tracker>();

	/***
	 * Initializes the analytics trackers. This should be called at the point of entry for all
	 * processes in the app (e.g., Activity, Service, BroadcastReceiver, ContentProvider...).
	 */
	public static synchronized void initialize(Context context) {
		// A second call throws, so initialize must run exactly once per process;
		// MyApplication.onCreate calls it.
		if (instance != null) {
			throw new IllegalStateException("Extra call to initialize analytics trackers");
		}

		instance = new AnalyticsTrackers(context);
	}

	private static AnalyticsTrackers	instance;

	/**
	 * Throws until initialize has run.
	 */
	public static synchronized AnalyticsTrackers getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Call initialize() before getInstance()");
		}

		return instance;
	}

	private AnalyticsTrackers(Context context) {
		// Keeps the application context so the singleton never holds on to an Activity.
		appContext = context.getApplicationContext();

	}

	/***
	 * Gets the tracker for a {@link AnalyticsTarget}, creating it if needed.
	 * 
	 * @param target
	 *            Target whose tracker should be returned.
	 */
	public synchronized Tracker getTracker(AnalyticsTarget target) {
		// Synchronized so that two threads cannot create two trackers for the same target.
		if (!trackers.containsKey(target)) {
			Tracker t;
			switch (target) {
			case APP:
				t = GoogleAnalytics.getInstance(appContext).b();

				break;

			default:
				// Every new AnalyticsTarget value needs a case here, otherwise the first request
				// for it throws.
				throw new IllegalArgumentException("Unhandled analytics target " + target);
			}
			trackers.put(target, t);

		}

		return trackers.get(target);
	}

}
