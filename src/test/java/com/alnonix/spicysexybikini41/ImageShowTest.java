/*
 * Drives ImageShow as a user would: a wallpaper is opened from MainActivity's grid against the
 * stub server, then favourites, sharing, the set panel, the reward lock and the storage permission
 * are checked. The helpers wait on the app's Global flags before each tap, because loading, panels
 * and ads finish later on the main looper. Results are read back from shared preferences,
 * Robolectric's record of started intents, the wallpaper manager and toasts. open launches
 * MainActivity once per test and reuses it for each screen that test opens.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What ImageShow does with a wallpaper opened from the grid. */
@RunWith(RobolectricTestRunner.class)
public class ImageShowTest {
    /**
     * As a class rule, the server is set up once before this class's tests and torn down after
     * them.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.serverRule();

    /**
     * Null until the first open in a test; JUnit makes a new instance for each test, so each test
     * launches its own MainActivity.
     */
    private MainActivity main;
    private GridView grid;

    /** Opens the grid's wallpaper at this index (4/3 screen: ids 1, 2, 3, 5; 2 is locked). */
    private ImageShow open(int index) throws Exception {
        if (main == null) {
            main = AppTestSupport.launch();
            grid = WallpapersTest.loadedGrid(main);
        }
        // The index is a grid position, not an id: index 0 is id 1 and index 1 is id 2, the locked
        // one.
        return WallpapersTest.openFromGrid(main, grid, index);
    }

    /**
     * The same "settings" file in which the screen stores favourites under "fav" and unlocks such
     * as "wall2".
     */
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static int imageResource(ImageView view) {
        // Robolectric records which drawable resource the image was set from, which tells the
        // empty heart from the filled one.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void click(ImageShow show, int id) {
        // Taps only once Global.can_do is true, the flag this wait names as input being taken.
        waitFor("input to be taken", () -> Global.can_do);
        show.findViewById(id).performClick();
    }

    static void openPanel(ImageShow show, int panel) {
        click(show, R.id.set);
        // The panel must be visible and Global.can_do true again before the caller clicks one of
        // its buttons.
        waitFor("the panel", () -> show.findViewById(panel).getVisibility() == View.VISIBLE && Global.can_do);
    }

    /** A tap above the open panel closes it. */
    private static void closePanel(ImageShow show) {
        click(show, R.id.top_panel);
        waitFor("the panel to close", () -> !Global.ispanelopened && Global.can_do);
    }

    /** The intent inside the chooser that the screen started. */
    static Intent chosen(Activity show, String action) {
        ShadowActivity shadow = shadowOf(show);
        // The chooser can start after a posted step, so this waits instead of reading at once.
        waitFor("the chooser", () -> shadow.peekNextStartedActivity() != null);
        // Unlike peek, this removes the intent from Robolectric's queue, so a later call sees only
        // later starts.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share or attach intent travels inside the chooser as EXTRA_INTENT.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    static void assertMediaStoreUri(Uri uri) {
        // Only scheme and authority are checked: a MediaStore item has scheme content and
        // authority media, whatever its path.
        assertEquals("content", uri.getScheme());
        assertEquals("media", uri.getAuthority());
    }

    @Test
    public void theHeartTogglesTheFavoriteAndTheTabFollows() throws Exception {
        ImageShow show = open(0);
        ImageView heart = show.findViewById(R.id.fav_icon);
        assertEquals(R.drawable.heart_empty, imageResource(heart));
        click(show, R.id.fav_icon);
        // One tap stores the set {"1"} and swaps the heart to the filled one.
        assertEquals(Set.of("1"), settings(show).getStringSet("fav", null));
        assertEquals(R.drawable.heart_filled, imageResource(heart));
        TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        // The favourites tab lists exactly the stored ids.
        assertEquals(List.of("1"), WallpapersTest.ids(grid));

        click(show, R.id.fav_icon);
        // The second tap removes the id, leaving an empty set rather than no key.
        assertEquals(Set.of(), settings(show).getStringSet("fav", null));
        assertEquals(R.drawable.heart_empty, imageResource(heart));
        // Tab 1 is still selected, and selecting a selected tab only reports a reselect, so going
        // through tab 0 makes the favourites list be asked for afresh.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        assertEquals(List.of(), WallpapersTest.ids(grid));
    }

