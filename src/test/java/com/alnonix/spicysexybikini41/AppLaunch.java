/*
 * Starts the stub server, runs the launcher activity under Robolectric and waits until every grid
 * thumbnail has replaced the placeholder. It then prints a text outline of the screen and saves
 * the window as a PNG. The server is stopped in a finally block even when a step fails.
 */
package com.alnonix.spicysexybikini41;

import static com.alnonix.spicysexybikini41.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): the stub server, then the app in its host, Robolectric, as Android
 * starts it. It prints what the screen shows and writes target/screen.png. Not one of the tests:
 * its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {
    @Test
    public void start() throws Exception {
        Process server = AppTestSupport.startServer();
        try {
            MainActivity activity = AppTestSupport.launch();
            GridView grid = WallpapersTest.loadedGrid(activity);
            // Every adapter item must have a child view and none may still show
            // Global.placeholder; only then do the grid child indexes match the adapter indexes
            // used below.
            waitFor("the thumbnails", () -> grid.getChildCount() == grid.getAdapter().getCount() && thumbnailsShown(grid));
            // Picasso fades each thumbnail in over 200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            TabLayout tabs = activity.findViewById(R.id.simpleTabLayout);
            // Tabs are listed in order, and the selected one is shown in brackets.
            StringBuilder screen = new StringBuilder("Screen ratio " + Global.selected_ratio + "\nTabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                screen.append(tab.isSelected() ? " [" + tab.getText() + "]" : " " + tab.getText());
            }
            screen.append("\nGrid (").append(grid.getNumColumns()).append(" columns):");
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Map<?, ?> row = (Map<?, ?>) grid.getAdapter().getItem(i);
                // A cell with two children is reported as locked with a reward badge; a cell with
                // one child is a plain thumbnail.
                boolean badge = ((ViewGroup) grid.getChildAt(i)).getChildCount() == 2;
                screen.append("\n  wallpaper ").append(row.get("id"))
                        .append(badge ? " (locked: reward badge)" : "");
            }
            System.out.println(screen);

            // The decor view is drawn at its laid-out size into an ARGB bitmap; the NATIVE
            // graphics mode makes the drawing produce real pixels.
            View root = activity.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory; for PNG the quality value 100 has no
            // effect, since the format is lossless.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            AppTestSupport.stopServer(server);
        }
    }

    /**
     * Returns false if any cell's image is not a BitmapDrawable or is the placeholder bitmap
     * itself, compared by identity; an empty grid gives true.
     */
    private static boolean thumbnailsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            Drawable d = ((ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getDrawable();
            if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == Global.placeholder) {
                return false;
            }
        }
        return true;
    }
}
