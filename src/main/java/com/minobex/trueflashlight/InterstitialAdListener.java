/*
 * Hooks the shared interstitial into HelpDialogActivity. onAdLoaded marks the ad ready for the
 * exit paths. onAdClosed finishes the screen and clears both the activity's and AdManager's
 * references, so the ad isn't shown again.
 */
package com.minobex.trueflashlight;

import com.google.android.gms.ads.AdListener;
import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.Logger;

final class InterstitialAdListener extends AdListener {
	final HelpDialogActivity	activity;

	InterstitialAdListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	@Override
	public final void onAdLoaded() {

		Logger.log("interstitial", "Loaded");
		activity.adLoaded = true;

			super.onAdLoaded();
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();

		activity.closeActivity();
		activity.interstitialAd = null;
		AdManager.interstitialAd = null;
		System.gc();

	}
}
