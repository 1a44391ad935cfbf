/*
 * Answers two questions about the current screen configuration and reads bundled asset files into
 * strings. The asset reader gets its AssetManager through MyApplication.getInstance(), not through
 * a passed Context.
 */
package com.app.ringtone.ringtonesoundbaby.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.app.ringtone.ringtonesoundbaby.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Screen checks for the category grid and reading of the JSON files bundled in assets.
 */
public class MyTools {

    public static boolean isTablet(Context context) {
        // The size bits of screenLayout form an ordered scale, so both large and xlarge screens
        // count as a tablet and small or normal ones do not.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Reads assets/<fileName> whole, as UTF-8.
     */
    public static String loadJsonStringFromAssetFile(String fileName) throws IOException {
        try (InputStream inputStream = MyApplication.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 only at end of stream. All bytes are gathered before decoding, so a
            // multi-byte UTF-8 character split across two 4096-byte reads stays whole.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
