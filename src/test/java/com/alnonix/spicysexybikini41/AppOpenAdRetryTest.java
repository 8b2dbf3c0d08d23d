package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppOpenAdTest.loads;
import static com.alnonix.spicysexybikini41.AppOpenAdTest.logged;
import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;

import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * When MyApp's first app-open ad fails to load, the next return to the foreground loads
 * one, and the return after shows it. A process of its own: ProcessLifecycleOwner attaches once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdRetryTest {
    @Test
    public void aFailedFirstLoadIsRetriedOnReturn() throws Exception {
        AppTestSupport.startProcess();
        FullScreenAd.setNoFill(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the failed load", () -> logged("Failed to load Open App Ad: No fill") == 1);
        FullScreenAd.setNoFill(false);

        for (int visit = 1; visit <= 2; visit++) {
            controller.pause().stop();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            controller.restart().resume();
            long expected = visit;
            waitFor("the ad of return " + visit, () -> loads() == expected);
        }
    }
}
