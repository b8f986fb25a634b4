/*
 * Helps activities in two ways: it finds where the current activity's class appears in a string
 * array resource, and it routes the home and about menu items to MenuActions.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavHelper {
    static int findActivityIndex(Context context) {
        String[] activityClassNames = context.getResources().getStringArray(R.array.activity_000_classes);

        int count = activityClassNames.length;
        // The context's runtime class is matched, so the context must be the activity itself; any
        // other context yields -1.
        String className = context.getClass().getName();

        String prefix = context.getPackageName() + ".";

        for (int i = 0; i < count; i++) {
            // Entries are relative to the package: with package a.b, the entry Main matches class
            // a.b.Main, and the first match wins.
            if (className.equals(prefix + activityClassNames[i])) {
                return i;
            }
        }
        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity act, MenuItem item) {
        switch (item.getItemId()) {
            // Home
            case android.R.id.home:
                return MenuActions.openHome(act);
            // About
            case R.id.about:
                return MenuActions.openAbout(act);
        }
        // Any other item id gives false, leaving the caller to handle it.
        return false;
    }
}
