/*
 * Robolectric tests of the main screen: the flashlight button's tap and long press, the on state
 * saved as SETTING_ISON, the HTC hardware-service path, the low-battery and eternal-mode dialogs,
 * and what leaving the screen does to the camera and notifications. Light state is read back
 * through Device: the flash mode on the shared camera parameters, the button's background drawable
 * and the saved setting. Battery levels are broadcast before launch because the main screen's poll
 * thread reads the sticky broadcast, and tests that need the poll's result wait for it with
 * Device.awaitBatteryPoll.
 */
package com.minobex.trueflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.IHtcHardwareService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.minobex.trueflashlight.util.FlashlightController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class MainScreenTest extends AppTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void assertStoreOpened(MainActivity main) {
        Intent store = shadowOf(main).getNextStartedActivity();
        // Rate in both dialogs opens the market URI for the app's package.
        assertEquals("market://details?id=com.minobex.trueflashlight", store.getDataString());
    }

    @Test
    public void savedOnStateSwitchesTheLightOnAtStart() {
        // commit writes synchronously, so the value is stored before launch reads it.
        Device.settings().edit().putBoolean("SETTING_ISON", true).commit();
        MainActivity main = Device.launch().get();

        // The camera offers no torch by default, so the light uses flash mode on.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, Device.flashMode());
        assertEquals(R.drawable.light_up_on, Device.background(main.findViewById(R.id.btn_flashlight)));
        // A light that is on also keeps the screen on through the window flag.
        assertTrue(shadowOf(main.getWindow()).getFlag(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void firstRunStoresTheLightOff() {
        MainActivity main = Device.launch().get();

        // The default of true makes the check strict: it passes only if the app stored false.
        assertFalse(Device.settings().getBoolean("SETTING_ISON", true));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Device.flashMode());
        assertEquals(R.drawable.light_up_off, Device.background(main.findViewById(R.id.btn_flashlight)));
    }

    /** A camera that keeps the texture its preview draws into. */
    @Implements(Camera.class)
    public static class TextureCamera extends ShadowCamera {
        SurfaceTexture texture;

        @Implementation
        protected void setPreviewTexture(SurfaceTexture texture) {
            this.texture = texture;
        }
    }

    @Test
    @Config(shadows = TextureCamera.class)
    public void tapTogglesASteadyLight() throws Exception {
        // With torch offered, a tap sets torch mode rather than flash mode on.
        Device.offerTorch();
        MainActivity main = Device.launch().get();
        View button = main.findViewById(R.id.btn_flashlight);

        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Device.flashMode());
        // The app's private static camera, read so that its shadow can show that a preview texture
        // was set.
        Object camera = Device.field(FlashlightController.class, "camera");
        assertNotNull(((TextureCamera) Shadow.extract(camera)).texture);
        assertTrue(Device.settings().getBoolean("SETTING_ISON", false));
        assertEquals(R.drawable.light_up_on, Device.background(button));

        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Device.flashMode());
        assertFalse(Device.settings().getBoolean("SETTING_ISON", true));
        assertEquals(R.drawable.light_up_off, Device.background(button));
    }

    @Test
    public void onHtcModelsTheHardwareServiceDrivesTheLight() throws Exception {
        // The list outlives tests, so it is cleared first; the HTC model name makes the app drive
        // the light through IHtcHardwareService instead of only the camera.
        IHtcHardwareService.Stub.brightness.clear();
        ShadowBuild.setModel("HTC One");
        ActivityController<MainActivity> controller = Device.launch();
        controller.get().findViewById(R.id.btn_flashlight).performClick();
        // The tap writes 125, pause writes 0 and releases the camera, and resume writes 125 again.
        assertEquals(Integer.valueOf(125), last(IHtcHardwareService.Stub.brightness));

        Camera camera = (Camera) Device.field(FlashlightController.class, "camera");
        controller.pause();
        assertEquals(Integer.valueOf(0), last(IHtcHardwareService.Stub.brightness));
        assertTrue(shadowOf(camera).isReleased());

        controller.resume();
        assertEquals(Integer.valueOf(125), last(IHtcHardwareService.Stub.brightness));
    }

    private static Integer last(List<Integer> values) {
        return values.get(values.size() - 1);
    }

    @Test
    public void longPressBlinksUntilTheNextLongPress() {
        MainActivity main = Device.launch().get();
        View button = main.findViewById(R.id.btn_flashlight);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idled first, so that tasks left over from launch are not counted among the blink steps
        // below.
        looper.idle();
        final List<Boolean> saved = new ArrayList<Boolean>();
        // Records each change of a boolean setting, which gives the on and off sequence the blink
        // stores.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> saved.add(prefs.getBoolean(key, false));
        Constants.getPreferences(main).registerOnSharedPreferenceChangeListener(listener);

        button.performLongClick();
        assertEquals(R.drawable.light_up_on, Device.background(button));
        long start = SystemClock.uptimeMillis();
        // Runs at most 10 tasks and stops as soon as four states are saved.
        for (int i = 0; i < 10 && saved.size() < 4; i++) {
            looper.runOneTask();
        }
        // Four states with 500 ms between each pair: 3 × 500 = 1500 ms of looper time.
        assertEquals(List.of(true, false, true, false), saved);
        // Each half waits its 500 ms in the main looper's queue, not in a sleep on that thread.
        assertEquals(1500, SystemClock.uptimeMillis() - start);

        button.performLongClick();
        // After the second long press, at most 10 tasks should drain the queue; a queue still busy
        // after that means the blink did not stop.
        for (int i = 0; i < 10 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue("blinking goes on", looper.isIdle());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Device.flashMode());
        assertEquals(R.drawable.light_up_off, Device.background(button));
    }

    @Test
    public void lowBatteryShowsTheWarningOnceAndItsButtonsWork() throws Exception {
        // 20 % brings up the warning and 35 % in the next test does not, so the tests place the
        // threshold between them.
        Device.battery(20);
        final MainActivity main = Device.launch().get();
        Device.awaitBatteryPoll(main, 20);

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The title joins the string resource with the polled level, here " 20 %".
        assertEquals(string(R.string.lowBattery_title) + " 20 %", text(warning, R.id.tv_battery_title));
        assertEquals(string(R.string.lowBattery_msg), text(warning, R.id.tv_battery_msg));

        // The negative button is Rate: it opens the store and leaves the warning showing.
        warning.findViewById(R.id.btn_negative).performClick();
        assertStoreOpened(main);
        assertTrue(warning.isShowing());

        warning.findViewById(R.id.btn_positive).performClick();
        assertFalse(warning.isShowing());
        // Message 1 sent by hand on batteryHandler; the latest dialog is still the same object, so
        // no second warning was made.
        main.batteryHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(warning, ShadowDialog.getLatestDialog());

        // The neutral button ends the process with status 0.
        assertEquals(0, Device.exitStatus(() -> warning.findViewById(R.id.btn_neutral).performClick()));
    }

    @Test
    public void batteryAtThirtyFivePercentShowsNoWarning() throws Exception {
        Device.battery(35);
        MainActivity main = Device.launch().get();
        Device.awaitBatteryPoll(main, 35);

        assertEquals("35 %", ((TextView) main.findViewById(R.id.tv_battery_level)).getText().toString());
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eternalModeTurnsTheLightOnAndKeepsItWhenLeaving() throws Exception {
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity main = controller.get();

        main.findViewById(R.id.chk_Eternal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The eternal dialog can't be cancelled, and its title shows the current 80 % level.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(string(R.string.battery_level) + " 80 %", text(dialog, R.id.tv_battery_title));
        assertEquals(string(R.string.Eternal_msg), text(dialog, R.id.tv_battery_msg));
        assertEquals(string(R.string.Eternal_On), text(dialog, R.id.tv_battery_btn1));
        assertEquals(string(R.string.Eternal_Back), text(dialog, R.id.tv_battery_btn2));
        assertEquals(string(R.string.Rate), text(dialog, R.id.tv_battery_btn3));

        // Positive dismisses and turns the light on, in flash mode on because torch isn't offered.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Camera.Parameters.FLASH_MODE_ON, Device.flashMode());

        Camera camera = (Camera) Device.field(FlashlightController.class, "camera");
        // In eternal mode, pause keeps the camera unreleased and posts notification 0 instead.
        controller.pause();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals(string(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(string(R.string.Eternal_Nt_text), shadowOf(notification).getContentText());
        assertFalse(shadowOf(camera).isReleased());
    }

    @Test
    public void eternalModeNotifiesBelowJellyBeanToo() {
        ActivityController<MainActivity> controller = Device.launch();
        controller.get().findViewById(R.id.chk_Eternal).performClick();

        int sdk = Build.VERSION.SDK_INT;
        // Sets SDK_INT to 15 for the pause only, to reach the notification code for versions below
        // Jelly Bean, and restores it in finally so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
        try {
            controller.pause();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(string(R.string.Eternal_Nt_text), shadowOf(shadowOf(nm).getNotification(0)).getContentText());
    }

    @Test
    public void eternalDialogBackDismissesAndRateOpensTheStore() {
        MainActivity main = Device.launch().get();
        main.findViewById(R.id.chk_Eternal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Negative opens the store and keeps the dialog open, while neutral (Back) dismisses it
        // and leaves the light off.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertStoreOpened(main);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_neutral).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Device.flashMode());
    }

    @Test
    public void leavingWithoutEternalModeReleasesTheCamera() throws Exception {
        ActivityController<MainActivity> controller = Device.launch();
        Camera camera = (Camera) Device.field(FlashlightController.class, "camera");

        // Without eternal mode, pause releases the camera and posts no notification.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
