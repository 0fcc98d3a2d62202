/*
 * Starts MainActivity with the splash fade animations, then finishes the splash activity so it
 * leaves the back stack.
 */
package com.minobex.trueflashlight;

import android.content.Intent;

final class SplashRunnable implements Runnable {
	final SplashActivity	activity;

	SplashRunnable(SplashActivity splashactivity) {
		activity = splashactivity;
	}

	public final void run() {
		Intent intentMain = new Intent(activity, MainActivity.class);
		activity.startActivity(intentMain);
		activity.overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);

		activity.finish();

	}
}
