/*
 * Renders the launcher screen under Robolectric with native graphics on a fixed 360 by 640 dp
 * xhdpi display, then saves the drawn window as a PNG file.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): launches CategoryActivity in Robolectric, with the tone server
 * running, and writes a PNG of its window to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        App.reset();
        CategoryActivity activity = App.launch(null);
        TextView banner = (TextView) activity.<ViewGroup>findViewById(R.id.album_banner_view).getChildAt(0);
        // The banner text stays empty until its ad loads, so waiting for it keeps the capture from
        // catching the screen before the banner fills in.
        App.waitFor(() -> banner.length() > 0);
        View window = activity.getWindow().getDecorView();
        // The decor view already has its size from setup() and the wait above, and it is drawn at
        // that size into an ARGB bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // mkdirs lets the first run create target/screens. Its result is ignored because the
        // folder may already exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's first screen is in " + png.getAbsolutePath());
    }
}
