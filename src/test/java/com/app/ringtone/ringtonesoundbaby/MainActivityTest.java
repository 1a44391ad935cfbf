/*
 * Tests the tone list screen: how a category's tones appear, playing and pausing across rows and
 * on focus loss or back, and the volume slider. It also covers locked tones paid for with tokens
 * and rewarded ads, download retries, and when the interstitial loads. The tests share state
 * through the RingtonesManager singleton, which App.reset() clears first.
 */
package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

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
        // Baby Laugh has three tones, and the wait ends once the last of them has downloaded.
        App.waitFor(() -> RingtonesManager.getInstance().downloadedRingtones.size() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            TextView title = App.row(activity, i).findViewById(R.id.tvTitle);
            TextView duration = App.row(activity, i).findViewById(R.id.tvDescription);
            assertEquals("Baby Laugh " + (i + 1), title.getText().toString());
            // Durations read mm:ss, so tone n shows 00:0n; for example, the second tone reads
            // 00:02.
            assertEquals("00:0" + (i + 1), duration.getText().toString());
        }
    }

    @Test
    public void playButtonPlaysPausesRestartsAndSwitchesUntilFocusLossOrBack() {
        MainActivity activity = App.openDownloaded(App.launch(null), 0);
        RecyclerViewAdapter adapter = RingtonesManager.getInstance().recyclerViewAdapter;
        Ringtone first = RingtonesManager.getInstance().downloadedRingtones.get(0);
        Ringtone second = RingtonesManager.getInstance().downloadedRingtones.get(1);
        // Play, pause and play again on the same row use the adapter's one player. A tap on
        // another row then moves it to that tone and resets the first row's icon to play.
        App.row(activity, 0).findViewById(R.id.playButton).performClick();
        assertTrue(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, first.buttonImageDrawable);
        assertEquals(View.VISIBLE, App.row(activity, 0).findViewById(R.id.playProgressBar).getVisibility());
        App.row(activity, 0).findViewById(R.id.playButton).performClick();
        assertFalse(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, first.buttonImageDrawable);
        App.row(activity, 0).findViewById(R.id.playButton).performClick();
        assertTrue(adapter.mediaPlayer.isPlaying());
        App.row(activity, 1).findViewById(R.id.playButton).performClick();
        assertSame(second, adapter.ringtone);
        assertTrue(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, first.buttonImageDrawable);
        assertEquals(R.drawable.pause, second.buttonImageDrawable);
        // Losing audio focus stops playback, yet the next tap on row 1 still starts it again.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(adapter.mediaPlayer.isPlaying());
        App.row(activity, 1).findViewById(R.id.playButton).performClick();
        assertTrue(adapter.mediaPlayer.isPlaying());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back releases the player and leaves the adapter's field null.
        assertNull(adapter.mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeSliderSetsTheMusicStreamAndItsPercent() {
        MainActivity activity = App.openCategory(App.launch(null), 0);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        // The label shows progress over max as a percent: 7 of 15 is 46.67, shown with one decimal
        // as 47.0 %.
        assertEquals(15, seekBar.getMax());
        seekBar.setProgress(7);
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("47.0 %", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
    }

    @Test
    public void lockedTonesSpendTokensThenRewardedAdsGiveMore() {
        MainActivity activity = App.openDownloaded(App.launch(null), App.LULLABIES);
        // Lullabies has 66 rows, positions 0 to 65. Five tokens are held at the start: opening
        // position 60 (lullabies_61) leaves 4, and position 64 leaves 0.
        assertEquals(66, activity.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
        for (int position = 60; position < 65; position++) {
            App.row(activity, position).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals("lullabies_" + (position + 1), detail.getStringExtra(DetailActivity.ARG_ITEM_ID));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Tokens :" + (64 - position), tokensTitle(activity));
        }
        // With no tokens the row opens nothing and asks about an ad. With no reward set, OK gives
        // the not-available toast.
        App.row(activity, 65).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickOk();
        assertEquals(activity.getString(R.string.rewarded_video_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals("Tokens :0", tokensTitle(activity));

        // A test reward of one token makes an ad available. After OK the count is 1, and spending
        // it opens the last tone.
        RewardedAd.setRewardForTests(new RewardItem(1));
        shadowOf(activity).clickMenuItem(R.id.menu_tokens);
        clickOk();
        assertEquals("Tokens :1", tokensTitle(activity));
        App.row(activity, 65).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tokens :0", tokensTitle(activity));
        // The watched ad is used up; with no new one to load, OK says none is available.
        RewardedAd.setRewardForTests(null);
        // Counting toasts checks that OK produced exactly one new message, without relying on its
        // text.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).clickMenuItem(R.id.menu_tokens);
        clickOk();
        assertEquals("Tokens :0", tokensTitle(activity));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void onlyTonesFromTheSixtiethOnAreLockedAndUnlockingLasts() {
        App.openDownloaded(App.launch(null), App.LULLABIES);
        RecyclerViewAdapter adapter = RingtonesManager.getInstance().recyclerViewAdapter;
        // Type 0 is an open row and type 1 a locked one. Position 59 (tone 60) is open and
        // position 60 is locked.
        assertEquals(0, adapter.getItemViewType(59));
        assertEquals(1, adapter.getItemViewType(60));
        // An unlock is kept in shared preferences under the tone's id, and running init again
        // reads it back. Position 60 opens while position 61 stays locked.
        MyApplication.getInstance().sharedPreferences.edit().putBoolean("lullabies_61", true).apply();
        RingtonesManager.getInstance().init();
        assertEquals(0, adapter.getItemViewType(60));
        assertEquals(1, adapter.getItemViewType(61));
    }

    @Test
    public void aFailedDownloadIsRetried() throws Exception {
        // The stub server serves files from this folder, so renaming one makes its download fail.
        // The finally block renames it back even if an assertion fails, because the other tests
        // fetch this file too.
        File served = new File("stubs/toneserver/tones/babylaugh_2.mp3");
        File hidden = new File(served.getPath() + ".hidden");
        assertTrue(served.renameTo(hidden));
        Ringtone ringtone;
        try {
            App.openCategory(App.launch(null), 0);
            ringtone = RingtonesManager.getInstance().allRingtones.get(1);
            App.waitFor(() -> !ringtone.isDownloading);
            // After the failed attempt, only one tone counts as downloaded.
            assertEquals(1, RingtonesManager.getInstance().downloadedRingtones.size());
        } finally {
            assertTrue(hidden.renameTo(served));
        }
        // The retry waits its pause instead of starting at once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ringtone.isFileDownloaded());
        // Advancing the main looper's clock by the retry delay lets the scheduled retry run, now
        // against the restored file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RingtonesManager.RETRY_DELAY_MILLIS));
        App.waitFor(() -> RingtonesManager.getInstance().downloadedRingtones.size() == 3);
    }

    @Test
    public void aToneThePlayerCannotOpenIsFetchedAgainAndItsRowRefreshed() {
        MainActivity activity = App.openDownloaded(App.launch(null), 0);
        Ringtone ringtone = RingtonesManager.getInstance().downloadedRingtones.get(1);
        App.playerFailsOnce();
        App.row(activity, 1).findViewById(R.id.playButton).performClick();
        // A file the player cannot open is marked not downloaded and fetched again. The row shows
        // its download spinner until the file is back.
        assertFalse(ringtone.isFileDownloaded());
        assertEquals(View.VISIBLE, App.row(activity, 1).findViewById(R.id.downloadProgressBar).getVisibility());
        App.waitFor(ringtone::isFileDownloaded);
        assertEquals(View.GONE, App.row(activity, 1).findViewById(R.id.downloadProgressBar).getVisibility());
    }

    @Test
    public void anInterstitialLoadsOnTheSixthResumeShowsOnTheNextAndTheCountStartsAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, App.tapCategory(App.launch(null), 0)).setup();
        // setup() was resume 1, and resumes 2 to 6 each begin with no ad. After the sixth an
        // interstitial is loaded, and the seventh shows it, which clears the field and sets the
        // counter back to 1.
        for (int resume = 2; resume <= 6; resume++) {
            // Each 100 ms idle gives any ad load posted by the last resume time to finish before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNull(controller.get().mInterstitialAd);
            controller.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(controller.get().mInterstitialAd);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(controller.get().mInterstitialAd);
        assertEquals(1, MainActivity.counterForInterstitial);
    }

    private static String tokensTitle(MainActivity activity) {
        // The tokens menu item's title carries the count as "Tokens :n".
        return activity.tokenMenuItem.getTitle().toString();
    }

    private static void clickOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The OK button is found by its text in the dialog's view tree. Idling afterwards runs
        // whatever it posts.
        App.withText(dialog.getWindow().getDecorView(), "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
