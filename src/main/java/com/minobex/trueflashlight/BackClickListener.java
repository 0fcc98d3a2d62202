/*
 * Click handler that closes the help screen through closeActivity, which finishes it with a fade.
 */
package com.minobex.trueflashlight;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
	final HelpDialogActivity	activity;

	BackClickListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		activity.closeActivity();
	}
}
