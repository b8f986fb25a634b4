/*
 * Drives the pager as the app does: openFromGrid launches the real launcher, clicks a cell and
 * builds Gallery89057_Content from the intent that click produced. page and panel reach through
 * the adapter's fragment references to inspect live views. The tests cover the opening index, page
 * content and photo load, the tag guard, caption toggling across paging and recreation, Up, and
 * the grid's About and Share items.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import uk.co.senab.photoview.PhotoView;

/**
 * The photo pager, opened from the launcher grid as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    /** Taps grid cell index and starts the pager with the intent the tap sent. */
    static ActivityController<Gallery89057_Content> openFromGrid(int index) throws Exception {
        Gallery89057 grid = (Gallery89057) Launcher.launch().get();
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.grid);
        // Only laid-out children can be clicked, so index must be on screen in the launched grid.
        cells.getChildAt(index).performClick();
        // The started intent is recorded rather than launched, so the test starts the pager by
        // hand.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery89057_Content.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Gallery89057_Content.class, intent).setup();
    }

    static View page(Gallery89057_Content pager, int index) {
        // Assumes the adapter still holds page index and that its view has been created.
        return pager.adapter.fragments.get(index).get().getView();
    }

    static View panel(Gallery89057_Content pager, int index) {
        return page(pager, index).findViewById(R.id.caption_panel);
    }

    @Test
    public void tappedCellOpensItsPageAndNoExtraOpensPageZero() throws Exception {
        Gallery89057_Content pager = openFromGrid(2).get();
        // Tapping cell 2 opens page 2 of the three photos.
        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals(3, pager.adapter.getCount());

        // Built without an intent, so there is no index_position extra and the pager falls back to
        // page 0.
        Gallery89057_Content plain = Robolectric.buildActivity(Gallery89057_Content.class).setup().get();
        assertEquals(0, plain.pager.getCurrentItem());
    }

    @Test
    public void pageShowsItsPhotoTitleAndCaption() throws Exception {
        final Gallery89057_Content pager = openFromGrid(1).get();
        final PhotoView photo = (PhotoView) page(pager, 1).findViewById(R.id.photo);
        Launcher.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.getDrawable() != null;
            }
        });
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        // A null tag after loading shows the guarded callback clears it once the bitmap is set.
        assertNull(photo.getTag());
        assertEquals("Lake", ((TextView) page(pager, 1).findViewById(R.id.photo_title)).getText().toString());
        assertEquals("Deep blue water on a still day.",
                ((TextView) page(pager, 1).findViewById(R.id.photo_caption)).getText().toString());
        // Captions start shown, since nothing has toggled them.
        assertEquals(View.VISIBLE, panel(pager, 1).getVisibility());
    }

    @Test
    public void staleLoadLeavesTheViewAlone() throws Exception {
        Gallery89057_Content pager = openFromGrid(0).get();
        BitmapDrawable drawable = new BitmapDrawable(pager.getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        PhotoView photo = new PhotoView(pager);
        photo.setTag("photo_lake.jpg");
        // The view waits for lake, so a result for dawn is dropped and the tag is kept.
        new TagGuardedPhotoViewCallback(photo, "photo_dawn.jpg").onBitmapLoaded(drawable);
        assertNull(photo.getDrawable());
        assertEquals("photo_lake.jpg", photo.getTag());

        ImageView cell = new ImageView(pager);
        cell.setTag("photo_lake.jpg");
        new TagGuardedImageCallback(cell, "photo_dawn.jpg").onBitmapLoaded(drawable);
        assertNull(cell.getDrawable());
        // The image-view guard ignores case: PHOTO_LAKE.JPG matches photo_lake.jpg, so the
        // drawable is set and the tag cleared.
        new TagGuardedImageCallback(cell, "PHOTO_LAKE.JPG").onBitmapLoaded(drawable);
        assertSame(drawable, cell.getDrawable());
        assertNull(cell.getTag());
    }

    @Test
    public void pagingBackToARestoredPageKeepsTheCaptionState() throws Exception {
        Gallery89057_Content pager = openFromGrid(0).get();
        // false skips the scroll animation, and idle then lets the pager settle its pages.
        pager.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle happens while page 0 is off screen, so page 0 must pick up the hidden state
        // when it comes back.
        assertTrue(shadowOf(pager).clickMenuItem(R.id.captions));
        pager.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel(pager, 0).getVisibility());
    }

    @Test
    public void captionsItemHidesAnimatedThenShowsAndSurvivesRecreate() throws Exception {
        ActivityController<Gallery89057_Content> controller = openFromGrid(0);
        Gallery89057_Content pager = controller.get();
        assertTrue(shadowOf(pager).clickMenuItem(R.id.captions));
        // The visible page animates its panel, while its neighbour switches to GONE at once.
        assertNotNull(panel(pager, 0).getAnimation());
        assertEquals(View.GONE, panel(pager, 1).getVisibility());
        // One second of looper time lets the hide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel(pager, 0).getVisibility());

        // recreate goes through onSaveInstanceState, so the hidden flag must come back from saved
        // state.
        pager = controller.recreate().get();
        assertEquals(View.GONE, panel(pager, 0).getVisibility());

        // A second toggle shows captions again on both the current page and its neighbour.
        assertTrue(shadowOf(pager).clickMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, panel(pager, 0).getVisibility());
        assertEquals(View.VISIBLE, panel(pager, 1).getVisibility());
    }

    @Test
    public void upReturnsToTheGrid() throws Exception {
        Gallery89057_Content pager = openFromGrid(1).get();
        assertTrue(shadowOf(pager).clickMenuItem(android.R.id.home));
        Intent home = shadowOf(pager).getNextStartedActivity();
        assertEquals(Gallery89057.class.getName(), home.getComponent().getClassName());
        // Up must target entry 0, the grid, with CLEAR_TOP so the screens above it close.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void gridAboutShowsTheDialogAndShareSharesTheApp() throws Exception {
        Gallery89057 grid = (Gallery89057) Launcher.launch().get();
        assertTrue(shadowOf(grid).clickMenuItem(R.id.about));
        // About shows a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(shadowOf(grid).clickMenuItem(R.id.share));
        // Share wraps an ACTION_SEND in a chooser, and the send text must name the package.
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(grid.getPackageName()));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }
}
