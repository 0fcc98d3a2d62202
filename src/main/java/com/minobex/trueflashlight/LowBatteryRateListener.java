/*
 * Low-battery negative button: calls MarketLauncher.openMarket with MainActivity's context and
 * leaves the dialog showing.
 */
package com.minobex.trueflashlight;

import android.view.View;

import com.minobex.trueflashlight.util.MarketLauncher;

final class LowBatteryRateListener implements android.view.View.OnClickListener {
	final MainActivity	activity;

	LowBatteryRateListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onClick(View view) {
		MarketLauncher.openMarket(activity.context);
	}
}
