/*
 * Hosts the album grid and records, in static fields, whether it was opened as a ringtone picker
 * by another app. After the layout is set, categories are loaded and AlbumsFragment is placed in
 * the container. The User Messaging Platform consent flow then runs asynchronously. When consent
 * allows ads, the ads SDK is initialised once in the background and a collapsible adaptive banner,
 * already added to its container in onCreate, is sized and loaded. The options menu shows a
 * privacy entry only when the consent SDK says privacy options are required. Lifecycle callbacks
 * forward pause, resume and destroy to the banner.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Set to the newest instance in every onCreate branch and never cleared in the shown code.
     */
    public static Activity activityCalledFromExternalApps = null;
    public static Boolean isAdsSdkInitialized = false;
    /**
     * Static, so when the launch intent has no action, the value left by an earlier launch is
     * kept.
     */
    public static Boolean amICalledFromExternalApps = false;

    private ConsentInformation consentInformation;
    /**
     * Guards initializeMobileAdsSdk per instance, so that repeated consent callbacks start the SDK
     * only once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private static CategoryActivity mInstance;

    private AdView adView;
    private FrameLayout adContainerView;

    public CategoryActivity() {
        super();
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed.
     */
    public static synchronized CategoryActivity getInstance() {
        return mInstance;
    }

    private AlbumsFragment albumsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Holds the most recently created instance until it is destroyed.
        mInstance = this;

        // Categories are loaded before the fragment is attached, so CategoryManager already has
        // its list when an album is tapped.
        CategoryManager.getSharedInstance().loadCategories();

        albumsFragment = new AlbumsFragment();
        // The fragment is tagged "AlbumsFragment" and the transaction goes on the back stack. The
        // back callback below finishes the activity, so that entry is never popped.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.zoom_enter, R.anim.zoom_exit)
                .replace(R.id.container_body, albumsFragment, albumsFragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();

        // The launch action picks the mode. With a null action the picker flag is unchanged,
        // RINGTONE_PICKER (compared case-insensitively) sets it true, and any other action sets it
        // false. Each branch records this instance.
        String action = getIntent().getAction();
        if (action == null) {
            activityCalledFromExternalApps = this;
        } else if (action.equalsIgnoreCase("android.intent.action.RINGTONE_PICKER")) {
            amICalledFromExternalApps = true;
            activityCalledFromExternalApps = this;
        } else {
            amICalledFromExternalApps = false;
            activityCalledFromExternalApps = this;
        }

        if (getSupportActionBar() != null) {
            // In picker mode the action bar is hidden entirely; otherwise it stays visible without
            // an up arrow.
            if (amICalledFromExternalApps) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

        // UMP SDK
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        // requestConsentInfoUpdate completes asynchronously. On success the consent form is shown
        // if needed, and only in its callback are ads initialised and the menu refreshed. On a
        // request error only a warning is logged, so ads are not initialised here.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(
                                            "ContentValues",
                                            String.format(
                                                    "%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    // The only shown call site, so the banner loads only after
                                    // consent information allows ads.
                                    initializeMobileAdsSdk();
                                }
                                if (isPrivacyOptionsRequired()) {
                                    // Regenerate the options menu to include a privacy setting.
                                    invalidateOptionsMenu();
                                }
                            });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("ContentValues", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Banner AD
        adContainerView = findViewById(R.id.album_banner_view);

        // The banner is created right away, but loaded only once consent allows ads and the ads
        // SDK has been initialized.
        adView = new AdView(this);
        // The banner is attached before its size is known; showBanner sets the size later, once
        // the container may have been laid out.
        adView.setAdUnitId(getString(R.string.album_banner_id));
        adContainerView.addView(adView);

        // Always enabled, so back never pops the fragment's back stack entry: it closes the
        // screen, in picker mode and outside it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first call sees false and continues, and every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK on a background thread, then load the banner.
        new Thread(() -> MobileAds.initialize(this, initializationStatus ->
                runOnUiThread(this::showBanner))).start();

        // Set as soon as the thread starts, before MobileAds finishes initialising. The field is
        // static, so it stays true for later instances.
        isAdsSdkInitialized = true;
    }

    /**
     * consentInformation is assigned in onCreate, before any caller in this class can run.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The entry starts hidden until consent status says privacy options are required;
        // invalidateOptionsMenu in the consent callback re-runs this check.
        menu.findItem(R.id.action_more).setVisible(isPrivacyOptionsRequired());
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The popup is anchored to the view whose id matches the item id, as with an item shown
        // directly on the action bar.
        View v = findViewById(item.getItemId());

        // Menu item for Privacy Policy
        if (item.getItemId()==R.id.privacy_webview) {
            Intent i = new Intent(CategoryActivity.this, PrivacyPolicy.class);
            startActivity(i);
            return true;
        }

        // New Popup Menu Item Action Buttons
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.privacy_settings) {
                UserMessagingPlatform.showPrivacyOptionsForm(
                        this,
                        formError -> {
                            // Errors are ignored.
                        });
                return true;
            }
            return false;
        });
        return super.onOptionsItemSelected(item);
    }


    //====================================================================================================
    // Banner AD Code

    private void showBanner() {

        // The size is taken at load time, after consent and SDK start-up, so the container width
        // is usually measured by then.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create the ad request and load it in
        Bundle extras = new Bundle();
        // Network extras passed through AdMobAdapter ask for a banner that collapses at the
        // bottom. Each request gets a new random UUID.
        extras.putString("collapsible", "bottom");
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    //----------------------------------------
    /**
     * Anchored adaptive banner size for the ad container width, or the window width
     * while the container has not been laid out yet.
     */
    private AdSize getAdSize() {

        WindowMetrics windowMetrics = null;
        // WindowMetrics exists only from API 30; below that, bounds stays null and the display
        // metrics width is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float widthPixels = adContainerView.getWidth();  // This is the width of ad view.

        // Before layout the container width is 0, so the window or display width is used instead.
        if (widthPixels == 0) {
            widthPixels = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp. Example: 1080 px at density 2.75 gives 392.7, truncated to 392
        // dp.
        int adWidth   = (int) (widthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CategoryActivity.this, adWidth);
    }

    @Override
    protected void onResume() {
        // The banner is paused and resumed together with the activity, so it does not run while
        // the screen is hidden.
        if (adView != null) {
            adView.resume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The static instance lets go of this screen once it is gone.
        if (mInstance == this) {
            // The equality check leaves the field alone if a newer instance has already replaced
            // this one.
            mInstance = null;
        }

        super.onDestroy();
    }

}
