/*
 * Dismisses the current warning dialog; the reference stays set, so BatteryHandler won't build
 * another low-battery dialog.
 */
package com.minobex.trueflashlight;

import android.view.View;

final class LowBatteryDismissListener implements android.view.View.OnClickListener {
	final MainActivity	activity;

	LowBatteryDismissListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onClick(View view) {
		activity.warningDialog.dismiss();
	}
}
