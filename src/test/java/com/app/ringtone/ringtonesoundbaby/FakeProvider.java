/*
 * Acts as a content provider in tests and keeps its rows as ContentValues in a list that tests
 * read directly. Insert adds rows. Query, update and delete all pick rows through one matcher that
 * works by the URI's trailing id and an optional single-column selection. Each opened file sits in
 * the cache dir, named after the URI's last segment.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store or contacts, which the host lacks: rows in memory, matched by the id
 * at the end of a URI or by one "column=?" selection, and a file per row.
 */
public class FakeProvider extends ContentProvider {
    /**
     * Package-visible so that tests can inspect what the app wrote. The rows stay in insertion
     * order.
     */
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports audio/mpeg, whatever row or table it names.
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // _id is the row count plus one. For example, the third insert into an empty list gets 3,
        // and the returned URI ends in the same number.
        row.put("_id", rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each projected column takes the row's value for that key, or null when the row lacks it.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : matching(uri, selection, args)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> matched = matching(uri, selection, args);
        for (ContentValues row : matched) {
            row.putAll(values);
        }
        return matched.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> matched = matching(uri, selection, args);
        rows.removeAll(matched);
        return matched.size();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file depends only on the URI's last segment, so the same id under two URIs shares
        // one file. parseMode turns "w" into write-only with create and truncate.
        File file = new File(getContext().getCacheDir(), "provider-" + uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private List<ContentValues> matching(Uri uri, String selection, String[] args) {
        String last = uri.getLastPathSegment();
        List<ContentValues> matched = new ArrayList<>();
        for (ContentValues row : rows) {
            // A URI that ends in digits matches only the row with that _id, so .../2 matches _id
            // 2. Any other URI, such as a table URI, passes every row to the selection test.
            boolean idMatches = !last.matches("\\d+") || last.equals(row.getAsString("_id"));
            // The selection is read as "column=?". The text before '=' is the column and args[0]
            // is the value, so "title=?" with args {"x"} keeps rows whose title is x.
            boolean selectionMatches = selection == null
                    || args[0].equals(row.getAsString(selection.substring(0, selection.indexOf('=')).trim()));
            if (idMatches && selectionMatches) {
                matched.add(row);
            }
        }
        return matched;
    }
}
