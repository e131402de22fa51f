/*
 * Serves files from the app's assets through content URIs, where the URI path minus its leading
 * slash names the asset. Reads go through openAssetFile and openTypedAssetFile, which open the
 * asset with AssetManager and report any failure as FileNotFoundException. query returns one row
 * of metadata. Every URI is reported as image/jpeg, and insert, update and delete change nothing.
 */
package com.mivorio.dev623844.app941685;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assetManager;

    /**
     * Builds the error text from the application's string resources, with the URI filled in.
     */
    private static String unableToOpenMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        final String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
        try {
            // openFd fails with an IOException for assets stored compressed, which surfaces here
            // as FileNotFoundException.
            return assetManager.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // The same lookup as openAssetFile; the MIME filter and options are not used.
        final String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
        try {
            return assetManager.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String assetName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        // Stays 0 when the name is missing or the asset cannot be opened, so failures still yield
        // a row.
        long fileLength = 0;
        if (assetName != null) {
            try {
                AssetFileDescriptor file = assetManager.openFd(assetName);
                if (file != null) {
                    fileLength = file.getLength();
                    try {
                        // The descriptor was opened only for its length, so it is closed at once.
                        file.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }
        String[] columns;
        Object[] rowData;
        // The size column is left out when the length is 0, which covers both unreadable and empty
        // assets.
        if (fileLength == 0) {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, "mime_type", "_data" };
            // _data holds the last path segment, a name rather than a file path.
            rowData = new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() };
        } else {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data" };
            rowData = new Object[] { uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment() };
        }
        MatrixCursor assetData = new MatrixCursor(columns);
        assetData.addRow(rowData);
        return assetData;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
