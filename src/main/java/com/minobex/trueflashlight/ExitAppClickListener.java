/*
 * Ends the whole process with System.exit(0) when the low-battery neutral button is tapped.
 */
package com.minobex.trueflashlight;

import android.view.View;

final class ExitAppClickListener implements android.view.View.OnClickListener {
	final MainActivity	activity;

	ExitAppClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onClick(View view) {
		System.exit(0);
	}
}
