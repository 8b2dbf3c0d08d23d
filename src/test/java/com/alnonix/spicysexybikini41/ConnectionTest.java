package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/** Job 1: offline starts of MainActivity and ImageShow, Retry while offline and once the stub server is up. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private Process server;

    @After
    public void stopServer() throws Exception {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void retryBuildsTheScreenOnceOnline() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        View noInternet = activity.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        server = AppTestSupport.startServer();
        activity.findViewById(R.id.check_internet_now).performClick();
        waitFor("the wallpapers", () -> noInternet.getVisibility() == View.GONE && Global.isloaded);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.simpleTabLayout)).getTabCount());
        assertEquals(List.of("1", "2", "3", "5"), WallpapersTest.ids((GridView) activity.findViewById(R.id.grid_view)));
    }

    @Test
    public void imageShowRetryLoadsTheWallpaperOnceOnline() throws Exception {
        server = AppTestSupport.startServer();
        WallpapersTest.loadedGrid(AppTestSupport.launch());
        AppTestSupport.stopServer(server);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageShow.class).putExtra("image_index", 0);
        ImageShow show = Robolectric.buildActivity(ImageShow.class, open).setup().get();
        View noInternet = show.findViewById(R.id.no_internet_layout);
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);
        show.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet".equals(ShadowToast.getTextOfLatestToast()));

        server = AppTestSupport.startServer();
        show.findViewById(R.id.check_internet_now).performClick();
        assertEquals(600, WallpapersTest.shownImage(show).getHeight());
        assertEquals(View.GONE, noInternet.getVisibility());
        show.onBackPressed();
        assertTrue(show.isFinishing());
    }
}
