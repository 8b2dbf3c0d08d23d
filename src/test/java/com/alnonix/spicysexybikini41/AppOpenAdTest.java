/*
 * Counts app-open ad loads in the log lines Robolectric captures under the MyApplication tag,
 * across a cold start and two trips to the background. The package-private counters are also used
 * by AppOpenAdRetryTest.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * MyApp's app-open ad at cold start and on each return to the foreground. An ad that is
 * shown is dropped on dismissal and a new one loaded, so every show adds one "Ad loaded".
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    static long loads() {
        // Only lines exactly equal to "Ad loaded" are counted.
        return ShadowLog.getLogsForTag("MyApplication").stream().filter(l -> l.msg.equals("Ad loaded")).count();
    }

    static long logged(String message) {
        return ShadowLog.getLogsForTag("MyApplication").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void shownAtColdStartAndOnEachReturn() throws Exception {
        AppTestSupport.startProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A cold start gives two loads: the first ad, then its replacement once the shown ad is
        // dismissed and dropped.
        waitFor("the cold-start ad", () -> loads() == 2);
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());

        for (int visit = 1; visit <= 2; visit++) {
            controller.pause().stop();
            // The clock is advanced one second because ProcessLifecycleOwner reports the stop only
            // after a short delay; only after that is the process state CREATED.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
            controller.restart().resume();
            // Visit 1 waits for 3 loads in all and visit 2 for 4, and each return logs the resume
            // message once.
            long expected = 2 + visit;
            waitFor("the ad of return " + visit, () -> loads() == expected);
            assertEquals(visit, logged("App resumed from background - show ad"));
        }
    }
}
