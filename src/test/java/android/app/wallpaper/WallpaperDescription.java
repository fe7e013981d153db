package android.app.wallpaper;

/**
 * Robolectric 4.18.1's shadow of WallpaperManager names this API 36 class in its methods, and the
 * SDK 35 android-all lacks it: without this empty class WallpaperManager can't load in the host.
 */
public final class WallpaperDescription {
}
