/*
 * Exercises the category launcher under Robolectric: the category grid, use as another app's
 * ringtone picker, the privacy policy page, the consent flow that starts the ads SDK, and the
 * banner on each of the three screens. Each test begins with App.reset(), so singletons, the
 * interstitial counter and the ads flag do not carry over from an earlier test.
 */
package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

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
        // The count of 19 and the first and last labels are what the bundled category list yields.
        // The grid shows the adapter item's toString as its cell title.
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals("Baby Laugh", grid.getAdapter().getItem(0).toString());
        assertEquals("Classics", grid.getAdapter().getItem(18).toString());
        assertTrue(grid.getChildCount() > 0);
        // A GridView creates children only for the positions it has laid out, so only those cells
        // are checked. That is why the child count is asserted above zero first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title_text_view);
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.imageview);
            assertEquals(grid.getAdapter().getItem(i).toString(), title.getText().toString());
            assertNotNull(thumbnail.getDrawable());
        }
        // Back on the launcher is expected to finish it rather than be consumed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asAnotherAppsRingtonePickerItReturnsTheTappedTone() {
        // The contacts permissions are granted before launch, so the pick flow runs with contacts
        // access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        CategoryActivity picker = App.launch(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER));
        // When launched with the picker action, the launcher hides its action bar.
        assertFalse(picker.getSupportActionBar().isShowing());
        MainActivity list = App.openDownloaded(picker, 0);
        // In picker mode a row tap sets a result instead of opening the detail screen, and both
        // the list and the picker finish.
        App.row(list, 0).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri picked = shadowOf(picker).getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // The returned URI names a row that the app inserted into the fake media store, and that
        // row's title is the tone's id.
        assertEquals("babylaugh_1", App.mediaTitle(picked));
    }

    @Test
    public void privacyPolicyOpensInAWebView() {
        CategoryActivity activity = App.launch(null);
        shadowOf(activity).clickMenuItem(R.id.privacy_webview);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.privacy_webview);
        assertEquals("https://privacy-policy.example/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void consentStartsAdsAndThePopupOpensThePrivacyOptionsForm() {
        // The activity is only created here, so the banner and the flag can be checked before
        // start and resume run the consent flow.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).create();
        CategoryActivity activity = controller.get();
        AdView banner = (AdView) activity.<ViewGroup>findViewById(R.id.album_banner_view).getChildAt(0);
        assertFalse(CategoryActivity.isAdsSdkInitialized);
        assertEquals("", banner.getText().toString());
        // Moving on to resumed and visible runs consent. The flag turning true and the banner
        // gaining text show that the ads SDK started.
        controller.start().postCreate(null).resume().visible();
        App.waitFor(() -> banner.length() > 0);
        assertTrue(CategoryActivity.isAdsSdkInitialized);
        View more = activity.findViewById(R.id.action_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_more);
        shadowOf(Looper.getMainLooper()).idle();
        View item = null;
        // The overflow popup has its own window, so every window root is searched for the Privacy
        // settings text. The first match found is kept.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            item = item != null ? item : App.withText(root, activity.getString(R.string.privacy_settings));
        }
        // The match is a view inside a menu row. Climbing until the parent is the ListView gives
        // the row view that performItemClick needs.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView menu = (ListView) item.getParent();
        int position = menu.indexOfChild(item);
        menu.performItemClick(item, position, menu.getItemIdAtPosition(position));
        // Choosing Privacy settings shows the consent form as an AlertDialog titled Privacy
        // options.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals("Privacy options", shadowOf(form).getTitle().toString());
    }

    @Test
    public void eachScreenLoadsItsBanner() {
        CategoryActivity categories = App.launch(null);
        MainActivity list = App.openDownloaded(categories, 0);
        App.row(list, 0).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Idling lets the detail screen's banner finish loading before all three banners are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertBanner(categories.findViewById(R.id.album_banner_view), R.string.album_banner_id);
        assertBanner(list.findViewById(R.id.main_banner_view), R.string.main_banner_id);
        assertBanner(detail.findViewById(R.id.detail_banner_view), R.string.detail_banner_id);
    }

    /**
     * Each banner's AdView is the first child of its container. The check is that the unit id
     * matches that screen's string, that the size has a width, and that the loaded text reads Ad.
     */
    private static void assertBanner(ViewGroup container, int unitId) {
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(container.getContext().getString(unitId), banner.getAdUnitId());
        assertTrue(banner.getAdSize().getWidth() > 0);
        assertEquals("Ad", banner.getText().toString());
    }
}
