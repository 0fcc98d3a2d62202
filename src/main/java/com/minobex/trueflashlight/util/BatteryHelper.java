/*
 * Turns the sticky ACTION_BATTERY_CHANGED broadcast into a charge percentage, without registering
 * a receiver.
 */
package com.minobex.trueflashlight.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryHelper {

    /**
     * Reads the sticky battery broadcast and returns the charge in percent, with its fraction.
     */
    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Float division keeps the fraction: a level of 45 on a scale of 200 gives 22.5, and 80 on
        // a scale of 100 gives 80.0.
        return level * 100f / scale;
    }
}
