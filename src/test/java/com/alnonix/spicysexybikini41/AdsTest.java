package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The banners, the interstitial after 10 counted actions, and the consent flow. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.serverRule();

    private static void assertOneBanner(Activity activity, int container) {
        // There must be exactly one child, an AdView with the admob_main_banner unit id; a banner
        // added twice, for example on resume, fails the count.
        LinearLayout ads = activity.findViewById(container);
        assertEquals(1, ads.getChildCount());
        assertEquals(activity.getString(R.string.admob_main_banner), ((AdView) ads.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void mainActivityAndImageShowShowOneBanner() throws Exception {
        MainActivity main = AppTestSupport.launch();
        GridView grid = WallpapersTest.loadedGrid(main);
        assertOneBanner(main, R.id.main_ad);
        ImageShow show = WallpapersTest.openFromGrid(main, grid, 0);
        assertOneBanner(show, R.id.show_ad);
    }

    @Test
    public void theTenthCountedActionShowsTheInterstitial() throws Exception {
        MainActivity main = AppTestSupport.launch();
        WallpapersTest.loadedGrid(main);
        InterstitialAd first = Global.mInterstitialAd;
        assertNotNull(first);
        // After launch and the grid load the counter still holds resetGlobal's 6, and a first
        // interstitial is already loaded.
        assertEquals(6, Global.app_actions);
        TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
        // Each tab selection counts one action: 6 plus 3 gives 9.
        for (int tab : new int[] {1, 0, 1}) {
            tabs.getTabAt(tab).select();
        }
        assertEquals(9, Global.app_actions);
        // The fourth selection is the tenth action: the counter returns to 0 and the loaded
        // interstitial is shown.
        tabs.getTabAt(0).select();
        assertEquals(0, Global.app_actions);
        // Shown, dismissed (which drops it) and replaced by a new load.
        waitFor("the next interstitial", () -> Global.mInterstitialAd != null && Global.mInterstitialAd != first);

        Global.mInterstitialAd = null;
        // With no ad loaded and the counter at 12, check_to_load_int_ad must keep the counter and
        // only start a new load.
        Global.app_actions = 12;
        main.check_to_load_int_ad();
        assertEquals(12, Global.app_actions);
        waitFor("the interstitial load", () -> Global.mInterstitialAd != null);
    }

    @Test
    public void requiredConsentShowsTheFormThenLoadsTheAds() throws Exception {
        AppTestSupport.startProcess();
        ConsentInformation.setRequiredWithForm(true);
        // Only create() is run; the loop below then drives the main looper itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(main);
        LinearLayout ads = main.findViewById(R.id.main_ad);
        // One task at a time: no banner may come before the user's answer.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each task runs on its own, and the banner count is checked between tasks until consent
        // is OBTAINED; when the looper is idle, a 5 ms sleep lets worker threads post, and the
        // whole wait is limited to 20 seconds.
        long end = System.currentTimeMillis() + 20_000;
        while (consent.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
            assertEquals("ads before consent", 0, ads.getChildCount());
            assertTrue("timed out waiting for consent", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        // Once consent is given, the interstitial must load and exactly one banner must be added.
        waitFor("the interstitial", () -> Global.mInterstitialAd != null);
        assertOneBanner(main, R.id.main_ad);
    }
}
