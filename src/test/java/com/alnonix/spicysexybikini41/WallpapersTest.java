/*
 * Runs MainActivity against the stub server at the default 320x470 screen and at a tall one. It
 * checks the chosen ratio, the sized loading background and placeholder, the grid's ids and reward
 * badges, the favourites and other-apps tabs, and the hand-off to ImageShow. loadedGrid, ids,
 * openFromGrid and shownImage are shared with ImageShowTest, which opens its screens through them.
 * Loading finishes later, so each check first waits on a Global flag or a view's state instead of
 * reading at once.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With the stub server up: the ratio, the grid, its tabs, and opening a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.serverRule();

    static GridView loadedGrid(MainActivity activity) {
        View loading = activity.findViewById(R.id.loading_layout);
        // Both are needed: Global.isloaded says the data arrived, and the gone loading layout says
        // the screen has switched away from it.
        waitFor("the wallpapers", () -> Global.isloaded && loading.getVisibility() == View.GONE);
        return activity.findViewById(R.id.grid_view);
    }

    static List<String> ids(GridView grid) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each adapter item is a map whose "id" entry is the wallpaper id; toString gives text
            // whether it holds a number or a string.
            ids.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("id").toString());
        }
        return ids;
    }

    /** The ids whose cell carries the reward badge beside the thumbnail. */
    private static List<String> badged(GridView grid) {
        List<String> badged = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A cell holds the thumbnail alone or the thumbnail and the reward badge, so two
            // children mark a locked wallpaper.
            if (((ViewGroup) adapter.getView(i, null, grid)).getChildCount() == 2) {
                badged.add(ids(grid).get(i));
            }
        }
        return badged;
    }

    @Test
    public void onlineStartShowsTheWallpapersOfTheScreenRatio() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        GridView grid = loadedGrid(activity);
        // At 320x470 the app picks "4/3", and the ratio decides which ids are listed.
        assertEquals("4/3", Global.selected_ratio);
        // The loading screen showed bg2 (120x160) cut to the 320x470 screen: 320*160/470 wide.
        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.loading_layout).getBackground()).getBitmap();
        assertEquals(108, background.getWidth());
        assertEquals(160, background.getHeight());
        // The cells' placeholder is placeholder2 (60x80) cut the same way.
        assertEquals(54, Global.placeholder.getWidth());
        assertEquals(80, Global.placeholder.getHeight());
        assertEquals(List.of("1", "2", "3", "5"), ids(grid));
        // Only id 2 is locked at this ratio.
        assertEquals(List.of("2"), badged(grid));
        ImageView thumb = (ImageView) ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0);
        // Thumbnails arrive later, so this waits until the cell shows a 60-pixel-wide bitmap
        // rather than the 54-wide placeholder.
        waitFor("the thumbnail", () -> {
            Drawable d = thumb.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 60;
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTallScreenPicksTheSixteenByNineRows() throws Exception {
        GridView grid = loadedGrid(AppTestSupport.launch());
        // A 360x800 screen picks "16/9", whose rows list id 4 in place of 3 and lock both 2 and 4.
        assertEquals("16/9", Global.selected_ratio);
        assertEquals(List.of("1", "2", "4", "5"), ids(grid));
        assertEquals(List.of("2", "4"), badged(grid));
    }

    @Test
    public void favoriteTabShowsTheStoredFavorites() throws Exception {
        Set<String> fav = new HashSet<>(List.of("3", "5", "9"));
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putStringSet("fav", fav).commit();
        MainActivity activity = AppTestSupport.launch();
        GridView grid = loadedGrid(activity);
        TabLayout tabs = activity.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        // Id 9 is not among the loaded wallpapers and is left out; the others follow the grid's
        // order.
        assertEquals(List.of("3", "5"), ids(grid));
        tabs.getTabAt(0).select();
        assertEquals(List.of("1", "2", "3", "5"), ids(grid));
    }

    @Test
    public void otherAppsOpenTheirStorePage() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        GridView grid = loadedGrid(activity);
        waitFor("the other apps", () -> Global.is_other_apps_loaded);
        ((TabLayout) activity.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        // The other-apps tab switches the grid to two columns holding the three listed apps.
        waitFor("two columns", () -> grid.getNumColumns() == 2);
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Sunset Wallpapers", ((TextView) ((ViewGroup) first).getChildAt(1)).getText().toString());

        first.performClick();
        waitFor("the store intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The tap opens the store page with the app's package as the id.
        assertEquals("market://details?id=com.example.sunset", store.getDataString());

        grid.getAdapter().getView(2, null, grid).performClick();
        View noInternet = activity.findViewById(R.id.no_internet_layout);
        // The third app's tap shows the no-internet screen instead of a store page.
        waitFor("the no-internet screen", () -> noInternet.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGridTapOpensTheCroppedWallpaper() throws Exception {
        MainActivity activity = AppTestSupport.launch();
        GridView grid = loadedGrid(activity);
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor("ImageShow", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShow.class.getName(), open.getComponent().getClassName());
        // The intent carries the grid position as image_index, here 0.
        assertEquals(0, open.getIntExtra("image_index", -1));

        ImageShow show = Robolectric.buildActivity(ImageShow.class, open).setup().get();
        // Back is ignored until the image is shown; shownImage waits for that moment through
        // is_back_allowed.
        show.onBackPressed();
        assertFalse("Back waits for the image", show.isFinishing());
        Bitmap shown = shownImage(show);
        // wall1.png is 600x600; the 320x470 screen keeps its height and 320*600/470 of its width.
        assertEquals(408, shown.getWidth());
        assertEquals(600, shown.getHeight());
        // The crop keeps wall1's own colours.
        assertEquals(Color.rgb(200, 40, 40), shown.getPixel(10, 10));
        show.onBackPressed();
        assertTrue(show.isFinishing());
    }

    /** Taps the grid's cell at this index and opens ImageShow with the intent it sends, image shown. */
    static ImageShow openFromGrid(MainActivity main, GridView grid, int index) {
        grid.getAdapter().getView(index, null, grid).performClick();
        waitFor("ImageShow", () -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so the next tap's intent is the one found
        // next; setup takes the screen through create, start and resume.
        ImageShow show = Robolectric.buildActivity(ImageShow.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shownImage(show);
        return show;
    }

    static Bitmap shownImage(ImageShow show) {
        ImageView image = show.findViewById(R.id.mainshowimage);
        // is_back_allowed turns true once the image is on screen, so its drawable is then the
        // wallpaper bitmap.
        waitFor("the wallpaper", () -> show.is_back_allowed);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}
