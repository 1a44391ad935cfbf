/*
 * Models one ringtone and moves its audio file through the app cache directory, an app-specific
 * external folder and the MediaStore. download() fills the cache either by copying a bundled asset
 * or by fetching base_address plus filename over HTTP into tempDir and renaming it into the cache
 * on success; either way the RingtonesManager singleton hears of it through DownloadListner, and a
 * local broadcast carries the id. getFile() resolves the cached copy, falling back to the asset,
 * and getFileMediaUri() builds on it by copying to external storage and reusing or inserting a
 * MediaStore row titled with the id. The public mutable fields hold per-row list state, and
 * onProgress pushes changes to adapter at positionInList.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Ringtone {
    private final String name;
    private final String filename;
    private final String id;
    private final String duration;
    /**
     * Each instance owns its own HTTP client; only download() uses it.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Set from outside; while null, download progress is not pushed to any list.
     */
    public RecyclerViewAdapter adapter = null;
    public int progressBarVisibility = View.GONE;
    /**
     * Starts dim and switches to play once the file reaches the cache, either in download() or in
     * resetStatus().
     */
    public int buttonImageDrawable = R.drawable.play_dim;
    public int progress = 0;
    public int positionInList = 0;

    /**
     * Whole percentage from 0 to 100, written only by onProgress.
     */
    public int downloadProgress = 0;
    /**
     * Set at the start of download() and cleared when the asset copy finishes, the request fails
     * or succeeds, or the file is already cached.
     */
    public boolean isDownloading = false;

    /**
     * filename is used for both the cache path and the download URL; RingtonesManager builds it as
     * id plus .mp3.
     */
    public Ringtone(String id, String name, String filename, String duration) {
        this.name = name;
        this.filename = filename;
        this.id = id;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the row to idle: hides progress, zeroes it and picks the bright or dim play icon by
     * whether the cache holds the file.
     */
    public void resetStatus() {
        progressBarVisibility = View.GONE;
        progress = 0;
        if (isFileDownloaded()) {
            buttonImageDrawable = R.drawable.play;
        } else {
            buttonImageDrawable = R.drawable.play_dim;
        }
    }

    /**
     * Shows the download bar only while the file is missing from the cache, so a fresh install
     * with nothing cached gets VISIBLE.
     */
    public int downloadProgressBarVisibility() {
        return isFileDownloaded() ? View.GONE : View.VISIBLE;
    }

    /**
     * Checks the cache only, so a tone bundled in assets counts as not downloaded until getFile()
     * or download() copies it over.
     */
    public Boolean isFileDownloaded() {
        File file = new File(MyApplication.getInstance().cacheDir + "/" + filename);
        return file.exists();
    }

    /**
     * Returns a content Uri that can be set as a ringtone, or null when the file cannot be found
     * or copied or the MediaStore write fails; because it calls getFile(), it may copy an asset
     * into the cache as a side effect.
     */
    public Uri getFileMediaUri() {
        // Get ringtone file
        File ringtone = getFile();
        if (ringtone == null)
            return null;

        // make a folder if not exist
        new File(MyApplication.getInstance().getExternalFilesDir(null), "/myRingtonFolder/Audio/").mkdirs();

        // set ringtone path
        String path = MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/myRingtonFolder/Audio/";
        // The copy is named after id rather than filename, and the MediaStore row is matched by
        // that same id as its TITLE.
        File ringtoneCopy = new File(path + "/", id + ".mp3");
        if (!ringtoneCopy.exists()) { // to avoid overrite
            try (FileInputStream fis = new FileInputStream(ringtone);
                 FileOutputStream outStream = new FileOutputStream(ringtoneCopy)) {
                byte[] buf = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1; writing only i bytes keeps the
                // last short chunk from carrying stale buffer contents.
                int i = fis.read(buf);
                while (i != -1) {
                    outStream.write(buf, 0, i);
                    i = fis.read(buf);
                }
            } catch (Exception e) {
                ringtoneCopy.delete(); // a partial copy would be taken for a whole one by later calls
                return null; // failed to create ringtone file in local storage
            }
        }

        // getContentUriForPath picks the internal or external audio table from the path; the query
        // then looks for a row whose TITLE is the id.
        Uri mUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneCopy.getAbsolutePath());
        Cursor mCursor = MyApplication.getInstance().getContentResolver().query(
                mUri,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.TITLE + "=?",
                new String[]{id},
                null
        );
        if (mCursor != null && mCursor.moveToFirst()) {
            // grabs the uri if exists to avoid duplication of adding to external db
            int idx = mCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            // The row Uri is the table Uri plus the _ID, so an _ID of 42 gives the table Uri
            // ending in /42.
            Uri existingUri = Uri.withAppendedPath(mUri, Integer.toString(mCursor.getInt(idx)));
            mCursor.close();
            return existingUri;
        }
        if (mCursor != null) {
            mCursor.close();
        }

        // register the file in the media store as ringtone, notification, alarm and music
        ContentResolver mContentResolver = MyApplication.getInstance().getContentResolver();
        ContentValues mValues = new ContentValues();
        // Before Android 10 the row points at the file through DATA; from 10 on, the bytes are
        // streamed into the new row further down instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            mValues.put(MediaStore.MediaColumns.DATA, ringtoneCopy.getAbsolutePath());
        mValues.put(MediaStore.MediaColumns.TITLE, id);
        mValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        mValues.put(MediaStore.MediaColumns.SIZE, ringtoneCopy.length());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            mValues.put(MediaStore.Audio.Media.ARTIST, MyApplication.getInstance().getString(R.string.app_name));
        mValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        mValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        mValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        mValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

        mContentResolver.delete(mUri, MediaStore.MediaColumns.TITLE + "=?", new String[]{id});
        Uri newUri = mContentResolver.insert(mUri, mValues);
        // On Android 10 and later the inserted row starts empty, so the file is written through
        // the resolver before the Uri is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (OutputStream outputStream = MyApplication.getInstance().getContentResolver().openOutputStream(newUri);
                 BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(ringtoneCopy))) {
                // The whole file goes through one buffer sized from its length.
                int size = (int) ringtoneCopy.length();
                byte[] bytes = new byte[size];
                bufferedInputStream.read(bytes, 0, bytes.length);
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Exception exception) {
                // An empty row would be found by its title next time, so it is removed.
                mContentResolver.delete(newUri, null, null);
                return null;
            }
        }
        // The new entry replaced any previous entries
        return newUri;
    }


    /**
     * Resolves the cached file, copying the bundled asset into the cache on first use; returns
     * null when neither cache nor assets have it or when the copy fails.
     */
    public File getFile() {
        File file = new File(MyApplication.getInstance().cacheDir + "/" + filename);
        if (file.exists()) {
            return file;
        }
        // File does not exist in cache, check if it exists in assets
        if (!isFileInAssets(filename)) {
            return null; // File does not exist in assets either, return null
        }
        // Copy file from assets to cache directory
        copyAssetToCache(filename, file);
        return file.exists() ? file : null; // Return the newly copied file, unless the copy failed
    }

    /**
     * Probes by opening the asset; any IOException, including a missing name, counts as absent.
     */
    private boolean isFileInAssets(String fileName) {
        AssetManager assetManager = MyApplication.getInstance().getAssets();
        try (InputStream inputStream = assetManager.open(fileName)) {
            return true; // File found in assets
        } catch (IOException e) {
            return false; // File not found in assets
        }
    }

    /**
     * Copy errors are logged, not thrown. A partial copy is removed, so callers find no file.
     */
    private void copyAssetToCache(String fileName, File cacheFile) {
        AssetManager assetManager = MyApplication.getInstance().getAssets();
        try (InputStream inputStream = assetManager.open(fileName);
             FileOutputStream outputStream = new FileOutputStream(cacheFile)) {

            byte[] buffer = new byte[1024];
            int length;
            // Stops at a read result of 0 or -1.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

        } catch (IOException e) {
            e.printStackTrace(); // Handle the error
            Log.e("MP3Manager", "Error copying file from assets to cache", e);
            cacheFile.delete();
        }
    }

    /**
     * Deleting the cached file first keeps download() out of its already-cached branch; a bundled
     * asset is copied again rather than fetched.
     */
    public void redownload() {
        File file = new File(MyApplication.getInstance().cacheDir + "/" + filename);
        file.delete();
        download();
    }

    /**
     * The asset copy runs synchronously and reports success at once; otherwise an HTTP GET writes
     * into tempDir and its callbacks run later. Successes and failures go to RingtonesManager,
     * which starts the next download or schedules a retry of this one.
     */
    public void download() {
        DownloadListner listner = RingtonesManager.getInstance();
        try {
            isDownloading = true;
            MyApplication appContext = MyApplication.getInstance();
            // The URL is the base_address string with filename appended, so id 12 fetches
            // base_address followed by 12.mp3.
            String fullURL = appContext.getString(R.string.base_address) + filename;

            final File file = new File(appContext.cacheDir + "/" + filename);
            // Downloading into tempDir keeps a half-written response out of cacheDir, where
            // isFileDownloaded() would count it as done.
            final File tmpFile = new File(appContext.tempDir + "/" + filename);

            if (isFileInAssets(filename)) {
                copyAssetToCache(filename, file); // Copy the file from assets to cache
                // copyAssetToCache swallows errors and deletes partial output, so the file's
                // existence is the only sign of success.
                if (!file.exists()) {
                    throw new IOException("Error copying " + filename + " from assets");
                }
                isDownloading = false;
                listner.downloadSucceeded(this);
                buttonImageDrawable = R.drawable.play;
                Intent intent = new Intent(MyApplication.DOWNLOAD_COMPLETE_NOTIFICATION);
                intent.putExtra(MyApplication.DOWNLOADED_ITEM_ID_KEY, getId());
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                return; // Skip downloading since the file is copied
            } else if (!file.exists()) {
                client.get(fullURL, new FileAsyncHttpResponseHandler(tmpFile) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        String error = "Failed to download file: " + file.getName();
                        Log.w("ToneItem", error);
                        listner.downloadFailed(error, Ringtone.this);
                        isDownloading = false;
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        // Multiplying before dividing keeps the whole percentage, so 250000 of
                        // 1000000 bytes gives 25.
                        downloadProgress = (int) ((bytesWritten * 100) / totalSize);
                        if (adapter != null) {
                            try {
                                // Refreshes only this row; exceptions from the adapter are
                                // swallowed.
                                adapter.notifyItemChanged(positionInList);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File tempFile) {
                        isDownloading = false;
                        // only when download succeeded
                        String fileName = tempFile.getName();
                        // The temp file carries filename as its name, so it maps to the same cache
                        // path as file.
                        final File downloadedMp3 = new File(appContext.cacheDir + "/" + fileName);
                        try {
                            if (!downloadedMp3.exists()) { // only when the new file doesn't exists
                                // When a cached copy already exists, no rename or broadcast
                                // happens, but the listener is still told of success.
                                tempFile.renameTo(downloadedMp3);
                                buttonImageDrawable = R.drawable.play;
                                Intent intent = new Intent(MyApplication.DOWNLOAD_COMPLETE_NOTIFICATION);
                                intent.putExtra(MyApplication.DOWNLOADED_ITEM_ID_KEY, getId());
                                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                            }
                            listner.downloadSucceeded(Ringtone.this); // don't notify until rename completed
                        } catch (Exception e) {
                            String error = "Failed while renaming " + fileName + e;
                            Log.e("ToneItem", error);
                            listner.downloadFailed(error, Ringtone.this);
                        }
                    }
                });
            } else {
                isDownloading = false;
            }
        } catch (Exception e) {
            // Reached on the asset-copy IOException or on anything thrown while starting the
            // request; the listener's retry path takes it from here.
            String error = "Failed while downloading " + filename + e;
            Log.w("ToneItem", error);
            listner.downloadFailed(error, Ringtone.this);
        }
    }

}
