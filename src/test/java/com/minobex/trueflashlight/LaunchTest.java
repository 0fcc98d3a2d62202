/*
 * Checks the cold start: the splash starts MainActivity with its fade animations and finishes, the
 * analytics tracker exists by then, and the main screen built from the splash's intent shows the
 * 80 % battery that AppTest broadcasts.
 */
package com.minobex.trueflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends AppTest {

    @Test
    public void splashStartsMainScreenThatShowsTheBatteryLevel() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        Intent next = shadow.getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.splash_alpha_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.splash_alpha_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());

        // The APP tracker must be there before any main screen is built, so it comes from the
        // splash's start.
        assertNotNull(AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String label = ((TextView) main.findViewById(R.id.tv_battery_level)).getText().toString();
        // Only checks that the label contains 80, and puts the label into the failure message.
        assertTrue(label, label.contains("80"));
    }
}
