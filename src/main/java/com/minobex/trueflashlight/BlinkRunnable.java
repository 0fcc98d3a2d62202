package com.minobex.trueflashlight;

import com.minobex.trueflashlight.util.FlashlightController;

final class BlinkRunnable implements Runnable {
    final MainActivity activity;

    BlinkRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * Runs on the main looper, so both 500 ms sleeps run on that thread. Each pass reposts itself
     * until removeCallbacks stops it.
     */
    public final void run() {
        try {
            FlashlightController.turnOn();
            // Each half of the cycle also writes SETTING_ISON, so the saved state follows the
            // blink.
            activity.settings.edit().putBoolean("SETTING_ISON", true).apply();
            Thread.sleep(500L);
            FlashlightController.turnOff();
            activity.settings.edit().putBoolean("SETTING_ISON", false).apply();
            Thread.sleep(500L);
            activity.blinkHandler.post(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
