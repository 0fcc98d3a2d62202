/*
 * Calls FlashlightController.openCamera on whatever thread runs it; MainActivity starts it on a
 * new Thread.
 */
package com.minobex.trueflashlight;

import com.minobex.trueflashlight.util.FlashlightController;

final class ResumeRunnable implements Runnable {
    final MainActivity activity;

    ResumeRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void run() {
        FlashlightController.openCamera();
    }
}
