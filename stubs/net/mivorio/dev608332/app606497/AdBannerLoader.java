// Stand-in for the ad network's banner loader. It loads and shows no ads: every ad layout the
// app hands it stays empty.
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBannerLoader {
    public static void init() {
    }

    public static void show(Activity activity, LinearLayout layout) {
    }

    public static void loadBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
    }

    public static void refresh() {
    }

    public static void resume() {
    }
}
