/*
 * Shows the gallery's photos as swipeable pages and lets the user share the current photo or set
 * it as the wallpaper. Photo file names come from a string-array resource and are resolved under a
 * fixed asset folder. PhotoPagerAdapter builds one PhotoViewerFragment per entry and keeps weak
 * references to the pages, so the caption toggle can reach the ones still alive. Setting a
 * wallpaper first passes the storage-permission check. It then copies the asset to the public
 * Pictures folder, registers it with the media store and offers an attach-data chooser; on older
 * platforms, or when nothing handles that chooser and ShareHelper has no fallback, it hands the
 * asset stream straight to WallpaperManager. A receiver registered in onCreate and removed in
 * onDestroy shows the success toast only while wallpaperPending is set.
 */
package net.mivorio.dev608332.app606497;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery89057_Content extends MivorioActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one helper is shared by every instance of this activity; isAppRated asks it with
     * the key "none".
     */
    private static MivorioActivity.RatingHelper helper = new MivorioActivity.RatingHelper();

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments representing each object in a collection. We use a
     * {android.support.v4.app.FragmentStatePagerAdapter} derivative, which will destroy and re-create fragments as needed,
     * saving and restoring their state in the process.
     */
    PhotoPagerAdapter adapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    PhotoViewPager pager;
    int lastIndex = -1;
    /**
     * When true, onCreate jumps to the page named by the launching intent's index_position extra.
     */
    private boolean restorePosition = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before WallpaperManager.setStream and lowered on failure or when the
     * WALLPAPER_CHANGED broadcast arrives, so only wallpapers set from this screen produce the
     * success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Read once, when the activity object is built; wallpaper menu entries and actions exist only
     * when AdsDisabledChecker reports ads not disabled.
     */
    private boolean wallpaperEnabled = ! AdsDisabledChecker.isDisabled();
    private boolean shareEnabled = true;
    private boolean captionsDefault = true;
    /**
     * Caption state applied to every page; replaced from the saved bundle in onCreate and
     * onRestoreInstanceState.
     */
    private boolean captionsVisible = captionsDefault;
    private int permissionRequestCode;
    private PhotoLoader photoLoader = null;

    @Override
    protected final boolean isAdEnabled() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAppRated() {
        return helper.isRated(this, "none");
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery89057_activity_title);
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_main);
    }

    private Uri exportWallpaperImage(int index, boolean forWallpaper) {
        Uri exportUri = null;
        File exportFile = null;
        String src = getPhotoPath(index);
        if (src != "") {
            Uri uri = Uri.parse(src);
            if (uri != null) {
                String segment = uri.getLastPathSegment();
                // The extension includes the dot: segment "cat.jpg" gives ".jpg".
                int e = segment.lastIndexOf(".");
                String ext = segment.substring(e);
                if (forWallpaper) {
                    if ((segment != null) && !"".equals(segment)) {
                        int i = segment.lastIndexOf(".");
                        ext = segment.substring(i);
                        segment = "wallpaper";
                    } else {
                        segment = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if ((segment != null) && !"".equals(segment)) {
                    } else {
                        segment = "image";
                        ext = ".jpg";
                    }
                }
                File extDir = null;
                // The public-Pictures getter needs API 8, so older platforms build the same path
                // by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    extDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Twilight Spark Style");
                } else {
                    extDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper Twilight Spark Style");
                }
                // Creates the folder tree on first export; if it still cannot be written, opening
                // the output stream throws and the catch below handles it.
                if (! extDir.exists()) {
                    extDir.mkdirs();
                }
                String filename = extDir.getAbsolutePath();
                if (filename != null) {
                    filename = uniqueFileUri(filename, segment, ext);
                }
                if (filename != null) {
                    exportUri = Uri.parse(filename);
                    if (exportUri != null) {
                        exportFile = new File(exportUri.getPath());
                    }
                }
                if (exportFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK; on a
                        // failure the partial file is removed and the user is told.
                        copyStream(getResources().getAssets().openFd(src), exportFile);
                        // Asks the media scanner to index the new file so galleries and the
                        // media-store query in setAsWallpaper can find it.
                        Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri);
                        sendBroadcast(intentScan);
                    } catch (final IOException ex) {
                        ex.printStackTrace();
                        exportFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return exportUri;
    }

    private static String uniqueFileUri(String path, String base, String ext) {
        String name = base + ext;
        File f = new File(path, name);
        int i = 0;
        while (f.exists()) {
            i ++;
            name = base + i + ext;
            f = new File(path, name);
        }
        return ("file://" + path + File.separator + name);
    }

    /**
     * Applies the caption state to the fragment at the given position, if there is one.
     *
     * @param index    of item in question
     */
    private void updateFragment(int index, boolean captions, boolean force) {
        // Indexes outside the pager, such as i + 1 on the last page, are ignored. instantiateItem
        // hands back the page the adapter already holds when there is one, otherwise it builds it
        // through getItem, and the override also records it in fragments.
        if ((index >= 0) && (index < adapter.getCount())) {
            PhotoViewerFragment frag = (PhotoViewerFragment) adapter.instantiateItem(pager, index);
            if (frag != null) {
                frag.setCaptionsVisible(captions, force);
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        // Passing force as false lets the fragment keep its own handling for a state it may
        // already show.
        updateFragment(i, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        // During a drag both the page being left (i) and the one coming in (i + 1) are on screen,
        // so both get the current caption state.
        updateFragment(i, captionsVisible, false);
        updateFragment(i + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
         // nothing to do
    }

    /**
     * Copies in 8 KiB chunks until read returns -1. Input is closed before output in finally, and
     * any IOException from copying or closing is logged and rethrown so exportWallpaperImage can
     * delete the partial file and show the failure toast.
     */
    private static void copyStream(AssetFileDescriptor src, File dest) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (final IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (final IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Wraps the send intent in a chooser titled with share_using; returns null when sharing is off
     * or the index has no photo.
     */
    private Intent createShareIntent(int selectedIndex) {
        if (shareEnabled) {
            Intent shareIntent = createShareIntentForStream(selectedIndex);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    private Intent createShareIntentForStream(int selectedIndex) {
        Intent shareIntent = null;
        if (shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type is fixed at image/jpeg, whatever the asset's extension.
            shareIntent.setType("image/jpeg");
            String path = getPhotoPath(selectedIndex);
            if (path != "") {
                // The stream Uri is the FileAssetProvider authority with the asset-relative path
                // appended as its path.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://net.mivorio.dev608332.app606497.provider.FileAssetProvider/" + path));
            } else {
                shareIntent = null;
            }
            return shareIntent;
        } else {
            return null;
        }
    }

    /**
     * Returns the asset-relative path for a pager position, or an empty string when the position
     * is out of range or the entry is empty, which every caller treats as no photo.
     */
    private String getPhotoPath(int position) {
        String[] filenames = getResources().getStringArray(R.array.Gallery89057_photo_files);
        if ((position >= 0) && (position < filenames.length) && (filenames[position] != "")) {
            return ("Gallery89057/gallery_606497_608332_89057/" + filenames[position]);
        }
        return "";
    }

    /**
     * From Gingerbread on, or when ShareHelper asks for a chooser, the photo is exported and
     * offered to apps handling ACTION_ATTACH_DATA; on older platforms the asset stream goes
     * straight to WallpaperManager. Reached through checkPermissionAndSet or the permission
     * result, because the export writes to external storage.
     */
    private void setAsWallpaper(int selectedIndex) {
        File outputFile = null;
        Uri uri = null;
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || ShareHelper.useChooser()) {
                if (wallpaperEnabled) {
                    String path = getPhotoPath(selectedIndex);
                    if (path != "") {
                        Uri exportUri = exportWallpaperImage(selectedIndex, wallpaperEnabled);
                        outputFile = new File(exportUri.getPath());
                        String localPath = outputFile.getAbsolutePath();
                        // Looks the exported file up in the media store by its DATA path, reusing
                        // its row if the scanner has already indexed it; otherwise a row is
                        // inserted below, so the chooser always gets a content Uri when the file
                        // exists.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{localPath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            // The row id is appended to the images collection, e.g. id 42 gives
                            // EXTERNAL_CONTENT_URI/42.
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                        } else if (outputFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, localPath);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (final ActivityNotFoundException ex) {
                                // When no activity takes the chooser, ShareHelper's fallback is
                                // preferred to setting the wallpaper directly.
                                if (ShareHelper.hasFallback()) {
                                    ShareHelper.openFallback(this);
                                } else {
                                    // if not, fall back to wallpaper setting directly...
                                    try {
                                        if (path != "") {
                                            try {
                                                // Raised before setStream so the WALLPAPER_CHANGED
                                                // receiver treats the coming change as this screen's
                                                // and shows the success toast; lowered again if
                                                // reading or setting the stream fails.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(path);
                                                WallpaperManager.getInstance(this).setStream(is);
                                                is.close();
                                            } catch (final IOException ex2) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (final NullPointerException ex2) {
                                        // ignored
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Legacy path for platforms before Gingerbread without a chooser: no export, the
                // asset stream is set directly.
                if (wallpaperEnabled) {
                    String path = getPhotoPath(selectedIndex);
                    if (path != "") {
                        try {
                            wallpaperPending = true;
                            InputStream is = getResources().getAssets().open(path);
                            WallpaperManager.getInstance(this).setStream(is);
                            is.close();
                        } catch (final IOException ex) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Actions are keyed on the group ids given in onCreateContextMenu: 1 for wallpaper, 3 for
     * share, and 2 does nothing; other groups go to the superclass. Both actions use the pager's
     * current page.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        int selectedIndex = pager.getCurrentItem();
        if (selectedIndex != GridView.INVALID_POSITION) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1: // wallpaper
                    if (wallpaperEnabled) {
                        checkPermissionAndSet();
                    }
                    break;
                case 2:
                    break;
                case 3: // share
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(selectedIndex);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // Create an adapter that when requested, will return a fragment representing an object in
        // the collection.
        //
        // ViewPager and its adapters use support library fragments, so we must use
        // getSupportFragmentManager.
        if (savedInstanceState != null) {
            // Caption state from a saved bundle wins over captionsDefault; true is used when the
            // key is absent.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = captionsDefault;
        }

        // Must be assigned before setAdapter, because getItem passes photoLoader to every fragment
        // it creates.
        photoLoader = PhotoLoader.getInstance(this);
        // Paired with unregisterReceiver in onDestroy; the receiver only reacts while
        // wallpaperPending is set.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperReceiver, filter);
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager, attaching the adapter.
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16 dp gap between pages into pixels for this screen, e.g. 32 px at density
        // 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(adapter);

        // This activity is the listener, so page selection and scrolling push the caption state
        // into pages as they appear.
        pager.setOnPageChangeListener(this);
        if (restorePosition) {
            // An index_position of -1, or no extra, keeps the first page; otherwise the pager
            // jumps there without animation.
            int index = getIntent().getIntExtra("index_position", -1);
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Group ids set here are the ones onContextItemSelected switches on, so both must change
        // together.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // Hides the caption toggle when captions are off by default.
            if (captionsDefault == false) {
                menu.removeItem(R.id.captions);
            }
            if (wallpaperEnabled == false) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            // Added in code with the R.id.share id so onOptionsItemSelected handles it, and always
            // shown in the action bar with the share icon.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()) {
            case R.id.share: {
                int selectedIndex = pager.getCurrentItem();
                Intent shareIntent = createShareIntent(selectedIndex);
                startActivity(shareIntent);
                retValue = true;
                break;
            }
            case R.id.captions: {
                // The current page gets the new state with force set. Other pages still held by
                // the adapter are updated without force, and pages built later pick the state up
                // through getItem.
                this.captionsVisible = !this.captionsVisible;
                int selectedIndex = pager.getCurrentItem();
                updateFragment(selectedIndex, this.captionsVisible, true);
                for (int ii = 0; ii < adapter.getCount(); ii ++) {
                    // Cleared or missing references give null and are skipped.
                    WeakReference<Fragment> wr = adapter.fragments.get(ii);
                    PhotoViewerFragment f = null;
                    if (wr != null) {
                        f = (PhotoViewerFragment) wr.get();
                    }
                    if ((ii != selectedIndex) && (f != null)) {
                        f.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                retValue = true;
                break;
            }
            case R.id.set_as_wallpaper: {
                checkPermissionAndSet();
                retValue = true;
                break;
            }
            default: {
                retValue = super.onOptionsItemSelected(item);
                break;
            }
        }
        return retValue;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the value checkPermissionAndSet stores in permissionRequestCode. The
            // wallpaper is set only if the single requested permission was granted; an empty
            // result array, as on a cancelled request, does nothing.
            case 2: { // storage permission request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        if (savedInstanceState != null) {
            // Restored before the superclass restores the views, with true as the default when the
            // key is absent.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back under the same key in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE before exporting. If it is already granted, setAsWallpaper runs
     * at once for the current page. Otherwise the system request is made, after a Yes/No dialog
     * when the platform asks for a rationale, and the outcome comes back through
     * onRequestPermissionsResult.
     */
    private void checkPermissionAndSet() {
        // Stored in a field for the dialog listener and the direct request; it must equal the case
        // in onRequestPermissionsResult.
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener diListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface d, int i) {
                        switch (i) {
                            // Only Yes starts the request; No just closes the dialog, and nothing
                            // is set.
                            case DialogInterface.BUTTON_POSITIVE: // Yes
                                ActivityCompat.requestPermissions(Gallery89057_Content.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                        }
                    }
                };
                AlertDialog.Builder alert = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.yes, diListener).setNegativeButton(android.R.string.no, diListener);
                AlertDialog ad = alert.create();
                ad.show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        } else {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * A {@link FragmentStatePagerAdapter}
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a position to a weak reference to the page last returned by instantiateItem. The
         * references are weak so pages the FragmentManager drops can still be collected, and the
         * caption toggle then reaches only pages that are alive.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds the page from three parallel arrays indexed by i, so the file, title and caption
         * arrays must share length and order. Each fragment gets the current caption state and the
         * shared photoLoader.
         */
        @Override
        public final Fragment getItem(int i) {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFilenames = resources.getStringArray(R.array.Gallery89057_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery89057_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery89057_photo_captions);
                if ((photoFilenames != null) && (photoTitles != null) && (photoCaptions != null)) {
                    String filename = "Gallery89057/gallery_606497_608332_89057/" + photoFilenames[i];
                    fragment = PhotoViewerFragment.newInstance(filename, photoTitles[i], photoCaptions[i], captionsVisible, photoLoader);
                }
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // Re-reads the file array on each call; the page count equals its length.
            return getResources().getStringArray(R.array.Gallery89057_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment item = (PhotoViewerFragment) object;
                WeakReference<Fragment> wr = fragments.get(position);
                if (wr != null) {
                    // Clears the old reference before replacing it, so a stale page is not reached
                    // through a leftover entry.
                    wr.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(item));
            }
            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The entry stays in the map but now yields null, which the caption toggle skips.
            WeakReference<Fragment> wr = fragments.get(position);
            if (wr != null) {
                wr.clear();
            }
        }
    }

    /**
     * Listens for WALLPAPER_CHANGED. It reports success only while wallpaperPending is set, so
     * changes made elsewhere stay silent, and it clears the flag so each attempt gives at most one
     * toast.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, final Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
