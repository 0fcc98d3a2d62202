package com.minobex.trueflashlight;

import android.view.View;

/**
 * Attached only in menu mode, to the dialog body, alongside BackClickListener on the root.
 */
final class IgnoreClickListener implements android.view.View.OnClickListener {
	final HelpDialogActivity	activity;

	IgnoreClickListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		// consumes clicks on the dialog so they don't close it
	}
}
