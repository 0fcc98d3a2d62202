package com.minobex.trueflashlight;

import android.content.Intent;
import android.os.BatteryManager;

import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.FlashlightController;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** What the device gives the app in a test, and the statics a new process starts without. */
final class Device {

    /** The sticky battery broadcast a device keeps, at level percent. */
    static void battery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    static void reset() throws Exception {
        set(AnalyticsTrackers.class, "instance", null);
        set(Constants.class, "preferences", null);
        for (String name : new String[] {"camera", "previewTexture", "cameraParameters", "htcService",
                "htcBrightnessMethod", "htcSupported"}) {
            set(FlashlightController.class, name, null);
        }
        set(FlashlightController.class, "previewStarted", false);
        AdManager.interstitialAd = null;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
