/*
 * Lazily created singleton that holds the category list parsed from the summary.json asset, the
 * currently selected category position, and ringtone lists. loadCategories must run before the
 * lookup methods have data; CategoryActivity calls it in onCreate. Before that,
 * getCurrentTagWithTitleCase falls back to a default name, while isFree throws.
 */
package com.app.ringtone.ringtonesoundbaby;

import com.app.ringtone.ringtonesoundbaby.utils.MyTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryManager {

    public ArrayList<Ringtone> ringtones;
    public ArrayList<Ringtone> favoriteRingtones = new ArrayList<Ringtone>();

    public ArrayList<Category> categories;

    private static CategoryManager sharedInstance = null;

    private int currentCategoryPosition = 0;

    public int getCurrentCategoryPosition() {
        return currentCategoryPosition;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CategoryManager getSharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new CategoryManager();
        return sharedInstance;
    }


		/* -------------------------------------------------------------
        * ------------ Methods Provided by CategoryManager ---------------
		 * ------------------------------------------------------------- */

    void restartWithCategory(int position) {
        // The position is stored without a range check; lookups catch or throw later.
        currentCategoryPosition = position;
    }

    public String getCurrentTagWithTitleCase() {

        try {
            // Any exception, such as a null list or an index past the end, yields "Ringtones". For
            // example, position 5 with three categories gives the default.
            return categories.get(currentCategoryPosition).name;
        } catch (Exception e) {
            return "Ringtones";
        }

    }

    /**
     * Unlike the name lookup, a bad index or an unloaded list throws to the caller.
     */
    public boolean isFree(int category_index) {
        return categories.get(category_index).isFree();
    }


		/* -------------------------------------------------------------
		* ------------ Loading Categories ---------------
		 * ------------------------------------------------------------- */

    void loadCategories() {
        try {
            String jsonSummaryStr = MyTools.loadJsonStringFromAssetFile("summary.json");

            // If the text does not parse, categories keeps its previous value. If a later element
            // fails, the list keeps the categories built before it: for example, a failure at
            // index 2 leaves two entries.
            JSONArray jsonSummaryArr = new JSONArray(jsonSummaryStr);

            categories = new ArrayList<Category>();
            for (int i = 0; i < jsonSummaryArr.length(); i++) {
                JSONObject obj = jsonSummaryArr.getJSONObject(i);
                Category category = new Category(obj);
                categories.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
