/*
 * Helpers through which tests feed the app device state and read back what it did to the camera,
 * preferences and views. Tests call battery before launch, because the main screen reads the
 * sticky broadcast; launch runs the splash and builds the main screen from the intent it started.
 * exitStatus turns System.exit into a returned status by installing a SecurityManager for a while.
 * reset, run after each test, stops or awaits the app's background threads before nulling the
 * static fields a new process would start without.
 */
package com.minobex.trueflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.FlashlightController;

import java.lang.reflect.Field;
import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the device gives the app in a test, and the statics a new process starts without. */
final class Device {

    /** The sticky battery broadcast a device keeps, at level percent. */
    static void battery(int level) {
        // A sticky broadcast stays after it is sent, so the app's registerReceiver(null, ...)
        // reads it back; with a scale of 100 the level is the percentage: 20 gives 20.0.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Opens the app from its launcher activity and follows it into the main screen. */
    static ActivityController<MainActivity> launch() {
        // Robolectric makes a camera's shared parameters on its first open; doing it here keeps
        // the app's two threads that open the camera from each making their own.
        Camera.open();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The main screen is built from the exact intent the splash started, so it gets whatever
        // extras the splash set.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Waits until the main screen has handled the battery poll's first message. */
    static void awaitBatteryPoll(MainActivity main, int level) throws InterruptedException {
        TextView label = (TextView) main.findViewById(R.id.tv_battery_level);
        // Tries at most 500 times at 10 ms, about five seconds, because the poll runs on another
        // thread; if the label never matches, it returns quietly and the test's own assertions
        // fail.
        for (int i = 0; i < 500 && !label.getText().toString().equals(level + " %"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE; this is the preferences file named setting that holds
        // SETTING_ISON.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
    }

    /** The flash mode the camera was last set to. */
    static String flashMode() {
        // Every open shares the parameters Robolectric made on the first open, so this reads the
        // mode the app last set.
        return Camera.open().getParameters().getFlashMode();
    }

    static void offerTorch() {
        // Without this, torch is not among the supported modes and the app uses flash mode on.
        shadowOf(Camera.open().getParameters()).setSupportedFlashModes("off", "on", "torch");
    }

    static int background(View view) {
        // Gives the drawable resource id the background was made from, for example
        // R.drawable.light_up_on.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Runs action and returns the status it ends the process with, or -1 when it does not. */
    static int exitStatus(Runnable action) {
        // A one-element array, so the anonymous SecurityManager can write to it; -1 stays when
        // exit is never called.
        final int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows everything else, including restoring the old
            // manager; only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit from ending the JVM and unwinds out of the action.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (RuntimeException exited) {
            // An exception with no recorded exit is a real failure and is rethrown; one after
            // checkExit is the intercepted exit and is swallowed.
            if (status[0] == -1) {
                throw exited;
            }
        } finally {
            // Restored even when the action fails, so later tests run without the interceptor.
            System.setSecurityManager(old);
        }
        return status[0];
    }

    static Object field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The null receiver reads a static field; owner must declare the field itself, because
        // getDeclaredField does not search superclasses.
        return field.get(null);
    }

    static void reset() throws Exception {
        // The battery poll runs until interrupted. A camera that the app's background thread
        // opens after the statics below are cleared would outlive the test, so that one is awaited.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // Any frame of the class anywhere in a thread's stack marks that thread, not only
                // its top frame.
                if (frame.getClassName().equals(BatteryPollRunnable.class.getName())) {
                    thread.interrupt();
                } else if (frame.getClassName().equals(ResumeRunnable.class.getName())) {
                    thread.join();
                }
            }
        }
        set(AnalyticsTrackers.class, "instance", null);
        set(Constants.class, "preferences", null);
        // Each of these static fields holds an object, so null clears it.
        for (String name : new String[] {"camera", "previewTexture", "cameraParameters", "htcService",
                "htcBrightnessMethod", "htcSupported"}) {
            set(FlashlightController.class, name, null);
        }
        set(FlashlightController.class, "previewStarted", false);
        // The field is reachable from here, so it is cleared directly, without reflection.
        AdManager.interstitialAd = null;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // Writes through a null receiver, so only static fields work here.
        field.set(null, value);
    }
}
