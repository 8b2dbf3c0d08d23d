// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {
    private static final int ANCHORED_BANNER_HEIGHT = 50;
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_BANNER_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
