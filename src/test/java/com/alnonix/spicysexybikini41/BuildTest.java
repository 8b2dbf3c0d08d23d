/*
 * Checks the generated view-binding classes and the offline start. The three activity layouts
 * inflate through their bindings, and bind names a removed required view by its resource name.
 * With no stub server started, launch shows the no-internet screen, and its exit button finishes
 * the activity and then calls System.exit.
 */
package com.alnonix.spicysexybikini41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;


import com.alnonix.spicysexybikini41.databinding.ActivityAdjustBinding;
import com.alnonix.spicysexybikini41.databinding.ActivityImageShowBinding;
import com.alnonix.spicysexybikini41.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    /**
     * The app theme is applied so that the layouts' themed widgets can inflate outside an
     * activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_WallpaperSingle));

    @Test
    public void layoutsBindTheirViews() {
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.getRoot(), main.main);
        assertEquals(R.id.grid_view, main.gridView.getId());
        ActivityImageShowBinding show = ActivityImageShowBinding.inflate(inflater);
        assertEquals(R.id.bottom_panel_wall2, show.bottomPanelWall2.getId());
        ActivityAdjustBinding adjust = ActivityAdjustBinding.inflate(inflater);
        assertEquals(R.id.effect_container, adjust.effectContainer.getId());
    }

    @Test
    public void aMissingViewIsNamed() {
        View root = inflater.inflate(R.layout.activity_image_show, null);
        // fav_icon is removed from a freshly inflated layout, so bind's lookup fails and its
        // message must name the full resource id.
        View fav = root.findViewById(R.id.fav_icon);
        ((ViewGroup) fav.getParent()).removeView(fav);
        NullPointerException e = assertThrows(NullPointerException.class, () -> ActivityImageShowBinding.bind(root));
        assertEquals("Missing required view with ID: com.alnonix.spicysexybikini41:id/fav_icon", e.getMessage());
    }

    @Test
    public void offlineStartShowsNoInternetAndExitFinishes() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        assertTrue(activity.getApplication() instanceof MyApp);
        View noInternet = activity.findViewById(R.id.no_internet_layout);
        AppTestSupport.waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);

        // blockExit turns System.exit into a SecurityException thrown out of performClick;
        // isFinishing being true afterwards shows that finish ran before the exit call. The
        // finally block removes the manager so later tests are unaffected.
        AppTestSupport.blockExit();
        try {
            assertThrows(SecurityException.class, () -> activity.findViewById(R.id.exit_app).performClick());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }
}
