/*
 * Passes MainActivity's context to MarketLauncher.openMarket when the Eternal rate button is
 * tapped; the dialog stays open.
 */
package com.minobex.trueflashlight;

import android.view.View;

import com.minobex.trueflashlight.util.MarketLauncher;

final class EternalRateListener implements android.view.View.OnClickListener {
	final MainActivity	activity;

	EternalRateListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onClick(View view) {
		MarketLauncher.openMarket(activity.context);
	}
}
