/*
 * Tests MarketLauncher's choice between the market URI, the web store page and a toast, and where
 * AdManager places ads; setUp launches a main screen before each test.
 */
package com.minobex.trueflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.MarketLauncher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StoreAndAdsTest extends AppTest {
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.minobex.trueflashlight";

    private MainActivity main;

    @Before
    public void setUp() {
        main = Device.launch().get();
    }

    @Test
    public void storeOpensTheMarketOnce() {
        assertTrue(MarketLauncher.openMarket(main));
        assertEquals("market://details?id=com.minobex.trueflashlight", shadowOf(main).getNextStartedActivity().getDataString());
        // One call starts one activity, so a second read finds nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storeFallsBackToTheWebPageThenToAToast() {
        // With activity checking on, intents that nothing resolves are not started, so openMarket
        // returns false and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(MarketLauncher.openMarket(main));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web page gets a handler and the market URI still has none, so the second call
        // succeeds through the web page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        assertTrue(MarketLauncher.openMarket(main));
        assertEquals(WEB_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void mainScreenHoldsOneBannerAndTheProcessOneInterstitial() {
        LinearLayout adLayout = (LinearLayout) main.findViewById(R.id.Ad_Layout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        new AdManager(main, "FFFFFF", "000000");
        // A second AdManager on the same activity leaves Ad_Layout with a single banner.
        assertEquals(1, adLayout.getChildCount());

        InterstitialAd interstitial = AdManager.interstitialAd;
        assertNotNull(interstitial);
        assertTrue(interstitial.isLoaded());
        Device.launch();
        // A second launch keeps the same interstitial, which lives in a static field for the whole
        // process.
        assertSame(interstitial, AdManager.interstitialAd);
    }
}
