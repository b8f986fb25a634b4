/*
 * Answers two screen questions from a Context's current resources, reading them fresh on each
 * call: whether the configuration's smallest width reaches the tablet threshold, and the display
 * width in pixels from its metrics.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;

final class DisplayUtils {
    /**
     * A tablet's smallest screen width is 600dp or more.
     */
    static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * In pixels.
     */
    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
