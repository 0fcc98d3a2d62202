/*
 * Base of the app's Robolectric tests: each test starts with an 80 % sticky battery broadcast and
 * ends with Device.reset clearing the app's static state.
 */
package com.minobex.trueflashlight;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test on a device whose battery is at 80 %, with the statics of a new process after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void giveBattery() {
        Device.battery(80);
    }

    @After
    public void resetProcess() throws Exception {
        Device.reset();
    }
}
