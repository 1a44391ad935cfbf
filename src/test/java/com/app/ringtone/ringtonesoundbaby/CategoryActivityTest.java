package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    @Test
    public void launcherShowsTheNineteenCategoriesWithTheirThumbnails() {
        CategoryActivity activity = App.launch(null);
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals("Baby Laugh", grid.getAdapter().getItem(0).toString());
        assertEquals("Classics", grid.getAdapter().getItem(18).toString());
        assertTrue(grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title_text_view);
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.imageview);
            assertEquals(grid.getAdapter().getItem(i).toString(), title.getText().toString());
            assertNotNull(thumbnail.getDrawable());
        }
    }
}
