/*
 * Holds the process-wide list of tones for the current category and drives their downloads one
 * after another. init() parses the category's JSON from assets into allRingtones, marks items past
 * the free count as restricted in shared preferences, seeds download counts, then starts the first
 * tone's download. Each success adds the tone to downloadedRingtones, updates the adapter if one
 * is set, and starts the first tone not yet in that list, so downloads run as a chain; each
 * failure retries the same tone after a fixed delay on the main thread.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.ringtone.ringtonesoundbaby.utils.MyAllContents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RingtonesManager implements DownloadListner {
    private static RingtonesManager instance = null;
    /**
     * Read when the singleton is built, so MyApplication must already exist.
     */
    public Context context = MyApplication.getInstance().getApplicationContext();
    public ArrayList<Ringtone> allRingtones = new ArrayList<>(100);
    /**
     * Null until addRingtonesFromJson runs; holds cached tones in list order, then later ones in
     * completion order.
     */
    public ArrayList<Ringtone> downloadedRingtones;
    public RecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Index from which tones count as restricted, so the first 60 are free.
     */
    public int freeItemsCount = 60;
    public static final long RETRY_DELAY_MILLIS = 5000;

    /**
     * Creates the instance without loading it: opening a category calls init() once. Calls made
     * during init, such as the one in download(), get this same object.
     */
    public static RingtonesManager getInstance() {
        if (instance == null) {
            instance = new RingtonesManager();
        }
        return instance;
    }

    /**
     * Order matters: the list must be filled before restrictions and counts are set and before
     * get(0), which throws if the JSON yielded no tones.
     */
    public void init() {
        addRingtonesFromJson();
        setupRestrictedItems();
        setupDownloadCountForTheFirstTime();
        // Starting one tone is enough, because each success in downloadSucceeded starts the next
        // missing one.
        allRingtones.get(0).download();
    }

    public void addRingtonesFromJson() {
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONObject jsonObject = new JSONObject(jsonDataString);
            JSONArray ringtoneArray = jsonObject.getJSONArray("data");

            // Both lists are rebuilt, so a second call replaces entries rather than appending.
            allRingtones = new ArrayList<>();
            downloadedRingtones = new ArrayList<>();

            for (int i = 0; i < ringtoneArray.length(); ++i) {
                JSONObject ringtoneObject = ringtoneArray.getJSONObject(i);

                String id = ringtoneObject.getString("id");
                String name = ringtoneObject.getString("name");
                // With id 7 the tone maps to 7.mp3 in the cache, the assets and the download URL.
                String filename = id + ".mp3";
                String duration = ringtoneObject.getString("duration");
                Ringtone r = new Ringtone(id, name, filename, duration);
                if (r.isFileDownloaded()) {
                    downloadedRingtones.add(r);
                }
                allRingtones.add(r);
            }
        } catch (IOException | JSONException e) {
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    private void setupRestrictedItems() {
        SharedPreferences mSharedPreferences = MyApplication.getInstance().sharedPreferences;
        // With 100 tones, indexes 60 to 99 get a false flag; keys already present are left alone,
        // so a stored true survives.
        for (int i = freeItemsCount; i < allRingtones.size(); ++i) {
            Ringtone r = allRingtones.get(i);
            if (!mSharedPreferences.contains(r.getId())) {
                mSharedPreferences.edit().putBoolean(r.getId(), false).apply();
            }
        }
    }

    private void setupDownloadCountForTheFirstTime() {
        MyAllContents.setupDownloadCountForTheFirstTime(allRingtones);
    }

    private String readJsonDataFromFile() throws IOException {
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();
        int currentCategoryPosition = CategoryManager.getSharedInstance().getCurrentCategoryPosition();

        try {
            String categoryCode = CategoryManager.getSharedInstance().categories.get(currentCategoryPosition).code;
            inputStream = context.getResources().getAssets().open(categoryCode + ".json");

            String jsonString = null;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            // readLine strips line breaks, so the lines are joined without them, which JSON
            // parsing does not need.
            while ((jsonString = bufferedReader.readLine()) != null) {
                builder.append(jsonString);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);
    }

    /**
     * Linear search over downloaded tones only; returns null when the id has not been downloaded.
     */
    public Ringtone findItemForDownloadedID(String id) {
        for (Ringtone r : downloadedRingtones) {
            if (r != null && r.getId().equals(id))
                return r;
        }
        return null;
    }

    public void addToDownloadedRingtones(Ringtone r) {
        if (!downloadedRingtones.contains(r)) {
            downloadedRingtones.add(r);
            int lastIndex = downloadedRingtones.size() - 1;
            if (recyclerViewAdapter != null) {
                // When every tone is downloaded, the adapter is told the last row changed instead
                // of inserted; with 3 tones, the third add notifies a change at index 2.
                if (downloadedRingtones.size() == allRingtones.size()) {
                    recyclerViewAdapter.notifyItemChanged(lastIndex);
                } else {
                    recyclerViewAdapter.notifyItemInserted(lastIndex);
                }
            }
        }
    }

    @Override
    public void downloadSucceeded(Ringtone r) {
        addToDownloadedRingtones(r);
        // Picks the first tone in list order not yet downloaded, and break keeps it to one new
        // transfer per success.
        for (Ringtone tmp : allRingtones) {
            if (!downloadedRingtones.contains(tmp)) {
                tmp.download();
                break;
            }
        }
    }

    @Override
    public void downloadFailed(String error, Ringtone r) {
        // The same tone is retried after a pause, so a server that keeps failing is not hammered.
        new Handler(Looper.getMainLooper()).postDelayed(r::download, RETRY_DELAY_MILLIS);
    }


}
