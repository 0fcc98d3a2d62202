/*
 * When the Eternal checkbox becomes checked, builds and shows a non-cancelable confirmation dialog
 * that reuses the battery_warning layout with Eternal texts. It writes into MainActivity's shared
 * dialog fields and replaces any dialog BatteryHandler stored, so the dismiss listeners act on
 * this one. Because warningDialog is then non-null, BatteryHandler no longer builds its
 * low-battery warning.
 */
package com.minobex.trueflashlight;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class EternalCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity	activity;

	EternalCheckListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean ischeck) {
		// Reads the box itself rather than the ischeck argument; unchecking does nothing here, and
		// onPause and onDestroy read the box directly.
		if (activity.eternalCheckBox.isChecked()) {
			activity.warningDialog = new Dialog(activity, R.style.customDialog);
			activity.warningDialog.setContentView(R.layout.battery_warning);
			// Back and outside taps are ignored, so only EternalOkListener or
			// EternalDismissListener close the dialog; the rate button leaves it open.
			activity.warningDialog.setCancelable(false);
			activity.positiveButton = (LinearLayout) activity.warningDialog.findViewById(R.id.btn_positive);
			activity.neutralButton = (LinearLayout) activity.warningDialog.findViewById(R.id.btn_neutral);
			activity.negativeButton = (LinearLayout) activity.warningDialog.findViewById(R.id.btn_negative);
			activity.batteryTitleText = (TextView) activity.warningDialog.findViewById(R.id.tv_battery_title);
			activity.batteryMsgText = (TextView) activity.warningDialog.findViewById(R.id.tv_battery_msg);
			activity.batteryBtn1Text = (TextView) activity.warningDialog.findViewById(R.id.tv_battery_btn1);
			activity.batteryBtn2Text = (TextView) activity.warningDialog.findViewById(R.id.tv_battery_btn2);
			activity.batteryBtn3Text = (TextView) activity.warningDialog.findViewById(R.id.tv_battery_btn3);

			// The title is the battery_level string, a space, the level truncated to int, and "
			// %".
			activity.batteryTitleText.setText(activity.getResources().getString(R.string.battery_level) + " " + (int) com.minobex.trueflashlight.util.BatteryHelper.getBatteryLevel(activity.context) + " %");
			activity.batteryMsgText.setText(activity.getResources().getString(R.string.Eternal_msg));
			activity.batteryBtn1Text.setText(activity.getResources().getString(R.string.Eternal_On));
			activity.batteryBtn2Text.setText(activity.getResources().getString(R.string.Eternal_Back));
			activity.batteryBtn3Text.setText(activity.getResources().getString(R.string.Rate));

			// Positive turns the light on and closes, neutral only closes, and negative opens the
			// market with the dialog still up.
			activity.positiveButton.setOnClickListener(new EternalOkListener(activity));
			activity.neutralButton.setOnClickListener(new EternalDismissListener(activity));
			activity.negativeButton.setOnClickListener(new EternalRateListener(activity));

			activity.warningDialog.show();

			return;
		}
		return;

	}
}
