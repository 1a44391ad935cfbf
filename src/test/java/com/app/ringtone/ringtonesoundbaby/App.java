package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import toneserver.ToneServer;

/** Test helpers: fresh app state with the tone server running, and the taps a person makes. */
final class App {
    static final int LULLABIES = 1;
    static FakeProvider media;

    /** The app's singletons outlive one test under Robolectric; each test starts from none. */
    static void reset() throws Exception {
        ToneServer.start(new File("stubs/toneserver/tones"));
        for (String[] singleton : new String[][]{{"RingtonesManager", "instance"}, {"CategoryManager", "sharedInstance"}}) {
            Field field = Class.forName(App.class.getPackage().getName() + "." + singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        MainActivity.counterForInterstitial = 1;
        CategoryActivity.isAdsSdkInitialized = false;
        RewardedAd.setRewardForTests(null);
        media = Robolectric.setupContentProvider(FakeProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static CategoryActivity launch(Intent intent) {
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /** Taps a category cell and returns the intent of the screen it starts. */
    static Intent tapCategory(CategoryActivity categoryActivity, int position) {
        GridView grid = categoryActivity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(categoryActivity).getNextStartedActivity();
    }

    static MainActivity openCategory(CategoryActivity categoryActivity, int position) {
        return Robolectric.buildActivity(MainActivity.class, tapCategory(categoryActivity, position)).setup().get();
    }

    /** Opens a category and waits until all its tones are in. */
    static MainActivity openDownloaded(CategoryActivity categoryActivity, int position) {
        MainActivity mainActivity = openCategory(categoryActivity, position);
        RingtonesManager manager = RingtonesManager.getInstance();
        waitFor(() -> manager.downloadedRingtones.size() >= manager.allRingtones.size());
        return mainActivity;
    }

    /** The player cannot open the next file it is given, as with a damaged download, then opens files again. */
    static void playerFailsOnce() {
        int[] opened = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> opened[0]++ == 0 ? null : new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store title of the row behind a URI. */
    static String mediaTitle(Uri uri) {
        assertNotNull(uri);
        for (ContentValues row : media.rows) {
            if (row.getAsString("_id").equals(uri.getLastPathSegment())) {
                return row.getAsString("title");
            }
        }
        return null;
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row at a position, scrolled into view. */
    static View row(MainActivity mainActivity, int position) {
        RecyclerView list = mainActivity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
