package com.minobex.trueflashlight;

import com.minobex.trueflashlight.util.FlashlightController;

final class BlinkRunnable implements Runnable {
    final MainActivity activity;

    BlinkRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * Runs on the main looper. Each pass switches the light the other way from the saved state
     * and reposts itself 500 ms later, until removeCallbacks stops it.
     */
    public final void run() {
        try {
            // Each half of the cycle also writes SETTING_ISON, so the saved state follows the
            // blink.
            if (!activity.settings.getBoolean("SETTING_ISON", false)) {
                FlashlightController.turnOn();
                activity.settings.edit().putBoolean("SETTING_ISON", true).apply();
            } else {
                FlashlightController.turnOff();
                activity.settings.edit().putBoolean("SETTING_ISON", false).apply();
            }
            activity.blinkHandler.postDelayed(this, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
