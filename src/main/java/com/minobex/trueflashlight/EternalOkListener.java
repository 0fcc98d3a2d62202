/*
 * Switches the light on through turnOnFlash, which saves SETTING_ISON as true, then dismisses the
 * shared warning dialog.
 */
package com.minobex.trueflashlight;

import android.view.View;

final class EternalOkListener implements android.view.View.OnClickListener {
	final MainActivity		activity;

	EternalOkListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onClick(View view) {
		activity.turnOnFlash();
		activity.warningDialog.dismiss();
	}
}
