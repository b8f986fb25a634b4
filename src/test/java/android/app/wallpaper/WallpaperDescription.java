// Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in
// its method signatures, which the SDK 35 jar lacks, so WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * Public and final with no members, so it carries no state or behavior.
 */
public final class WallpaperDescription {
}
