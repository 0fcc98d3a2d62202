/*
 * Exit button handler. If an interstitial exists and has loaded, it shows the ad and leaves
 * closing to InterstitialAdListener.onAdClosed. Otherwise it finishes the screen and ends the
 * process, first clearing AdManager's shared ad if one was held.
 */
package com.minobex.trueflashlight;

import android.view.View;

import com.minobex.trueflashlight.util.AdManager;

final class ExitClickListener implements android.view.View.OnClickListener {
	final HelpDialogActivity		activity;

	ExitClickListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		if (activity.interstitialAd != null) {
			if (activity.adLoaded == true) {
				activity.interstitialAd.show();
			} else {
				activity.closeActivity();
				AdManager.interstitialAd = null;
				System.gc();
				System.exit(0);
			}
		} else {
			activity.closeActivity();
			System.exit(0);
		}

	}
}
