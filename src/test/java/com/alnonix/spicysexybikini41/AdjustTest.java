/*
 * Drives the Adjust screen under Robolectric against the stub server, reached the way a user
 * reaches it: the main grid, then ImageShow and its set panel, then the intent that ImageShow
 * starts. openAdjust builds Adjust from that captured intent. Each test then clicks Adjust's views
 * through the private click helper, which first waits on the shared Global.can_do flag. Effect
 * results are read from the adjust_bg background bitmap and compared with
 * Global.adjust_image_orig. restoreThePings removes any fault that a test injected.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Adjust opened from ImageShow's set panel: effects, view mode, and its done screen's set, use as
 * and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustTest {
    /**
     * One stub server process serves every test in the class; it starts before the first test and
     * stops after the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.serverRule();

    private ActivityController<Adjust> controller;
    private Adjust adjust;

    /** Opens wallpaper 1 (red) and its Adjust screen the way the app does. */
    @Before
    public void openAdjust() throws Exception {
        // launch resets Global and the Picasso singleton as in a new process, so state left by an
        // earlier test cannot leak into this one.
        MainActivity main = AppTestSupport.launch();
        GridView grid = WallpapersTest.loadedGrid(main);
        ImageShow show = WallpapersTest.openFromGrid(main, grid, 0);
        ImageShowTest.openPanel(show, R.id.bottom_panel_wall1);
        ImageShowTest.click(show, R.id.adjustb);
        // peekNextStartedActivity leaves the intent queued, so the wait ends as soon as ImageShow
        // has started something, and getNextStartedActivity then takes that intent.
        waitFor("Adjust", () -> shadowOf(show).peekNextStartedActivity() != null);
        Intent open = shadowOf(show).getNextStartedActivity();
        assertEquals(Adjust.class.getName(), open.getComponent().getClassName());
        // setup() takes Adjust through create, start, post-create, resume and visible, using the
        // same extras that ImageShow put in the intent.
        controller = Robolectric.buildActivity(Adjust.class, open).setup();
        adjust = controller.get();
    }

    @After
    public void restoreThePings() {
        // Passing null removes the security manager and clears the noted ping threads, so a fault
        // set by anInterruptedCheckCountsAsOffline does not reach later tests.
        AppTestSupport.inject(null);
    }

    private void click(int id) {
        // A click made while Global.can_do is false could land while Adjust is not taking input,
        // so every click waits for the flag first.
        waitFor("input to be taken", () -> Global.can_do);
        adjust.findViewById(id).performClick();
    }

    private Bitmap background() {
        // The cast makes the test fail with ClassCastException if Adjust ever shows the image as
        // something other than a BitmapDrawable.
        return ((BitmapDrawable) adjust.findViewById(R.id.adjust_bg).getBackground()).getBitmap();
    }

    private int visibility(int id) {
        return adjust.findViewById(id).getVisibility();
    }

    @Test
    public void anEffectTileAppliesToTheFullImageAndDiscardUndoesIt() {
        Bitmap original = Global.adjust_image_orig;
        // Before any effect, the background is the very same Bitmap object as
        // Global.adjust_image_orig, so identity is checked, not pixels.
        assertSame(original, background());
        click(R.id.effect_icon);
        waitFor("the effect panel", () -> visibility(R.id.effect_bottm_panel) == View.VISIBLE && Global.can_do);
        LinearLayout tiles = adjust.findViewById(R.id.effect_container);
        assertEquals(16, tiles.getChildCount());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each of the 16 children holds a group whose first child is the preview ImageView;
            // every preview must be 400 px wide.
            ViewGroup tile = (ViewGroup) ((ViewGroup) tiles.getChildAt(i)).getChildAt(0);
            Bitmap preview = ((BitmapDrawable) ((ImageView) tile.getChildAt(0)).getDrawable()).getBitmap();
            assertEquals(400, preview.getWidth());
        }

        tiles.getChildAt(0).performClick();
        waitFor("the gray image", () -> visibility(R.id.discard) == View.VISIBLE && Global.can_do);
        Bitmap gray = background();
        // Tile 0 gives gray: pixel (10,10) has equal red, green and blue and differs from the
        // original, while the width still equals the original's, so the effect ran on the full
        // image and not on a preview.
        assertEquals(original.getWidth(), gray.getWidth());
        int pixel = gray.getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertNotEquals(original.getPixel(10, 10), pixel);
        Drawable applied = adjust.findViewById(R.id.adjust_bg).getBackground();
        // Clicking the active tile again must keep the very same Drawable, so reapplying the
        // current effect replaces nothing.
        tiles.getChildAt(0).performClick();
        assertSame(applied, adjust.findViewById(R.id.adjust_bg).getBackground());

        tiles.getChildAt(3).performClick();
        // Tile 3 replaces the gray result; the wait polls until pixel (10,10) has exactly this
        // colour.
        waitFor("the inverted image", () -> background().getPixel(10, 10) == Color.rgb(55, 215, 215));

        click(R.id.discard);
        // Discard brings back the original object itself and hides its own button.
        assertSame(original, background());
        assertEquals(View.GONE, visibility(R.id.discard));
        click(R.id.effect_out_panel);
        // The close is awaited rather than asserted at once, so it may complete on later looper
        // tasks.
        waitFor("the panel to close", () -> visibility(R.id.effect_bottm_panel) == View.GONE);
    }

    @Test
    public void anInterruptedCheckCountsAsOffline() {
        // The default handler is replaced, so an exception on the check's worker thread is
        // collected here rather than lost.
        List<Throwable> crashes = AppTestSupport.recordCrashes();
        AppTestSupport.inject(AppTestSupport.Fault.PINGS_INTERRUPTED);
        // With pings interrupted, pause and resume rerun the connection check, whose wait ends in
        // InterruptedException; Adjust must treat that as offline without crashing.
        controller.pause().resume();
        waitFor("the no-internet screen", () -> visibility(R.id.no_internet_layout) == View.VISIBLE);
        assertEquals(List.of(), crashes);
        // Retry while the fault is still set must give the toast again and still record no crash.
        adjust.findViewById(R.id.check_internet_now).performClick();
        waitFor("the toast", () -> "still there is no internet e".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theEyeTogglesViewMode() {
        click(R.id.view_icon);
        assertEquals(View.GONE, visibility(R.id.adjust_bottom_panel1));
        assertEquals(View.GONE, visibility(R.id.back_icon));
        assertEquals(R.drawable.eye_c_icon, shadowOf(((ImageView) adjust.findViewById(R.id.view_icon)).getDrawable()).getCreatedFromResId());
        // A ColorDrawable alpha of 0 means the top panel is fully transparent in view mode; the
        // second click restores the panels and the plain eye icon.
        assertEquals(0, ((ColorDrawable) adjust.findViewById(R.id.adjust_top_panel1).getBackground()).getAlpha());
        click(R.id.view_icon);
        assertEquals(View.VISIBLE, visibility(R.id.adjust_bottom_panel1));
        assertEquals(View.VISIBLE, visibility(R.id.back_icon));
        assertEquals(R.drawable.eye_icon, shadowOf(((ImageView) adjust.findViewById(R.id.view_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theDoneScreenSetsUsesAndSharesTheEditedImage() throws Exception {
        click(R.id.effect_icon);
        waitFor("the effect panel", () -> Global.can_do);
        ((LinearLayout) adjust.findViewById(R.id.effect_container)).getChildAt(3).performClick();
        waitFor("the inverted image", () -> visibility(R.id.discard) == View.VISIBLE && Global.can_do);
        Bitmap edited = background();

        // Done hides the editing panels behind image_done_screen, and back_from_done must bring
        // them back.
        click(R.id.done_adjust_b);
        assertEquals(View.VISIBLE, visibility(R.id.image_done_screen));
        assertEquals(View.GONE, visibility(R.id.adjust_top_panel1));
        click(R.id.back_from_done_icon);
        waitFor("the editing panels", () -> visibility(R.id.adjust_top_panel1) == View.VISIBLE
                && visibility(R.id.image_done_screen) == View.GONE);

        WallpaperManager wallpapers = WallpaperManager.getInstance(adjust);
        // A 1x1 bitmap is written to both targets before each case, so any target a case leaves
        // alone still holds it and cannot pass because of the previous case.
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Each row pairs a set-screen button with the wallpaper flags it must write; 0 for
        // close_set_on_done means nothing is written.
        int[][] cases = {
            {R.id.done_set_home, WallpaperManager.FLAG_SYSTEM},
            {R.id.done_set_lock, WallpaperManager.FLAG_LOCK},
            {R.id.done_set_both, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK},
            {R.id.close_set_on_done, 0},
        };
        // Done is opened once; all four cases run from the done screen, and each one reopens the
        // set screen.
        click(R.id.done_adjust_b);
        for (int[] c : cases) {
            wallpapers.setBitmap(before, null, false, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            click(R.id.set_done_wallpaper);
            assertEquals(View.VISIBLE, visibility(R.id.image_done_screen2));
            // The set screen has its own input flag, Global.can_set, separate from can_do.
            waitFor("the set screen's input", () -> Global.can_set);
            adjust.findViewById(c[0]).performClick();
            waitFor("the set screen to close", () -> visibility(R.id.image_done_screen2) == View.GONE);
            // The notice appears only when something was set.
            assertEquals(c[1] != 0 ? View.VISIBLE : View.GONE, visibility(R.id.notify_container));
            for (int which : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                // Each target expects edited exactly when its flag is in the row; for example
                // done_set_lock (FLAG_LOCK) leaves the system wallpaper as before and the lock
                // wallpaper as edited.
                assertTrue(shadowOf(wallpapers).getBitmap(which).sameAs((c[1] & which) != 0 ? edited : before));
            }
            // waitFor advances the looper clock 20 ms per round, so the 4-second delay passes in
            // about 200 rounds.
            waitFor("the notice to go after 4 seconds", () -> visibility(R.id.notify_container) == View.GONE);
        }

        // Use as must yield an ACTION_ATTACH_DATA intent whose data is a MediaStore uri; share
        // must yield an ACTION_SEND intent carrying one as EXTRA_STREAM.
        click(R.id.use_wallpaper);
        Intent attach = ImageShowTest.chosen(adjust, Intent.ACTION_ATTACH_DATA);
        ImageShowTest.assertMediaStoreUri(attach.getData());
        click(R.id.share_done_wallpaper);
        Intent send = ImageShowTest.chosen(adjust, Intent.ACTION_SEND);
        ImageShowTest.assertMediaStoreUri(send.getParcelableExtra(Intent.EXTRA_STREAM));
        click(R.id.back_icon);
        assertTrue(adjust.isFinishing());
    }
}
