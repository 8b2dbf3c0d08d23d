/*
 * Checks Adjust's pixel effects under Robolectric's native graphics, so bitmaps hold real pixels.
 * Each check builds a fresh 3x2 sample from COLORS, runs one effect, then reads chosen pixels
 * through at and compares them with exact colours or with rules such as equal channels.
 */
package com.alnonix.spicysexybikini41;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules of Adjust's effects, which its previews and the applied image rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    /**
     * Row-major: index i sits at column i % 3, row i / 3, so the first three form the top row.
     */
    private static final int[] COLORS = {
        Color.rgb(90, 120, 150), Color.rgb(200, 40, 40), Color.WHITE,
        Color.BLACK, Color.rgb(4, 5, 0), Color.rgb(100, 200, 250),
    };

    /** A 3x2 bitmap of COLORS, wider than high so that swapped x and y show. */
    private static Bitmap sample() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < COLORS.length; i++) {
            bitmap.setPixel(i % 3, i / 3, COLORS[i]);
        }
        return bitmap;
    }

    /**
     * Uses the same index mapping as sample, so at(bitmap, i) is the pixel first set to COLORS[i].
     */
    private static int at(Bitmap bitmap, int i) {
        return bitmap.getPixel(i % 3, i / 3);
    }

    @Test
    public void grayscaleAndSepia() {
        Adjust adjust = new Adjust();
        Bitmap gray = adjust.toGrayscale(sample());
        for (int i = 0; i < COLORS.length; i++) {
            int p = at(gray, i);
            assertEquals(Color.red(p), Color.green(p));
            assertEquals(Color.green(p), Color.blue(p));
        }
        // Pure red 200 must not stay 200, so copying the red channel into all three would fail.
        assertNotEquals(Color.red(at(gray, 1)), 200);

        Bitmap sepia = adjust.toSepia(sample());
        assertEquals(Color.rgb(160, 140, 120), at(sepia, 0));
        assertEquals(Color.rgb(133, 113, 93), at(sepia, 1));
        assertEquals(Color.WHITE, at(sepia, 2));
        assertEquals(Color.rgb(40, 20, 0), at(sepia, 3));
        assertEquals(Color.rgb(223, 203, 183), at(sepia, 5));
    }

    @Test
    public void channelArithmetic() {
        // Each channel becomes 255 minus itself: (90, 120, 150) gives (165, 135, 105), and white
        // gives black.
        Bitmap inverted = Adjust.doInvert(sample());
        assertEquals(Color.rgb(165, 135, 105), at(inverted, 0));
        assertEquals(Color.BLACK, at(inverted, 2));

        // The offset is added to each channel and clamped to 0..255: 250 + 60 stops at 255, black
        // rises to 60, and with -60 the pixel (4, 5, 0) drops to black.
        Bitmap brighter = Adjust.doBrightness(sample(), 60);
        assertEquals(Color.rgb(160, 255, 255), at(brighter, 5));
        assertEquals(Color.rgb(60, 60, 60), at(brighter, 3));
        Bitmap darker = Adjust.doBrightness(sample(), -60);
        assertEquals(Color.rgb(30, 60, 90), at(darker, 0));
        assertEquals(Color.BLACK, at(darker, 4));

        // The factor is 1.5 for the 50 percent that Adjust passes, capped at 255.
        assertEquals(Color.rgb(135, 120, 150), at(Adjust.boost(sample(), 1, 50), 0));
        // Channel 2 scales green, 120 * 1.5 = 180; channel 3 scales blue, 150 to 225.
        assertEquals(Color.rgb(90, 180, 150), at(Adjust.boost(sample(), 2, 50), 0));
        assertEquals(Color.rgb(90, 120, 225), at(Adjust.boost(sample(), 3, 50), 0));
        // Green 200 * 1.5 = 300 is capped at 255; red and blue stay. Channel 7 leaves the pixel as
        // it was.
        assertEquals(Color.rgb(100, 255, 250), at(Adjust.boost(sample(), 2, 50), 5));
        assertEquals(Color.rgb(90, 120, 150), at(Adjust.boost(sample(), 7, 50), 0));
    }

    @Test
    public void bitMasks() {
        // Each channel is ANDed with the given colour, so white yields that colour and black stays
        // black.
        Bitmap shaded = Adjust.applyShadingFilter(sample(), Color.rgb(64, 244, 208));
        assertEquals(Color.rgb(64, 244, 208), at(shaded, 2));
        assertEquals(Color.rgb(200 & 64, 40 & 244, 40 & 208), at(shaded, 1));
        assertEquals(Color.BLACK, at(shaded, 3));

        Bitmap flea = Adjust.applyFleaEffect(sample());
        for (int i = 0; i < COLORS.length; i++) {
            // For each sample pixel the result keeps every bit the original had set and is fully
            // opaque.
            assertEquals(COLORS[i], at(flea, i) & COLORS[i]);
            assertEquals(255, Color.alpha(at(flea, i)));
        }

        // Scaling saturation by 1 and ORing the same colour back keeps every pixel.
        Bitmap saturated = Adjust.applySaturationFilter(sample(), 1);
        for (int i = 0; i < COLORS.length; i++) {
            assertEquals(COLORS[i], at(saturated, i));
        }
    }

    @Test
    public void snowWhitensOnlyPixelsAboveItsThreshold() {
        // Twenty runs, so a result that differs between calls gets many chances to break the
        // rules.
        for (int run = 0; run < 20; run++) {
            Bitmap snow = Adjust.applySnowEffect(sample());
            // The output is RGB_565; white and black must come through exactly, while the dark (4,
            // 5, 0) must not turn white.
            assertEquals(Bitmap.Config.RGB_565, snow.getConfig());
            assertEquals(Color.WHITE, at(snow, 2));
            assertEquals(Color.BLACK, at(snow, 3));
            assertNotEquals(Color.WHITE, at(snow, 4));
        }
    }
}
