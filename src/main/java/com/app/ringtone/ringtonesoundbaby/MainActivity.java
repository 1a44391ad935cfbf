/*
 * Runs the ringtone list screen: a RecyclerView fed by RecyclerViewAdapter, a seek bar that sets
 * the music stream volume, an adaptive collapsible banner, interstitials checked on every resume,
 * and a token counter in the options menu refilled by rewarded ads. Tokens live in the
 * application's SharedPreferences under MyApplication.TOKENS_KEY. onPrepareOptionsMenu reads them
 * into availableTokens. rewardUserWithAmount adds to them and then calls refreshTokens, which
 * invalidates the menu so the balance is read again. The static mainActivity, set in onCreate,
 * lets other classes reach the current instance through getInstance. The adapter's player is
 * released on pause, back press and destroy, and paused when audio focus is lost.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;

public class MainActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Milliseconds that onResume waits, through Handler.postDelayed, before running the
     * interstitial check.
     */
    private static final long AD_DISPLAY_DELAY_MS = 100L;
    TextView volumeTextView;
    /**
     * Balance cached by onPrepareOptionsMenu; onOptionsItemSelected offers a rewarded ad only when
     * it is 0.
     */
    int availableTokens;
    /**
     * Overwritten by each onCreate, so it refers to the most recently created instance.
     */
    public static MainActivity mainActivity;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Null until a load succeeds, and cleared again once the ad is shown, dismissed or fails to
     * show, so each loaded ad is shown at most once.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Static, so the count carries across instances of this activity; raised at the end of every
     * showInterstitialIfNecessary call and set to 0 when an ad is shown.
     */
    public static int counterForInterstitial = 1;
    public final int  interstitialShouldShowAfterCount =6;
    /**
     * Null until RewardedAd.load succeeds, and reset after each show.
     */
    private RewardedAd mRewardedAd;
    private RecyclerViewAdapter adapter;
    /**
     * Assigned in onCreate and again in initControls; the seek bar listener, the focus request and
     * onDestroy all use it.
     */
    private AudioManager audioManager = null;
    // Track whether the activity is in the foreground
    private boolean isInForeground = false;
    // Track whether the initial layout has been completed
    private boolean initialLayoutComplete = false;
    /**
     * Set in onCreateOptionsMenu; until then onPrepareOptionsMenu skips updating the title.
     */
    MenuItem tokenMenuItem;

    /**
     * Returns null before the first onCreate has run.
     */
    public static synchronized MainActivity getInstance() {
        return mainActivity;
    }

    /**
     * Loading is asynchronous and the result is only stored in mInterstitialAd, so the ad appears
     * on a later showInterstitialIfNecessary call, not on the one that started the load.
     */
    public void createAndLoadInterstitial() {

        // Create an ad request to load an interstitial ad.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");

                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field as soon as the ad appears makes the next threshold
                        // crossing load a fresh ad instead of reusing this one.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    /**
     * The counter starts at 1 and rises by one per call, so with a threshold of 6 the calls that
     * see 1 to 5 do nothing. The call that sees 6 either shows a loaded ad (counter set to 0, then
     * raised to 1) or starts a load when none is ready, leaving the counter at 7 so the next call
     * tries again.
     */
    public void showInterstitialIfNecessary() {

        if (counterForInterstitial >= interstitialShouldShowAfterCount) {//every 6 clicks will show interstitial

            if (mInterstitialAd == null) {
                createAndLoadInterstitial();
            } else {
                // When onPause has run since the delayed check was posted, the ad and the counter
                // are left as they are until a later resume.
                if (isInForeground) {
                    mInterstitialAd.show(MainActivity.this);
                    counterForInterstitial = 0;

                }
            }
        }
        counterForInterstitial++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = this;

        setContentView(R.layout.activity_main);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Registers this activity as the focus listener, so onAudioFocusChange runs when another
        // app takes or returns focus.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        setTitle(CategoryManager.getSharedInstance().getCurrentTagWithTitleCase());

        volumeTextView = findViewById(R.id.textview3);
        initControls();

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(adapter);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Starts loading a rewarded ad early so one may be ready by the time the user runs out of
        // tokens.
        loadRewardedVideoAd();
        // Get the ad container view
        adContainerView = findViewById(R.id.main_banner_view);

        // Create the AdView and set the ad unit id
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.main_banner_id));

        // Remove any existing ads from the container
        adContainerView.removeAllViews();

        // Add the AdView to the container
        adContainerView.addView(adView);

        // Add a global layout listener to the container view
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Check if the initial layout has already been completed
            if (!initialLayoutComplete) {
                // Set the flag to indicate that the initial layout is complete
                initialLayoutComplete = true;
                // Show the banner
                showBanner();
            }
        });

        // Releasing the adapter's player before finish stops playback from outliving the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                adapter.releaseMediaPlayer();
                finish();
            }
        });

    }

    /**
     * Must run after the container has a layout, since getAdSize reads its width; the global
     * layout listener ensures this, and initialLayoutComplete limits it to the first layout pass.
     */
    private void showBanner() {

        AdSize adSize = getAdSize();

        // Set the adSize for the AdView
        adView.setAdSize(adSize);

        // Request a collapsible banner anchored at the bottom
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        // A new random id is generated for each request.
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Start loading the ad now so that it will be ready when the banner is displayed
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width in pixels into density-independent pixels for the adaptive size
     * API; for example 1080 px at density 2.75 gives 392 dp. When the container is not yet laid
     * out (width 0) it takes the window bounds width, which this method reads only on API 30 and
     * above.
     */
    private AdSize getAdSize() {

        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();
        }
        // Use the container width for the ad width.
        // If the container hasn't been laid out, default to the window width.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = bounds.width();
        }

        float density = getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so a fractional width is rounded down.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        tokenMenuItem = menu.findItem(R.id.menu_tokens);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_tokens) {
            // Tapping the token item does nothing while tokens remain; only a balance of 0 brings
            // up the rewarded video offer.
            if (availableTokens == 0) {
                showRewardedVideoPrompt();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (tokenMenuItem != null) {
            // Read fresh each time the menu is prepared, falling back to freeTokens if the key is
            // absent.
            availableTokens = MyApplication.getInstance().sharedPreferences.getInt(MyApplication.TOKENS_KEY, MyApplication.freeTokens);
            tokenMenuItem.setTitle(getString(R.string.tokens) + " :" + availableTokens);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shakes the token item's view when one is found on screen, then invalidates the menu so
     * onPrepareOptionsMenu rereads the balance into the title.
     */
    public void refreshTokens() {
        View menuItem = findViewById(R.id.menu_tokens);
        if (menuItem != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
            menuItem.startAnimation(animation);
        }

        invalidateOptionsMenu();
    }

    /**
     * Starts a load if no rewarded ad is held, then shows the dialog; OK shows the ad if one has
     * arrived by then, and otherwise starts another load and shows a toast.
     */
    public void showRewardedVideoPrompt() {
        if (mRewardedAd == null) {
            loadRewardedVideoAd();
        }

        AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(this)
                .setTitle(R.string.out_of_tokens_title)
                .setMessage(R.string.win_tokens_message)
                .setColoredCircle(R.color.primary_dark_material_dark)
                .setDialogIconAndColor(R.drawable.ic_music_note_white_24dp, R.color.white)
                .setCancelable(true);
        dialog.setPositiveButtonText(getString(R.string.button_ok))
                .setPositiveButtonbackgroundColor(R.color.primary_dark_material_dark)
                .setPositiveButtonClick(() -> {
                    if (!showRewardedVideoAd()) {
                        loadRewardedVideoAd();
                        Toast.makeText(MainActivity.this, R.string.rewarded_video_not_available, Toast.LENGTH_SHORT).show();
                    }
                })

                .setNegativeButtonText(getString(R.string.button_cancel))
                .setNegativeButtonbackgroundColor(R.color.primary_dark_material_dark)
                .setNegativeButtonClick(() -> {
                })
                .show();
    }

    /**
     * mRewardedAd is only set in the callback, so calling this right before showRewardedVideoAd
     * does not make an ad available to it.
     */
    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, getString(R.string.rewarded_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("ContentValues", loadAdError.getMessage());
                        mRewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("ContentValues", "Ad was loaded.");

                    }
                });
    }

    /**
     * Returns true when an ad was handed to the SDK to show and false when none is loaded; tokens
     * are credited only through the earned-reward callback, not by this return value.
     */
    private boolean showRewardedVideoAd() {
        if (mRewardedAd != null) {
            mRewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    rewardUserWithAmount(rewardItem.getAmount());
                }
            });
            // A rewarded ad shows only once, so the next prompt loads a new one.
            mRewardedAd = null;
            // The full-screen ad pauses this activity and the onResume after it raises the counter
            // again, so this decrement offsets that increment and the rewarded ad does not count
            // toward the next interstitial.
            counterForInterstitial--;
            return true;

        } else {
            return false;

        }
    }

    /**
     * Adds the reward to the stored balance; for example 0 tokens plus a reward of 10 stores 10.
     * apply updates the in-memory preferences at once, so refreshTokens already reads the new
     * value.
     */
    private void rewardUserWithAmount(int tokenAmount) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().sharedPreferences;
        int tokens = sharedPreferences.getInt(MyApplication.TOKENS_KEY, MyApplication.freeTokens);
        tokens = tokens + tokenAmount;
        sharedPreferences.edit().putInt(MyApplication.TOKENS_KEY, tokens).apply();
        refreshTokens();

    }

    @Override
    public void onResume() {
        super.onResume();
        isInForeground = true;
        // Rebinds every row each time the screen returns to the foreground.
        adapter.notifyDataSetChanged();
        if (adView != null) adView.resume();
        // Delay the ad for 100 milliseconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialIfNecessary();
            }
        }, AD_DISPLAY_DELAY_MS);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the delayed check posted by onResume shows no ad while the activity is
        // hidden.
        isInForeground = false;
        if (adView != null) adView.pause();
        // Playback stops whenever the screen leaves the foreground.
        adapter.releaseMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) adView.destroy();
        audioManager.abandonAudioFocus(this);
        adapter.releaseMediaPlayer();
    }

    /**
     * Sets the seek bar range from 0 to the music stream's maximum, starts it at the current
     * volume, tints it white and shows the volume as a percentage. For example, volume 7 of 15
     * gives 46.67, rounded up to 47.0 and shown as "47.0 %", since the double keeps its decimal.
     * An exception during setup is printed and the screen goes on without the listener.
     */
    private void initControls() {
        try {
            SeekBar seekbar = findViewById(R.id.seekBar1);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            seekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            seekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            seekbar
                    .getProgressDrawable()
                    .setColorFilter(
                            new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            seekbar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            double streamVolumeCurrent = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamVolumeCurrent = streamVolumeCurrent * 100;
            double streamVolumePercent = Math.ceil(streamVolumeCurrent);
            volumeTextView.setText(streamVolumePercent + " %");

            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Applies every change, programmatic ones included, to the music stream with
                    // flags 0, so no system volume panel appears; the label is then recomputed
                    // from the volume the system actually set.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    double streamVolumeCurrent = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    streamVolumeCurrent = streamVolumeCurrent * 100;
                    double streamVolumePercent = Math.ceil(streamVolumeCurrent);
                    volumeTextView.setText(streamVolumePercent + " %");

                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus loss codes are negative and gain codes positive, so any loss, transient or
        // permanent, pauses the adapter's current item while gains do nothing.
        if (focusChange <= 0 && adapter.mediaPlayer != null) {
            adapter.pauseMediaplayerForItem(adapter.ringtone);
        }
    }

    /**
     * Draws a divider drawable under each visible child, spanning the list width inside its
     * horizontal padding.
     */
    public static class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            mDivider = context.getResources().getDrawable(R.drawable.line_devider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height; onDrawOver paints it on top of the item views.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }


}
