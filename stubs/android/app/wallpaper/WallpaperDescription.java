package android.app.wallpaper;

/**
 * Stand-in for the host class of Android 16 that Robolectric's wallpaper shadow names; SDK 35
 * lacks it, and without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
