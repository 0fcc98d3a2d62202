/*
 * Main flashlight screen. A tap toggles the LED, and a long press starts or stops a 500 ms blink
 * that BlinkRunnable drives on blinkHandler. The on/off state is saved under SETTING_ISON in
 * Constants' "setting" preferences and restored on create and on resume. A background thread sends
 * a message every minute to BatteryHandler, which refreshes the label and may raise the
 * low-battery dialog. When the Eternal box is checked, pause and destroy post a notification
 * instead of releasing the controller.
 */
package com.minobex.trueflashlight;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.BatteryHelper;
import com.minobex.trueflashlight.util.FlashlightController;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnLongClickListener {
    private Button flashButton;
    /**
     * Tracks tap toggles only; BlinkRunnable flips SETTING_ISON directly without touching this
     * flag.
     */
    private boolean flashOn;
    /**
     * True while a long-press blink is running.
     */
    private boolean longPressOn;
    /**
     * Interrupted and dropped in onDestroy unless Eternal is checked.
     */
    private Thread batteryThread;
    /**
     * Built once in the field initializer, so the instance posted on long press is the same one
     * removeCallbacks later removes.
     */
    private Runnable blinkRunnable = new BlinkRunnable(this);

    SharedPreferences settings;
    TextView batteryLevelText, batteryTitleText, batteryMsgText,
            batteryBtn1Text, batteryBtn2Text, batteryBtn3Text;
    /**
     * Shared by BatteryHandler and EternalCheckListener; the one built last is what the dismiss
     * and OK listeners close.
     */
    Dialog warningDialog;
    LinearLayout positiveButton, neutralButton, negativeButton;
    CheckBox eternalCheckBox;
    Context context;
    Handler batteryHandler, blinkHandler;

    /**
     * Posts a notification with id 0, so each call replaces the previous one; auto-cancel removes
     * it when tapped. build() is used from Jelly Bean on, and getNotification on older platforms.
     */
    private void showNotification(String title, String msg) {

        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = null;
        Notification.Builder builder = new Notification.Builder(this).setContentTitle(title)
                .setContentText(msg).setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            n = builder.build();
        } else {
            n = builder.getNotification();
        }
        nm.notify(0, n);

    }

    /**
     * Restores flash from the preference state.
     */
    private void restoreFlashState() {
        // settings is first assigned here, so this must run before turnOnFlash, turnOffFlash or
        // BlinkRunnable touch settings.
        settings = Constants.getPreferences(context);
        // On first run it stores false and leaves the light and button as they are.
        if (!settings.contains("SETTING_ISON")) {
            settings.edit().putBoolean("SETTING_ISON", false).apply();
        } else {
            // A stored true turns the LED on, updates the button and opens the camera on a
            // background thread; a stored false turns the LED off.
            if (settings.getBoolean("SETTING_ISON", false)) {
                FlashlightController.turnOn();
                flashOn = true;
                flashButton.setBackgroundResource(R.drawable.light_up_on);

                openCameraInBackground();

                eternalCheckBox.isChecked();

            } else {
                FlashlightController.turnOff();
                flashOn = false;
                flashButton.setBackgroundResource(R.drawable.light_up_off);
            }
        }
    }

    /**
     * Opens the camera on an independent background thread.
     */
    private void openCameraInBackground() {
        // ResumeRunnable only calls FlashlightController.openCamera, so the call runs off the main
        // thread.
        new Thread(new ResumeRunnable(this)).start();
    }

    /**
     * Leaves flashOn to the caller; onClick sets it before calling, while EternalOkListener calls
     * this directly.
     */
    final void turnOnFlash() {
        FlashlightController.turnOn();
        this.settings.edit().putBoolean("SETTING_ISON", true).apply();
        flashButton.setBackgroundResource(R.drawable.light_up_on);

    }

    private void turnOffFlash() {
        FlashlightController.turnOff();
        this.settings.edit().putBoolean("SETTING_ISON", false).apply();
        flashButton.setBackgroundResource(R.drawable.light_up_off);
    }

    /**
     * Opens the help screen in exit mode (INTENT_TYPE false) and finishes at once, so onPause and
     * onDestroy follow and release the controller unless Eternal is checked.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.setClass(context, HelpDialogActivity.class);
        i.putExtra("INTENT_TYPE", false);

        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        finish();
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flashlight:
                // The choice rests on flashOn alone, not on SETTING_ISON, which a running blink
                // keeps flipping.
                if (flashOn) {
                    flashOn = false;
                    turnOffFlash();
                } else {
                    flashOn = true;
                    turnOnFlash();
                }
                break;
            case R.id.btn_menu:
                // Menu mode (INTENT_TYPE true); this activity stays underneath.
                Intent menu = new Intent(context, HelpDialogActivity.class);
                menu.putExtra("INTENT_TYPE", true);
                startActivity(menu);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
        }// end switch case
    }// end onClick

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        // Forces Constants' class initialization, which loads its native library.
        Constants.init();
        context = this;

        flashButton = (Button) findViewById(R.id.btn_flashlight);
        batteryLevelText = (TextView) findViewById(R.id.tv_battery_level);
        eternalCheckBox = (CheckBox) findViewById(R.id.chk_Eternal);

        // Needs flashButton and eternalCheckBox assigned above, and assigns the settings the
        // listeners below rely on.
        restoreFlashState();

        openCameraInBackground();

        // The handler must exist before the poll thread starts, because BatteryPollRunnable sends
        // to it immediately.
        batteryHandler = new BatteryHandler(this);
        batteryThread = new Thread(new BatteryPollRunnable(this));
        batteryThread.start();

        // Created on the main thread, so BlinkRunnable's posts run on the UI thread.
        blinkHandler = new Handler();

        findViewById(R.id.btn_flashlight).setOnClickListener(this);

        findViewById(R.id.btn_menu).setOnClickListener(this);

        /* Set long click listener */
        findViewById(R.id.btn_flashlight)
                .setOnLongClickListener(this);

        // The initial text is the battery_level string, the level with no space and no int cast,
        // then " %"; the first poll message soon replaces it with the bare truncated level.
        batteryLevelText.setText(getResources().getString(R.string.battery_level)
                + String.valueOf(BatteryHelper.getBatteryLevel(this))
                + " %");
        eternalCheckBox.setOnCheckedChangeListener(new EternalCheckListener(
                this));

        // loadInterstitial starts here so that AdManager.interstitialAd, which HelpDialogActivity
        // reads, has time to load before exit.
        new AdManager(context, "FFFFFF", "000000");
        AdManager.loadInterstitial(context);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // With Eternal checked, the poll thread and controller are kept and a notification is
        // shown. Otherwise the thread is interrupted, which ends its loop at its current or next
        // sleep, and the controller is released.
        if (eternalCheckBox.isChecked()) {
            showNotification(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.Eternal_Nt_text));
        } else {
            if (batteryThread != null) {
                if (batteryThread.isAlive()) {
                    batteryThread.interrupt();
                }
                batteryThread = null;
            }
            FlashlightController.release();

        }

    }
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flashlight:
                Log.e("is long on", String.valueOf(longPressOn));
                // Blinking is tracked apart from flashOn. Switching it off forces the light off,
                // and flashOn with it, and drops any pending blink post.
                if (longPressOn) {
                    longPressOn= false;
                    flashOn = false;
                    turnOffFlash();
                    flashButton.setBackgroundResource(R.drawable.light_up_off);
                    blinkHandler.removeCallbacks(blinkRunnable);
                    Toast.makeText(this, "onLongClick Off", Toast.LENGTH_SHORT).show();
                } else {
                    // Starting a blink leaves flashOn unchanged; BlinkRunnable's first pass flips
                    // the stored SETTING_ISON right away.
                    longPressOn = true;

                    flashButton.setBackgroundResource(R.drawable.light_up_on);
                    blinkHandler.post(blinkRunnable);
                    Toast.makeText(this, "onLongClick On", Toast.LENGTH_SHORT).show();

                }
                break;

        }
        // Returning true consumes the long press, so onClick does not also run.
        return true;
    }
    @Override
    public void onPause() {
        // The same Eternal split as in onDestroy: the light stays on in the background only when
        // checked. Otherwise the controller is released on every pause and reopened in onResume.
        if (eternalCheckBox.isChecked()) {
            showNotification(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.Eternal_Nt_text));
        } else {
            FlashlightController.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplies SETTING_ISON after a pause may have released the controller, then opens the
        // camera on the main thread.
        restoreFlashState();
        FlashlightController.openCamera();
        super.onResume();
    }

}// end class
