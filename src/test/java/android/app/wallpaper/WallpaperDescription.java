package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the SDK 35 jar lacks;
 * it is here only so that WallpaperManager loads in the tests.
 */
public final class WallpaperDescription {
}
