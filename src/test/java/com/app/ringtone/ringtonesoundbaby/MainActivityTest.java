package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    @Test
    public void openingACategoryListsBundledThenDownloadedTones() {
        Intent intent = App.tapCategory(App.launch(null), 0);
        // At once the bundled tone is in and the next one is loading.
        RecyclerViewAdapter pending = new RecyclerViewAdapter();
        assertEquals(2, pending.getItemCount());
        assertEquals(2, pending.getItemViewType(1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Baby Laugh", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        App.waitFor(() -> RingtonesManager.getInstance().downloadedRingtones.size() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            TextView title = App.row(activity, i).findViewById(R.id.tvTitle);
            TextView duration = App.row(activity, i).findViewById(R.id.tvDescription);
            assertEquals("Baby Laugh " + (i + 1), title.getText().toString());
            assertEquals("00:0" + (i + 1), duration.getText().toString());
        }
    }
}
