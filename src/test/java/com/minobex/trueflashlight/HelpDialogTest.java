/*
 * Robolectric tests of HelpDialogActivity in its two modes: the exit dialog that back on the main
 * screen starts, and the menu that its Menu button starts, told apart by the boolean extra
 * INTENT_TYPE (false for exit, true for menu). Each test launches the main screen through Device,
 * takes the intent it started and builds the dialog from that intent. Endings are observed through
 * Device.exitStatus, where 0 means the process ended and -1 means only the dialog finished. Tests
 * set AdManager.interstitialAd to choose whether an ad is shown before the dialog closes.
 */
package com.minobex.trueflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.minobex.trueflashlight.util.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class HelpDialogTest extends AppTest {

    /** Presses back on the main screen and opens the dialog it starts. */
    private static ActivityController<HelpDialogActivity> openExitDialog(MainActivity main) {
        main.onBackPressed();
        // Back finishes the main screen while starting the dialog, so the dialog is the only
        // screen left.
        assertTrue(main.isFinishing());
        // The dialog is built from the started intent, so its INTENT_TYPE extra picks the layout.
        return Robolectric.buildActivity(HelpDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Taps Menu on the launched main screen and opens the dialog it starts. */
    private static ActivityController<HelpDialogActivity> openMenu() {
        MainActivity main = Device.launch().get();
        main.findViewById(R.id.btn_menu).performClick();
        assertFalse(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("INTENT_TYPE", false));
        return Robolectric.buildActivity(HelpDialogActivity.class, intent).setup();
    }

    /** A finger's tap at x, y of view, as the window hands it on. */
    private static void tap(View view, float x, float y) {
        // A down and then an up 10 ms later at the same point, dispatched to the given view so its
        // touch handling decides whether the point lies outside the dialog body; idling then runs
        // whatever the tap posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity activity, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void exitDialogShowsTheLoadedAdAndItsCloseClosesTheDialog() {
        final HelpDialogActivity dialog = openExitDialog(Device.launch().get()).get();
        assertFalse(dialog.getIntent().getBooleanExtra("INTENT_TYPE", true));
        // In exit mode, the menu and Layout_Content2 are hidden while the rate image and the
        // holiestar row show.
        assertFalse(shown(dialog, R.id.Layout_Menu));
        assertFalse(shown(dialog, R.id.Layout_Content2));
        assertTrue(shown(dialog, R.id.ImageView04));
        assertTrue(shown(dialog, R.id.LT_HOLIESTAR));

        dialog.onBackPressed();
        // Back does not close the exit dialog; only its buttons do.
        assertFalse(dialog.isFinishing());

        // Launch loaded an interstitial, so Save and exit shows the ad and finishes only the
        // dialog, returning -1, and clears AdManager.interstitialAd.
        assertEquals(-1, Device.exitStatus(() -> dialog.findViewById(R.id.Layout_SaveExit).performClick()));
        assertTrue(dialog.isFinishing());
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void exitWithAnAdNotLoadedClosesAndEndsTheProcess() {
        MainActivity main = Device.launch().get();
        // A new InterstitialAd that never loads replaces the loaded one, so exit takes the branch
        // without an ad and calls System.exit(0).
        AdManager.interstitialAd = new InterstitialAd(main);
        final HelpDialogActivity dialog = openExitDialog(main).get();

        assertEquals(0, Device.exitStatus(() -> dialog.findViewById(R.id.Layout_SaveExit).performClick()));
        assertTrue(dialog.isFinishing());
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void adThatLoadsAfterTheDialogOpensIsShownOnExit() {
        MainActivity main = Device.launch().get();
        InterstitialAd ad = new InterstitialAd(main);
        AdManager.interstitialAd = ad;
        final HelpDialogActivity dialog = openExitDialog(main).get();

        // The ad loads only after the dialog opened, yet exit still shows it and returns -1, so
        // the ad is checked when Save and exit is clicked.
        ad.loadAd(new AdRequest.Builder().build());
        assertEquals(-1, Device.exitStatus(() -> dialog.findViewById(R.id.Layout_SaveExit).performClick()));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rateInTheExitDialogOpensTheStoreAndEndsOnReturn() {
        MainActivity main = Device.launch().get();
        AdManager.interstitialAd = null;
        final ActivityController<HelpDialogActivity> controller = openExitDialog(main);

        controller.get().findViewById(R.id.Layout_Rate).performClick();
        assertEquals("market://details?id=com.minobex.trueflashlight",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // Stopping and then restarting the dialog acts as the return from the store; in exit mode
        // that return ends the process with status 0.
        controller.pause().stop();
        assertEquals(0, Device.exitStatus(() -> controller.restart().resume()));
    }

    @Test
    public void menuOpensLinkShareAndStoreAndClosesOutside() {
        ActivityController<HelpDialogActivity> controller = openMenu();
        HelpDialogActivity menu = controller.get();
        assertFalse(shown(menu, R.id.Layout_SaveExit_Out));
        assertTrue(shown(menu, R.id.Layout_Menu));

        menu.findViewById(R.id.Layout_Holiestar).performClick();
        Intent link = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The holiestar row opens Constants.GetHOLIESTAR() with a plain view intent.
        assertEquals(Constants.GetHOLIESTAR(), link.getDataString());

        menu.findViewById(R.id.Layout_Share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.minobex.trueflashlight",
                share.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.Layout_Rate).performClick();
        assertEquals("market://details?id=com.minobex.trueflashlight",
                shadowOf(menu).getNextStartedActivity().getDataString());
        controller.pause().resume();
        // Unlike the exit dialog, the menu stays open after the return from the store.
        assertFalse(menu.isFinishing());

        View root = menu.findViewById(R.id.Layout_Root);
        View body = menu.findViewById(R.id.Layout_Dialog);
        // One pixel inside the body's top-left corner keeps the menu open, and one pixel outside
        // it closes it; getLeft and getTop are taken as Layout_Root coordinates, which holds while
        // Layout_Dialog sits directly in Layout_Root.
        tap(root, body.getLeft() + 1, body.getTop() + 1);
        assertFalse(menu.isFinishing());
        tap(root, body.getLeft() - 1, body.getTop() - 1);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backClosesTheMenu() {
        HelpDialogActivity menu = openMenu().get();
        menu.onBackPressed();
        // Unlike in exit mode, back closes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseExitDialogHidesTheRateImage() {
        HelpDialogActivity dialog = openExitDialog(Device.launch().get()).get();
        // The ja-rJP qualifier loads the Japanese resources, which hide the rate image but keep
        // the holiestar row.
        assertFalse(shown(dialog, R.id.ImageView04));
        assertTrue(shown(dialog, R.id.LT_HOLIESTAR));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseHidesTheHoliestarRowInBothModes() {
        HelpDialogActivity dialog = openExitDialog(Device.launch().get()).get();
        assertFalse(shown(dialog, R.id.LT_HOLIESTAR));
        assertTrue(shown(dialog, R.id.ImageView04));
        // openMenu launches a second main screen within the same test, and under zh-rCN the row is
        // hidden there too.
        assertFalse(shown(openMenu().get(), R.id.LT_HOLIESTAR));
    }
}
