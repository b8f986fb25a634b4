/*
 * Tints a menu item's icon with one color; a null item, or an item without an icon, is left
 * untouched.
 */
package net.mivorio.dev608332.app606497;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable menuIcon = menuItem.getIcon();
            if (menuIcon != null) {
                menuIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(menuIcon);
                // Wrapping and mutating give the icon its own state, so the tint does not reach
                // other drawables built from the same source. The wrapped icon is set back because
                // the item still holds the unwrapped one.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(menuIcon.mutate(), color);
                menuItem.setIcon(menuIcon);
            }
        }
    }
}
