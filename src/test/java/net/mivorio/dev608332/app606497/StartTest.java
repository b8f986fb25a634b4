/*
 * Starts the app through Launcher and checks three things. Robolectric must have built the
 * application as MivorioApplication, and its static getAppResources() must return that
 * application's own Resources instance. The grid must also show one child per entry in the
 * Gallery89057_photo_files array.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsUnderTheAppAndShowsOneCellPerPhoto() throws Exception {
        Activity activity = Launcher.launch().get();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MivorioApplication.class, app.getClass());
        assertSame(app.getResources(), MivorioApplication.getAppResources());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
        assertEquals(activity.getResources().getStringArray(R.array.Gallery89057_photo_files).length,
                grid.getChildCount());
    }
}
