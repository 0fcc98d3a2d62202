/*
 * Opens the market from the help screen and sets exitPending, so in exit mode
 * HelpDialogActivity.onResume shows the ad or exits when the user returns.
 */
package com.minobex.trueflashlight;

import android.view.View;

import com.minobex.trueflashlight.util.MarketLauncher;

final class ShareClickListener implements android.view.View.OnClickListener {

	final HelpDialogActivity		activity;

	ShareClickListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		MarketLauncher.openMarket(activity.context);
		activity.exitPending = true;
	}
}
