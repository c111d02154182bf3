/*
 * Keeps inserted rows in memory in insertion order and answers every query with all of them.
 * install registers the provider under MediaStore's authority, so ContentResolver calls for
 * MediaStore uris land here.
 */
package com.velritia.collage.ui.photoselector;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** MediaStore's images table for tests: rows inserted through the ContentResolver, queried back. */
public class MediaStoreTestProvider extends ContentProvider {

    /**
     * Shared by insert and query for as long as this provider instance lives.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    static void install() {
        Robolectric.setupContentProvider(MediaStoreTestProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The appended id is the 1-based row count, so the second insert gets id 2.
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Selection, arguments and sort order are not applied. A column that a row lacks comes
        // back as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
