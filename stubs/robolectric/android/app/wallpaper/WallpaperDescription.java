// Stand-in for a class of Android SDK 36, on the test class path only. Robolectric 4.18.1's
// ShadowWallpaperManager names it in its method signatures, and android-all 15 (SDK 35) lacks it,
// so without it WallpaperManager fails with NoClassDefFoundError under Robolectric. On SDK 35
// nothing creates one.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {}
}
