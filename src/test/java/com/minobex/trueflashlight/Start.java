/*
 * Unlike the tests, it follows the splash's intent by class name, asserts nothing and doesn't
 * extend AppTest, so it broadcasts the battery itself and leaves the statics as they are.
 */
package com.minobex.trueflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host's part of starting the app under Robolectric: gives the battery state as a device
 * does, opens the launcher activity, follows the activity it starts and prints the main screen.
 * Not a test; run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.battery(80);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Loads whatever class the intent names, so a different target screen still runs;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Started " + screen.getSimpleName());
        System.out.println("tv_battery_level: " + ((TextView) main.findViewById(R.id.tv_battery_level)).getText());
        // The casts need these views to be TextViews or subclasses such as Button or CheckBox, or
        // they throw.
        System.out.println("btn_flashlight: " + ((TextView) main.findViewById(R.id.btn_flashlight)).getText());
        System.out.println("chk_Eternal: " + ((TextView) main.findViewById(R.id.chk_Eternal)).getText());
    }
}
