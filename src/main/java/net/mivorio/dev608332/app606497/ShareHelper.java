/*
 * Answers two checks that always return false, and opens the system wallpaper picker from any
 * activity.
 */
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.content.Intent;

final class ShareHelper {
    /**
     * The API level alone decides whether setAsWallpaper uses the "Set as" chooser.
     */
    static boolean useChooser() {
        return false;
    }

    static boolean hasFallback() {
        return false;
    }

    /**
     * Opens the system wallpaper picker.
     */
    static void openFallback(Activity activity) {
        // Sends the bare action with no data or chooser; the system picks which app handles it.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
