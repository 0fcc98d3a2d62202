/*
 * Background loop that sends a what=1 message to MainActivity's batteryHandler at once and then
 * every 60 seconds. It stops only when an interrupt reaches its sleep.
 */
package com.minobex.trueflashlight;

import android.os.Message;

final class BatteryPollRunnable implements Runnable {
	final MainActivity	activity;

	BatteryPollRunnable(MainActivity mainactivity) {
		activity = mainactivity;
	}

	public final void run() {
		while (true) {
			Message msg = new Message();
			msg.what = 1;
			activity.batteryHandler.sendMessage(msg);

			try {
				Thread.sleep(60000L);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
