/*
 * Drives the photo pager, opened from the grid at a given position through PagerTest, through its
 * share and set-as-wallpaper actions, and checks the intents and files that result. It also
 * queries the file provider directly through the application's ContentResolver. Menu items are
 * clicked through Robolectric's activity shadow, while long-press items come from a
 * ContextMenuBuilder and are passed to onContextItemSelected by hand. Set-as-wallpaper needs the
 * storage permission, so the tests either grant it or step through the request and rationale flow.
 * Saved copies are then found through the MediaStore inserts that the shadow ContentResolver
 * records.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Sharing a photo, the content provider that serves it, and setting it as wallpaper, from the
 * pager opened on the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActionsTest {
    private static final String DIR = "Gallery89057/gallery_606497_608332_89057/";
    /**
     * Provider URIs are this authority followed by the asset path, so everything after the
     * authority names an asset file.
     */
    private static final String AUTHORITY = "content://net.mivorio.dev608332.app606497.provider.FileAssetProvider/";
    /**
     * The only permission the wallpaper flow is expected to request.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static byte[] read(InputStream in) throws Exception {
        try {
            // The stream is closed whether or not reading fails.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    private static byte[] asset(String name) throws Exception {
        // Reads the asset directly, giving the bytes that the provider's output and the saved
        // copies are compared against.
        return read(RuntimeEnvironment.getApplication().getAssets().open(DIR + name));
    }

    /**
     * Checks a share chooser: its title is R.string.share_using and its inner intent must be a
     * JPEG ACTION_SEND, which is returned so the caller can read EXTRA_STREAM.
     */
    private static Intent sharedPhoto(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_using),
                chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send;
    }

    /** The copy that the first set-as-wallpaper call saved, as its MediaStore row names it. */
    private static File firstSavedCopy(Gallery89057_Content pager) {
        // Reads the file path from the DATA column of the first recorded insert; later saves add
        // later inserts, so index 0 stays the first copy.
        return new File(shadowOf(pager.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));
    }

    /** The photo's long-press menu, as the window builds it, and its item of the given group. */
    private static MenuItem contextItem(Gallery89057_Content pager, int index, int group) {
        // Builds the menu as a long-press would and returns the first item of the group; in the
        // tests below group 3 shares and group 1 sets the wallpaper.
        ContextMenuBuilder menu = new ContextMenuBuilder(pager);
        PagerTest.page(pager, index).findViewById(R.id.photo).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        // Failing here keeps a missing item from reaching onContextItemSelected as null.
        throw new AssertionError("no item of group " + group);
    }

    @Test
    public void shareItemAndContextMenuShareTheCurrentPhotoThroughTheProvider() throws Exception {
        // Opening at position 2 expects photo_forest.jpg, so a change in photo order changes the
        // expected URI.
        Gallery89057_Content pager = PagerTest.openFromGrid(2).get();
        Uri expected = Uri.parse(AUTHORITY + DIR + "photo_forest.jpg");

        assertTrue(shadowOf(pager).clickMenuItem(R.id.share));
        // getNextStartedActivity consumes the intent, so the context-menu check below sees only
        // its own share.
        assertEquals(expected, sharedPhoto(shadowOf(pager).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));

        // Page index 2 matches the opened position, so the long-pressed photo is the one on
        // screen.
        assertTrue(pager.onContextItemSelected(contextItem(pager, 2, 3)));
        assertEquals(expected, sharedPhoto(shadowOf(pager).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void providerServesTheAssetAsAShareReceiverReadsIt() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(AUTHORITY + DIR + "photo_lake.jpg");
        byte[] bytes = asset("photo_lake.jpg");

        // A null projection must still yield the display name, size, MIME type and DATA columns.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_lake.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        // SIZE must equal the asset's byte count, read above as bytes.length.
        assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
        // DATA holds the bare file name, not a path.
        assertEquals("photo_lake.jpg", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        cursor.close();

        assertEquals("image/jpeg", resolver.getType(uri));
        assertArrayEquals(bytes, read(resolver.openAssetFileDescriptor(uri, "r").createInputStream()));
        assertArrayEquals(bytes, read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));
    }

    @Test
    public void missingAssetIsNotFoundByNameAndQueriedWithoutSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(AUTHORITY + DIR + "missing.jpg");
        try {
            // A missing asset must fail with FileNotFoundException whose message is
            // unable_to_open_file formatted with the URI.
            resolver.openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException ex) {
            assertEquals(app.getString(R.string.unable_to_open_file, uri), ex.getMessage());
        }
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // A missing file still gives a one-row cursor with its name, but the SIZE column is left
        // out entirely, so getColumnIndex returns -1.
        assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        assertTrue(cursor.moveToFirst());
        assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenOffersTheSavedCopyToSetAs() throws Exception {
        Gallery89057_Content pager = PagerTest.openFromGrid(1).get();
        // Without the storage permission the item requests it with request code 2 instead of
        // saving.
        assertTrue(shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(pager).getLastRequestedPermission().requestedPermissions));

        // Android asks for a reason after a refusal: the dialog's Yes asks again.
        shadowOf(pager.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // Group 1 is the long-press route to set as wallpaper; with the rationale flag set, it
        // shows a dialog before asking.
        assertTrue(pager.onContextItemSelected(contextItem(pager, 1, 1)));
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes repeats request code 2, so one result handler serves both routes.
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);

        // Clears earlier started intents so that the chooser produced by this grant is the next
        // one read.
        shadowOf(pager).clearNextStartedActivities();
        shadowOf(pager.getApplication()).grantPermissions(STORAGE);
        // Grants the permission in the shadow first, then delivers the result by hand as the
        // system would.
        pager.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        File saved = firstSavedCopy(pager);
        assertEquals("wallpaper.jpg", saved.getName());
        // The copy lies one folder below the public Pictures directory, so the grandparent is
        // compared.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                saved.getParentFile().getParentFile());
        // Opened at position 1, the saved copy must equal photo_lake.jpg byte for byte.
        assertArrayEquals(asset("photo_lake.jpg"), read(new FileInputStream(saved)));

        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // ACTION_ATTACH_DATA inside a chooser is the set-as offer; its data URI must share the
        // authority of the MediaStore row inserted for the copy.
        assertEquals("image/*", attach.getType());
        assertEquals(shadowOf(pager.getContentResolver()).getInsertStatements().get(0).getUri().getAuthority(),
                attach.getData().getAuthority());
    }

    @Test
    public void eachCopyTakesTheFirstFreeName() throws Exception {
        Gallery89057_Content pager = PagerTest.openFromGrid(0).get();
        shadowOf(pager.getApplication()).grantPermissions(STORAGE);
        for (int i = 0; i < 3; i++) {
            // The permission is already granted, so each click saves at once without a request.
            assertTrue(shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
        }
        String[] names = firstSavedCopy(pager).getParentFile().list();
        Arrays.sort(names);
        // Sorting makes the check independent of listing order: the first copy is wallpaper.jpg,
        // then the suffixes 1 and 2 follow as each earlier name is taken.
        assertArrayEquals(new String[] {"wallpaper.jpg", "wallpaper1.jpg", "wallpaper2.jpg"}, names);
    }

    @Test
    public void withoutASetAsActivityThePhotoBecomesTheWallpaperAndIsToastedOnce() throws Exception {
        Gallery89057_Content pager = PagerTest.openFromGrid(2).get();
        shadowOf(pager.getApplication()).grantPermissions(STORAGE);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the set-as chooser cannot open and the pager must set the
        // wallpaper itself.
        shadowOf(pager.getApplication()).checkActivities(true);
        assertTrue(shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
        // A system wallpaper bitmap being present shows the direct WallpaperManager path ran.
        assertTrue(shadowOf(WallpaperManager.getInstance(pager)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        // The system announces the change; only the first announcement is this app's.
        pager.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        pager.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling delivers both broadcasts before counting; two deliveries must still give exactly
        // one toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(pager.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
