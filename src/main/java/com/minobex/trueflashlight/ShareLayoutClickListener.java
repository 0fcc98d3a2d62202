/*
 * Shares the app's web store link as plain text through a system chooser titled with help_share,
 * started from the help dialog's context field; the package id comes from Constants.GetName().
 */
package com.minobex.trueflashlight;

import android.content.Intent;
import android.view.View;

final class ShareLayoutClickListener implements android.view.View.OnClickListener {
	final HelpDialogActivity	activity;

	ShareLayoutClickListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		// Shares the app's store page, the same page MarketLauncher falls back to.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + Constants.GetName());
		// The chooser wraps the send intent, so the user picks the target app; HelpDialogTest
		// reads the send intent back from the chooser's EXTRA_INTENT.
		activity.context.startActivity(Intent.createChooser(intent, activity.getString(R.string.help_share)));
	}
}
