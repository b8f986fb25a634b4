/*
 * Static handlers for options items, each returning true so the caller treats the item as
 * consumed.
 */
package net.mivorio.dev608332.app606497;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class MenuActions {
    /**
     * Returns to the home screen, entry 0 of activity_000_classes, closing the screens above it.
     */
    static boolean openHome(AppCompatActivity act) {
        String home = act.getResources().getStringArray(R.array.activity_000_classes)[0];
        Intent intent = new Intent();
        // The class name is the package name plus "." plus the entry, so entries must be simple
        // class names inside the app's package.
        intent.setClassName(act, act.getPackageName() + "." + home);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
        return true;
    }

    /**
     * Shows a dialog whose only button, OK, has no listener and just closes it; the current screen
     * stays put.
     */
    static boolean openAbout(AppCompatActivity act) {
        new AlertDialog.Builder(act)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
