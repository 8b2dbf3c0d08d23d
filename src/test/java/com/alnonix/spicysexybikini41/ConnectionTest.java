/*
 * Exercises the connection checks of MainActivity and ImageShow. Each test starts and stops the
 * stub server itself or injects faults through AppTestSupport's security manager. A test first
 * goes offline and checks the no-internet screen and the Retry toast, then brings the server up or
 * clears the fault and checks that Retry loads the wallpapers or the image. stopServer clears any
 * fault and stops the server left in the server field.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Offline starts of MainActivity and ImageShow, Retry while offline and once the stub server
 * is up; a failed check, fetch or image load.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /**
     * Holds the last server a test started; it stays null if none was started, and stopServer
     * accepts null.
     */
    private Process server;

    @After
    public void stopServer() throws Exception {
        AppTestSupport.inject(null);
        AppTestSupport.stopServer(server);
    }

    private static ActivityController<ImageShow> openImageShow() {
        // ImageShow is opened directly at index 0 without the grid, so the test must first fill
        // Global with a loaded wallpaper list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageShow.class).putExtra("image_index", 0);
        return Robolectric.buildActivity(ImageShow.class, open).setup();
    }

    @Test
    public void retryBuildsTheScreenOnceOnline() throws Exception {
        // No server is running yet, so the launch is offline.
        MainActivity activity = AppTestSupport.launch();
        View noInternet = activity.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        // Once the server is up, the same Retry button must build the screen: 3 tabs and the
        // stub's wallpapers 1, 2, 3 and 5.
        server = AppTestSupport.startServer();
        activity.findViewById(R.id.check_internet_now).performClick();
        waitFor("the wallpapers", () -> noInternet.getVisibility() == View.GONE && Global.isloaded);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.simpleTabLayout)).getTabCount());
        assertEquals(List.of("1", "2", "3", "5"), WallpapersTest.ids((GridView) activity.findViewById(R.id.grid_view)));
    }

    @Test
    public void imageShowRetryLoadsTheWallpaperOnceOnline() throws Exception {
        // The grid is loaded online so Global holds the list, and the server is then stopped so
        // ImageShow opens offline.
        server = AppTestSupport.startServer();
        WallpapersTest.loadedGrid(AppTestSupport.launch());
        AppTestSupport.stopServer(server);

        ImageShow show = openImageShow().get();
        View noInternet = show.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);
        show.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet".equals(ShadowToast.getTextOfLatestToast()));

        server = AppTestSupport.startServer();
        show.findViewById(R.id.check_internet_now).performClick();
        // After Retry the shown wallpaper must be the 600 px tall image, with the no-internet
        // screen hidden.
        assertEquals(600, WallpapersTest.shownImage(show).getHeight());
        assertEquals(View.GONE, noInternet.getVisibility());
        show.onBackPressed();
        assertTrue(show.isFinishing());
    }

    @Test
    public void aFailedWallpaperFetchOffersRetryWhichFetchesAgain() throws Exception {
        server = AppTestSupport.startServer();
        // Refused connections fail the app's fetch while pings, as other processes, still reach
        // the server, so the check passes but the wallpaper fetch fails; the same no-internet
        // screen must appear and Global.isloaded stays false.
        AppTestSupport.inject(AppTestSupport.Fault.CONNECTIONS_REFUSED);
        MainActivity main = AppTestSupport.launch();
        View noInternet = main.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);
        assertFalse(Global.isloaded);

        // With the fault cleared, Retry must fetch again and fill the grid.
        AppTestSupport.inject(null);
        main.findViewById(R.id.check_internet_now).performClick();
        assertEquals(List.of("1", "2", "3", "5"), WallpapersTest.ids(WallpapersTest.loadedGrid(main)));
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    @Test
    public void anInterruptedCheckCountsAsOffline() throws Exception {
        List<Throwable> crashes = AppTestSupport.recordCrashes();
        server = AppTestSupport.startServer();
        WallpapersTest.loadedGrid(AppTestSupport.launch());

        ActivityController<ImageShow> controller = openImageShow();
        ImageShow show = controller.get();
        // The fault is set only after ImageShow opened online; pause and resume then rerun the
        // check, whose interrupted ping must count as offline without a crash.
        AppTestSupport.inject(AppTestSupport.Fault.PINGS_INTERRUPTED);
        controller.pause().resume();
        View noInternet = show.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), crashes);
        show.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void aWallpaperThatFailedToLoadIsNotSharedOrSet() throws Exception {
        server = AppTestSupport.startServer();
        WallpapersTest.loadedGrid(AppTestSupport.launch());
        // The app's requests are refused, so the wallpaper load fails; the wait ends when the
        // spinner is gone and input is taken again.
        AppTestSupport.inject(AppTestSupport.Fault.CONNECTIONS_REFUSED);
        ImageShow show = openImageShow().get();
        waitFor("the failed load", () -> show.findViewById(R.id.loading_in_image).getVisibility() == View.GONE && Global.can_do);

        // NONE keeps the security manager, so the ping from share is still noted for awaitPing,
        // whereas null would remove the manager.
        AppTestSupport.inject(AppTestSupport.Fault.NONE);
        show.findViewById(R.id.share_icon).performClick();
        AppTestSupport.awaitPing();
        // With no loaded image, Set must not open the bottom panel or start an activity, and
        // Global.can_do must stay true.
        show.findViewById(R.id.set).performClick();
        assertEquals(View.GONE, show.findViewById(R.id.bottom_panel_wall1).getVisibility());
        assertNull(shadowOf(show).getNextStartedActivity());
        assertTrue(Global.can_do);
    }
}