    @Test
    public void shareSendsTheImageFromMediaStore() throws Exception {
        ImageShow show = open(0);
        click(show, R.id.share_icon);
        Intent send = chosen(show, Intent.ACTION_SEND);
        assertMediaStoreUri(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theSetPanelSetsHomeLockAndBoth() throws Exception {
        ImageShow show = open(0);
        Bitmap shown = WallpapersTest.shownImage(show);
        WallpaperManager wallpapers = WallpaperManager.getInstance(show);
        int[][] cases = {
            {R.id.setwallpaperb, WallpaperManager.FLAG_SYSTEM},
            {R.id.setlockscreenb, WallpaperManager.FLAG_LOCK},
            {R.id.setbothb, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK},
        };
        View notice = show.findViewById(R.id.notify_container);
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (int[] c : cases) {
            // Before each case both screens are reset to the 1x1 bitmap, so a screen the button
            // should leave alone still shows it.
            wallpapers.setBitmap(before, null, false, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            openPanel(show, R.id.bottom_panel_wall1);
            click(show, c[0]);
            waitFor("the notice", () -> notice.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, show.findViewById(R.id.bottom_panel_wall1).getVisibility());
            // The shown image is expected only on screens the case's flags name: for
            // setlockscreenb, FLAG_LOCK, home keeps the 1x1 bitmap and the lock screen gets the
            // image.
            for (int which : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                Bitmap set = shadowOf(wallpapers).getBitmap(which);
                assertTrue(set.sameAs((c[1] & which) != 0 ? shown : before));
            }
            // Waiting here also keeps the next case from seeing this case's notice still up.
            waitFor("the notice to go after 4 seconds", () -> notice.getVisibility() == View.GONE);
        }
    }

    @Test
    public void useImageAsAttachesTheImage() throws Exception {
        ImageShow show = open(0);
        openPanel(show, R.id.bottom_panel_wall1);
        click(show, R.id.useimageb);
        Intent attach = chosen(show, Intent.ACTION_ATTACH_DATA);
        // The attach intent labels its data as any image type.
        assertEquals("image/*", attach.getType());
        assertMediaStoreUri(attach.getData());
        waitFor("the panel to close", () -> show.findViewById(R.id.bottom_panel_wall1).getVisibility() == View.GONE);
    }

    @Test
    public void aLockedWallpaperIsUnlockedOnlyByTheReward() throws Exception {
        ImageShow show = open(1);
        // The locked wallpaper shows its reward icon, and the set button opens the ad panel
        // instead of the set panel.
        assertEquals(View.VISIBLE, show.findViewById(R.id.rewardad_icon).getVisibility());
        openPanel(show, R.id.bottom_panel_wall2);
        // This ad plays without a reward, which must leave no "wall2" key.
        click(show, R.id.show_ad_button);
        waitFor("the ad", () -> Global.can_do);
        assertFalse("watching alone unlocks nothing", settings(show).contains("wall2"));
        // Pressed again at once, the button reports no ad by toast.
        click(show, R.id.show_ad_button);
        waitFor("the toast", () -> "there is no ads right now, try again later".equals(ShadowToast.getTextOfLatestToast()));
        closePanel(show);

        RewardedAd.setUserEarnsReward(true);
        ImageShow again = open(1);
        openPanel(again, R.id.bottom_panel_wall2);
        click(again, R.id.show_ad_button);
        // The reward stores wall2 = 1, then the ad panel gives way to the set panel.
        waitFor("the unlock", () -> settings(again).getInt("wall2", 0) == 1);
        waitFor("the set panel", () -> again.findViewById(R.id.bottom_panel_wall1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.bottom_panel_wall2).getVisibility());
        closePanel(again);

        ImageShow unlocked = open(1);
        // A fresh screen reads the unlock: no reward icon, and the set button opens the normal
        // panel.
        assertEquals(View.GONE, unlocked.findViewById(R.id.rewardad_icon).getVisibility());
        openPanel(unlocked, R.id.bottom_panel_wall1);
    }

    @Test
    public void theStoragePermissionIsAskedAndItsAnswerKept() throws Exception {
        ImageShow show = open(0);
        // Cleared so the call starts from the not-granted state and shows its explanation dialog.
        Global.is_per_granted = false;
        show.requestExternalPermission();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We Need Permission", shadowOf(dialog).getTitle().toString());
        // Accepting the dialog leads to a request with code 1 for write and read storage.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> shadowOf(show).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(show).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The answers are handed straight to the callback: both denied leave the flag false and
        // show the toast, both granted set it.
        show.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(Global.is_per_granted);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        show.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Global.is_per_granted);
    }
}
