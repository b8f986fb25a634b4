/*
 * Read-only content provider that serves files from the app's assets. The URI path without its
 * leading slash names the asset. Both open methods pass that name to AssetManager.openFd, and
 * query opens the asset only to read its length for a one-row metadata cursor. Every URI is
 * reported as image/jpeg, and the AssetManager is fetched in onCreate, which runs before the other
 * methods.
 */
package net.mivorio.dev608332.app606497;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
    private AssetManager assets;

    private static String buildErrorMessage(Uri uri)
    {
        Resources resources = MivorioApplication.getAppResources();
        // The message includes the URI. It needs MivorioApplication.onCreate to have set the
        // static resources.
        return resources.getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Writes are not supported: delete and update report 0 rows and insert returns null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException
    {
        // getPath begins with a slash, so substring(1) turns /img/a.jpg into img/a.jpg, the name
        // relative to the assets folder.
        String assetName = uri.getPath().substring(1);

        if (assetName != null)
        {
            try
            {
                // openFd works only for assets stored uncompressed in the package; a compressed
                // one throws, which leads to the final FileNotFoundException.
                return assets.openFd(assetName);
            }
            catch (IOException ex)
            {

            }
        }
        else
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        // Any IOException from openFd ends here; the thrown exception carries the message built
        // from the URI but not the original exception.
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {

        return null;
    }

    /**
     * The MIME filter and options are ignored; the lookup is the same as in openAssetFile.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        String assetName = uri.getPath().substring(1);

        if (assetName != null)
        {
            try
            {
                return assets.openFd(assetName);
            }
            catch (IOException ex)
            {

            }
        }
        else
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    /**
     * The projection, selection and sort order are ignored: the cursor always holds one row with
     * all its columns.
     */
    @Override
    public Cursor query(Uri uri, String[] inProjection, String selection, String[] selectionArgs, String sortOrder)
    {
        String assetName = uri.getPath().substring(1);
        // 0 stands for an unknown size: an empty asset and one that failed to open both leave it
        // at 0, which drops the SIZE column.
        long fileSize = 0;

        if (assetName != null)
        {
            try
            {
                AssetFileDescriptor asset = assets.openFd(assetName);

                if (asset != null)
                {
                    fileSize = asset.getLength();
                    // The descriptor is opened only to read its length and is closed before the
                    // cursor is built.
                    asset.close();
                }
            }
            catch (IOException ex)
            {

            }
        }

        // A 2048-byte asset yields four columns with SIZE 2048; a size of 0 yields three columns
        // without SIZE.
        String columns[] = fileSize == 0 ?
                new String[]
                        {
                                OpenableColumns.DISPLAY_NAME,
                                MediaStore.Files.FileColumns.MIME_TYPE,
                                MediaStore.Files.FileColumns.DATA
                        } :
                new String[]
                {
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.DATA,
                };

        MatrixCursor cursor = new MatrixCursor(columns);

        if (fileSize == 0) {
            cursor.addRow(new Object[] {
                            uri.getLastPathSegment(),   // OpenableColumns.DISPLAY_NAME
                            "image/jpeg",               // MediaStore.Files.FileColumns.MIME_TYPE
                            uri.getLastPathSegment()    // MediaStore.Files.FileColumns.DATA
                    });
        } else {
            cursor.addRow(new Object[] {
                            uri.getLastPathSegment(),   // OpenableColumns.DISPLAY_NAME
                            fileSize,                   // OpenableColumns.SIZE
                            "image/jpeg",               // MediaStore.Files.FileColumns.MIME_TYPE
                            uri.getLastPathSegment()    // MediaStore.Files.FileColumns.DATA
                    });
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
