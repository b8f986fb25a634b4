/*
 * Drives the real launch path, then waits for every visible cell's photo, because PhotoLoader
 * decodes on its own thread and delivers through the main looper. It then prints the activity, the
 * title and each cell's description and load state, draws the decor view into a bitmap and saves
 * that as a PNG.
 */
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * The README's start command: starts the app under Robolectric, prints its first screen and
 * writes it to target/screen.png. Not one of the tests (mvn test leaves it out by its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Activity activity = Launcher.launch().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
        Launcher.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    // Only cells already laid out count; if there are none, the check passes at
                    // once.
                    if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Grid of " + grid.getChildCount() + " photos:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            System.out.println("  " + (i + 1) + ". " + cell.getContentDescription() + " ("
                    + (cell.getDrawable() != null ? "shown" : "not loaded") + ")");
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, so the PNG covers the whole window, action bar
        // included.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target/ must already exist
        // there.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }
}
