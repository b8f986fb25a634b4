/*
 * Resolves the launcher activity through the package manager instead of naming a class, so tests
 * follow whatever the manifest declares. It then drives that activity through create, start and
 * resume with setup.
 */
package net.mivorio.dev608332.app606497;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Starts the app as Android does: the MAIN/LAUNCHER activity that the manifest declares, under
 * the manifest's application class.
 */
final class Launcher {
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The manifest must declare a MAIN/LAUNCHER activity in this package; otherwise
        // resolveActivity returns null.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        main.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup();
    }

    /**
     * Runs the main looper until done is true, while PhotoLoader decodes on its own thread.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Gives up without failing after 500 rounds, at least five seconds of sleep, so callers
        // check the outcome themselves.
        for (int i = 0; i < 500 && !done.call(); i++) {
            // Sleeping gives the decoder thread time to post, and idle then runs those posts on
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
