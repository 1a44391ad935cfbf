/*
 * Keeps a fixed list of nineteen category items with ids "0" to "18" and display names from string
 * resources, plus a counter of downloaded ringtones for each category, keyed by the same id
 * strings. The static block fills the list, the id map and the counters at class load, and addItem
 * starts each counter at 0. Counters are addressed by a category position turned into text, so
 * position n matches the item with id n. setupDownloadCountForTheFirstTime and
 * addDownloadToCategoryOnPosition raise a position's counter, and downloadCountForCurrentCategory
 * reads the counter for CategoryManager's current position.
 */
package com.app.ringtone.ringtonesoundbaby.utils;

import android.content.Context;
import android.os.Build;

import com.app.ringtone.ringtonesoundbaby.CategoryManager;
import com.app.ringtone.ringtonesoundbaby.MyApplication;
import com.app.ringtone.ringtonesoundbaby.R;
import com.app.ringtone.ringtonesoundbaby.Ringtone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the list of categories and the number of downloaded ringtones per category.
 */
public class MyAllContents {

    /**
     * All category items.
     */
    public static List<MyItems> ITEMS = new ArrayList<MyItems>();

    /**
     * Category items by ID.
     */
    public static Map<String, MyItems> ITEM_MAP = new HashMap<String, MyItems>();

    /**
     * Adding an item whose id is already present appends a second list entry, replaces the map
     * entry and resets that id's counter to 0.
     */
    public static void addItem(MyItems item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
        downloadedItemsCount.put(item.id, 0);
    }

    public static Map<String, Integer> downloadedItemsCount = new HashMap<String, Integer>();

    public static void addDownloadToCategoryOnPosition(int position) {
        // The position becomes the map key as text, so position 3 gives "3", the id of the fourth
        // item; a position with no entry starts from 0, so its first call stores 1.
        String tag = "" + position;
        int count = 0;
        // Map.getOrDefault exists only from API 24 (N), so older levels read the count with get.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            count = downloadedItemsCount.getOrDefault(tag, 0);
        } else if (downloadedItemsCount.containsKey(tag)) {
            count = downloadedItemsCount.get(tag);
        }
        count = count + 1;
        downloadedItemsCount.put(tag, count);
    }

    public static int downloadCountForCurrentCategory() {
        CategoryManager categoryManager = CategoryManager.getSharedInstance();
        int position = categoryManager.getCurrentCategoryPosition();
        String tag = "" + position;
        // Unboxing the stored Integer requires an entry for the current position; ids "0" to "18"
        // get one at class load.
        int count = downloadedItemsCount.get(tag);
        return count;
    }

    public static void setupDownloadCountForTheFirstTime(List<Ringtone> ringtones) {
        CategoryManager categoryManager = CategoryManager.getSharedInstance();
        // Every downloaded ringtone in the list counts toward the current category, and each one
        // adds to the existing value rather than replacing it, so a second call counts each
        // downloaded file again.
        int position = categoryManager.getCurrentCategoryPosition();

        for (Ringtone ringtone: ringtones) {
            if(ringtone.isFileDownloaded()){
                addDownloadToCategoryOnPosition(position);
            }
        }
    }



    //MARK: THIS IS THE PLACE TO SET THE COVER TAGS OF THE CATEGORIES
    static {
        // The strings are read from the Context that MyApplication.getInstance() returns when this
        // class first loads, so that instance must exist before any member of this class is used.
        Context mContext = MyApplication.getInstance();
        addItem(new MyItems("0", mContext.getResources().getString(R.string.zero)));
        addItem(new MyItems("1", mContext.getResources().getString(R.string.one)));
        addItem(new MyItems("2", mContext.getResources().getString(R.string.two)));
        addItem(new MyItems("3", mContext.getResources().getString(R.string.three)));
        addItem(new MyItems("4", mContext.getResources().getString(R.string.four)));
        addItem(new MyItems("5", mContext.getResources().getString(R.string.five)));
        addItem(new MyItems("6", mContext.getResources().getString(R.string.six)));
        addItem(new MyItems("7", mContext.getResources().getString(R.string.seven)));
        addItem(new MyItems("8", mContext.getResources().getString(R.string.eight)));
        addItem(new MyItems("9", mContext.getResources().getString(R.string.nine)));
        addItem(new MyItems("10", mContext.getResources().getString(R.string.ten)));
        addItem(new MyItems("11", mContext.getResources().getString(R.string.eleven)));
        addItem(new MyItems("12", mContext.getResources().getString(R.string.twelve)));
        addItem(new MyItems("13", mContext.getResources().getString(R.string.thirteen)));
        addItem(new MyItems("14", mContext.getResources().getString(R.string.fourteen)));
        addItem(new MyItems("15", mContext.getResources().getString(R.string.fifteen)));
        addItem(new MyItems("16", mContext.getResources().getString(R.string.sixteen)));
        addItem(new MyItems("17", mContext.getResources().getString(R.string.seventeen)));
        addItem(new MyItems("18", mContext.getResources().getString(R.string.eighteen)));


    }

    /**
     * A category item with its ID and display name.
     */
    public static class MyItems {
        public String id;
        public String name;

        public MyItems(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
