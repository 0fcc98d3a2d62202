/*
 * Runs on the main thread, because MainActivity creates it there, and handles the what==1 messages
 * that BatteryPollRunnable sends once a minute. On each message it refreshes the battery label.
 * When the level is below 35 and no warning dialog reference is held, it also builds and shows the
 * low-battery dialog. The dialog and its views go into MainActivity's shared fields, which
 * EternalCheckListener also fills, so the dismiss listeners act on whichever dialog was built
 * last.
 */
package com.minobex.trueflashlight;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minobex.trueflashlight.util.Logger;

final class BatteryHandler extends Handler {
    final MainActivity activity;

    BatteryHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                // warningDialog is never set back to null, so this dialog is built at most once,
                // and not at all after the Eternal dialog has been shown. After that, messages
                // only update the label. For example, a level of 34.9 passes the check and 35.0
                // does not.
                if (activity.warningDialog == null
                        && com.minobex.trueflashlight.util.BatteryHelper.getBatteryLevel(activity.context) < 35) {
                    try {
                        Logger.log("電量", "太少");
                        // The reference is assigned before the views are looked up, so if a later
                        // step throws, warningDialog stays non-null and still blocks later
                        // attempts.
                        activity.warningDialog = new Dialog(activity, R.style.customDialog);
                        activity.warningDialog.setContentView(R.layout.battery_warning);
                        activity.positiveButton = (LinearLayout) activity.warningDialog
                                .findViewById(R.id.btn_positive);
                        activity.neutralButton = (LinearLayout) activity.warningDialog
                                .findViewById(R.id.btn_neutral);
                        activity.negativeButton = (LinearLayout) activity.warningDialog
                                .findViewById(R.id.btn_negative);
                        activity.batteryTitleText = (TextView) activity.warningDialog
                                .findViewById(R.id.tv_battery_title);
                        activity.batteryMsgText = (TextView) activity.warningDialog
                                .findViewById(R.id.tv_battery_msg);
                        activity.batteryBtn1Text = (TextView) activity.warningDialog
                                .findViewById(R.id.tv_battery_btn1);
                        activity.batteryBtn2Text = (TextView) activity.warningDialog
                                .findViewById(R.id.tv_battery_btn2);
                        activity.batteryBtn3Text = (TextView) activity.warningDialog
                                .findViewById(R.id.tv_battery_btn3);

                        // The level is read again here, so it can differ from the value just
                        // tested; the int cast drops the fraction, for example 34.9 shows as "34
                        // %".
                        activity.batteryTitleText.setText(
                                activity.getResources().getString(R.string.lowBattery_title) + " " + (int) com.minobex.trueflashlight.util.BatteryHelper
                                .getBatteryLevel(activity.context) + " %");
                        activity.batteryMsgText.setText(
                                activity.getResources().getString(R.string.lowBattery_msg));
                        activity.batteryBtn1Text.setText(activity.getResources()
                                .getString(R.string.lowBattery_btn_positive));
                        activity.batteryBtn2Text.setText(activity.getResources()
                                .getString(R.string.lowBattery_btn_neutral));
                        activity.batteryBtn3Text.setText(activity.getResources()
                                .getString(R.string.lowBattery_btn_negative));

                        // Positive only dismisses, neutral ends the process through System.exit,
                        // and negative calls MarketLauncher.openMarket but leaves the dialog open.
                        activity.positiveButton.setOnClickListener(new LowBatteryDismissListener(
                                activity));
                        activity.neutralButton.setOnClickListener(new ExitAppClickListener(
                                activity));
                        activity.negativeButton.setOnClickListener(new LowBatteryRateListener(
                                activity));
                        activity.warningDialog.show();
                    } catch (Exception e) {
                        // If building the dialog fails, the label below is still updated.
                    }
                }
                // Runs on every what==1 message, whether the dialog branch was skipped, ran or
                // failed. It replaces the initial onCreate text, which also carried the
                // battery_level prefix, with the bare truncated level, such as "42 %".
                activity.batteryLevelText.setText((int) com.minobex.trueflashlight.util.BatteryHelper.getBatteryLevel(activity.context) + " %");

                break;
        }
        // Called for every message; the base Handler implementation does nothing.
        super.handleMessage(msg);
    }
}
