/*
 * Shows one ringtone, looked up by the download ID passed in the launching intent, and lets the
 * user preview it, set it as the default ringtone, notification or alarm sound, assign it to a
 * picked contact, or share it. Playback state is kept on the Ringtone object's progress,
 * progressBarVisibility and buttonImageDrawable fields: the create, pause and restart helpers
 * write them and updatePlayerView copies them onto the button and progress bar. While the
 * MediaPlayer plays, a Handler-posted runnable polls it every 100 ms and resets the item once it
 * stops. Each action that needs permissions carries its own request code, so
 * onRequestPermissionsResult can rerun the same action after every permission is granted. An
 * adaptive collapsible banner loads after the first layout pass; the player is released in
 * onPause, and the receiver and audio focus in onDestroy.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.UUID;

public class DetailActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Intent extra key whose value is the download ID used to find the ringtone in
     * RingtonesManager.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 400;
    /**
     * The four permission request codes are distinct so onRequestPermissionsResult can tell which
     * button asked and repeat that action.
     */
    private static final int AllContactButton_RequestCODE = 402;
    private static final int SpecialContactButton_RequestCODE = 401;
    private static final int AlarmButton_RequestCODE = 403;
    private static final int MessageButton_RequestCODE = 404;
    private static final int ShareButton_RequestCODE = 405;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Duration and position in milliseconds, written by the UpdateTime poll and read again by
     * updateProgressOfProgressBar; both stay 0 until the first poll runs.
     */
    private int maxTime;
    private int curTime;
    private AudioManager mAudioManager;
    private Ringtone mItem;
    private MediaPlayer mediaPlayer;
    /**
     * Alarm stream volume saved before it is raised to the maximum, so releaseMediaPlayer can
     * restore it; only touched when shouldUseMaxVolume is true.
     */
    private int originalVolume = 4;
    private final Boolean shouldUseMaxVolume = false;
    private ImageButton playButton = null;
    private ProgressBar progressBar = null;
    /**
     * Guards the global layout listener, which fires on every layout pass, so the banner loads
     * only once.
     */
    private boolean initialLayoutComplete = false;

    /**
     * Created on the thread that builds the activity, so UpdateTime runs on the UI thread and may
     * touch the views directly.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms while playback runs; once the player is null or stopped it
     * resets the item and refreshes the views, which ends the loop.
     */
    Runnable UpdateTime = new Runnable() {
        public void run() {
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                maxTime = mediaPlayer.getDuration();
                curTime = mediaPlayer.getCurrentPosition();
                // For example, curTime 1500 and maxTime 6000 give 0.25, which on a bar whose max
                // is 100 sets progress 25.
                float overallProgress = ((float) curTime /maxTime);
                int newProgress = (int) (overallProgress * progressBar.getMax() );
                progressBar.setProgress(newProgress );
                handler.postDelayed(this, 100);
            }
            else{
                mItem.resetStatus();
                updatePlayerView();
            }
        }
    };


    /**
     * Refreshes the player views when a download finishes for the ringtone shown here.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String downloadID = intent.getStringExtra(MyApplication.DOWNLOADED_ITEM_ID_KEY);
            RingtonesManager shManager = RingtonesManager.getInstance();
            Ringtone itemForID = shManager.findItemForDownloadedID(downloadID);
            // Reference comparison, so this only matches when the manager returns the same
            // Ringtone instance that onCreate looked up.
            if(itemForID == mItem){
                updatePlayerView();
            }
        }
    };

    /**
     * Builds a collapsible banner request anchored at the bottom, with a fresh random ID each time
     * it is called.
     */
    private void showBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gives an adaptive anchored banner size whose width is the container width converted from
     * pixels to density-independent units.
     */
    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Determine the screen width (less decorations) to use for the ad width.
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            // When the container has not been measured yet, the window bounds width is used
            // instead.
            widthPixels = bounds.width();
        }

        float density = getResources().getDisplayMetrics().density;
        // For example, 1080 pixels at density 2.75 gives an ad width of 392 (the cast truncates
        // 392.7).
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);


        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Get the intent that started this activity and extract the string
        Intent intent = getIntent();
        String downloadID = intent.getStringExtra(ARG_ITEM_ID);

        RingtonesManager shManager = RingtonesManager.getInstance();
        // mItem may be null if no ringtone matches the ID; the content layout is then hidden and
        // the action buttons are not wired.
        mItem = shManager.findItemForDownloadedID(downloadID);

        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the music stream; losing it later pauses playback through
        // onAudioFocusChange.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // gives the name which type of ringtones is selected i.e Animation Ringtone, Animal Ringtone, Funny ringtones  in title(ActionBar)
        CategoryManager tsManager = CategoryManager.getSharedInstance();
        String currentTag = tsManager.getCurrentTagWithTitleCase();
        setTitle(currentTag);

        playButton = findViewById(R.id.playButton);
        progressBar = findViewById(R.id.playProgressBar);
        playButton.setOnClickListener(this::playButtonClicked);

        if (mItem != null) {

            // Show the content.

            TextView textView = findViewById(R.id.ringtone_name_textview);
            textView.setText(mItem.getName());


            // Starts the item in its reset state so the views do not show playback state from a
            // previous screen.
            mItem.resetStatus();
            updatePlayerView();


            View contentLayout = findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

        } else {
            final View contentLayout = findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        }

        if (mItem != null) {
            setupButtonActions();
        }
        // Registered on the application context and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(mMessageReceiver,
                new IntentFilter(MyApplication.DOWNLOAD_COMPLETE_NOTIFICATION));

        adContainerView = findViewById(R.id.detail_banner_view);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.detail_banner_id));
        adContainerView.removeAllViews();
        // The AdView is created in code and added to the emptied container so only one banner sits
        // there.
        adContainerView.addView(adView);
        // Load the banner once the container has been laid out, so its width is known.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    if (!initialLayoutComplete) {
                        initialLayoutComplete = true;
                        showBanner();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // CLEAR_TOP together with SINGLE_TOP returns to an existing parent instance instead of
            // stacking a new one.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the five action rows; each first checks that the ringtone file exists and otherwise
     * shows a not-downloaded toast.
     */
    private void setupButtonActions() {
        LinearLayout standardBtnView = findViewById(R.id.standard_linearlayout);
        standardBtnView.setOnClickListener(v -> {
            if (mItem.getFile() == null) {
                Toast.makeText(DetailActivity.this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
            } else {
                performActionWithDialog(MyActions.standard);
            }
        });

        LinearLayout contactBtnView = findViewById(R.id.contact_linearlayout);
        contactBtnView.setOnClickListener(v -> {
            if (mItem.getFile() == null) {
                Toast.makeText(DetailActivity.this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
                return;
            }

            final MyApplication application = MyApplication.getInstance();
            // Contact assignment uses its own request code, so a later grant opens the contact
            // chooser directly.
            if (!application.hasAllRequiredPermissions(DetailActivity.this, DetailActivity.SpecialContactButton_RequestCODE)) {
                Toast.makeText(MyApplication.getInstance(), R.string.permission_error, Toast.LENGTH_SHORT).show();
            } else {
                ShowContactChooser();
            }
        });

        LinearLayout notificationBtnView = findViewById(R.id.notification_linearlayout);
        notificationBtnView.setOnClickListener(v -> {
            if (mItem.getFile() == null) {
                Toast.makeText(DetailActivity.this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
            } else {
                performActionWithDialog(MyActions.notification);
            }
        });

        LinearLayout alarmBtnView = findViewById(R.id.alarm_linearlayout);
        alarmBtnView.setOnClickListener(v -> {
            if (mItem.getFile() == null) {
                Toast.makeText(DetailActivity.this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
            } else {
                performActionWithDialog(MyActions.alarm);
            }
        });

        LinearLayout shareBtnView = findViewById(R.id.share_linearlayout);
        shareBtnView.setOnClickListener(v -> {
            if (mItem.getFile() == null) {
                Toast.makeText(DetailActivity.this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
            } else {
                final MyApplication application = MyApplication.getInstance();
                // Sharing checks only external storage permission, not the full set the other
                // actions require.
                if (!application.hasExternalStoragePermission(this, ShareButton_RequestCODE)) {
                    Toast.makeText(MyApplication.getInstance(), R.string.permission_error, Toast.LENGTH_SHORT).show();
                } else {
                    PerformShare();
                }
            }
        });
    }

    /**
     * Sends the item's media URI as an audio/mp3 stream through a chooser; any exception is shown
     * with its message appended.
     */
    private void PerformShare() {
        try {
            Uri contentUri = mItem.getFileMediaUri();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/mp3");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
        } catch (Exception e) {
            // display the error
            Toast.makeText(DetailActivity.this, getString(R.string.share_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void ShowContactChooser() {
        Intent chooser = new Intent(Intent.ACTION_PICK);
        chooser.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // The picked contact comes back in onActivityResult under CONTACT_CHOOSER_ACTIVITY_CODE.
        startActivityForResult(chooser, CONTACT_CHOOSER_ACTIVITY_CODE);
    }

    /**
     * Maps the action to its request code, checks permissions, then asks for confirmation before
     * changing the system sound; an unknown action returns without doing anything.
     */
    public void performActionWithDialog(String action) {
        MyApplication application = MyApplication.getInstance();

        final int REQUESTCODE;
        switch (action) {
            case MyActions.notification:
                REQUESTCODE = MessageButton_RequestCODE;
                break;
            case MyActions.standard:
                REQUESTCODE = AllContactButton_RequestCODE;
                break;
            case MyActions.alarm:
                REQUESTCODE = AlarmButton_RequestCODE;
                break;
            default:
                return;
        }

        // When the settings check fails only a toast is shown; the request code is not used on
        // this path.
        if (!application.hasSettingsPermission(this)) {
            Toast.makeText(MyApplication.getInstance(), R.string.permission_error, Toast.LENGTH_SHORT).show();
        } else if (application.hasAllRequiredPermissions(this, REQUESTCODE)) {
            // Permission has already been granted

            String title;
            String desc;
            switch (action) {
                case MyActions.notification:
                    title = getString(R.string.notification_dialog_title);
                    desc = getString(R.string.notification_dialog_description);
                    break;
                case MyActions.standard:
                    title = getString(R.string.standard_dialog_title);
                    desc = getString(R.string.standard_dialog_description);
                    break;
                case MyActions.alarm:
                    title = getString(R.string.alarm_dialog_title);
                    desc = getString(R.string.alarm_dialog_description);
                    break;
                default:
                    return;
            }
            // The positive button runs the setter that matches the action; the negative button
            // only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(desc)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        switch (action) {
                            case MyActions.notification:
                                setAsNotificationRingtone();
                                break;
                            case MyActions.standard:
                                setAsStandardRingtone();
                                break;
                            case MyActions.alarm:
                                setAsAlarmRingtone();
                                break;
                        }
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {

                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            Toast.makeText(MyApplication.getInstance(), R.string.permission_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compile-time string constants, so they can serve as case labels in the switch statements
     * above.
     */
    static class MyActions {
        public static final String standard = "standard";
        public static final String notification = "notification";
        public static final String alarm = "alarm";
    }


    /**
     * Sets the item's media URI as the default phone ringtone; any failure is reported with the
     * exception message.
     */
    public void setAsStandardRingtone() {
        try {
            Uri contentUri = mItem.getFileMediaUri();

            RingtoneManager.setActualDefaultRingtoneUri(MyApplication.getInstance(),
                    RingtoneManager.TYPE_RINGTONE, contentUri);
            Toast.makeText(DetailActivity.this, R.string.standard_ringtone_set_ok, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // display the error
            Toast.makeText(DetailActivity.this, getString(R.string.standard_ringtone_setting_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as setAsStandardRingtone but for the notification sound.
     */
    public void setAsNotificationRingtone() {
        try {
            Uri contentUri = mItem.getFileMediaUri();

            RingtoneManager.setActualDefaultRingtoneUri(MyApplication.getInstance(),
                    RingtoneManager.TYPE_NOTIFICATION, contentUri);
            Toast.makeText(DetailActivity.this, R.string.notification_ringtone_set_ok, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // display the error
            Toast.makeText(DetailActivity.this, getString(R.string.notification_ringtone_setting_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as setAsStandardRingtone but for the alarm sound.
     */
    public void setAsAlarmRingtone() {
        try {
            Uri contentUri = mItem.getFileMediaUri();

            RingtoneManager.setActualDefaultRingtoneUri(MyApplication.getInstance(),
                    RingtoneManager.TYPE_ALARM, contentUri);
            Toast.makeText(DetailActivity.this, R.string.alarm_ringtone_set_ok, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // display the error
            Toast.makeText(DetailActivity.this, getString(R.string.alarm_ringtone_setting_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the item's visibility and drawable fields onto the views; call it after any helper
     * that changes those fields.
     */
    private void updatePlayerView() {
        progressBar.setVisibility(mItem.progressBarVisibility);
        playButton.setBackgroundResource(mItem.buttonImageDrawable);
    }

    /**
     * With no player a new one is created and started; a playing player is paused; a paused one is
     * restarted from the beginning.
     */
    private void playButtonClicked(View view) {
        if (this.mItem.isFileDownloaded()) {
            if (mediaPlayer == null) {
                createMediaPlayerForItem(this.mItem);
            }
            else if (mediaPlayer.isPlaying()) {
                pauseMediaplayerForItem(this.mItem);
            }
            else {
                restartMediaplayerForItem(this.mItem);
            }
            updatePlayerView();
            // Starts the polling loop even after a pause; the loop then sees the stopped player
            // and resets the item.
            updateProgressOfProgressBar();
        } else {
            Toast.makeText(this, R.string.file_not_downloade_external, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Progress is reset to 0 even though the player keeps its position; a later click restarts
     * from the start anyway.
     */
    private void pauseMediaplayerForItem(Ringtone ringtoneItem) {
        mediaPlayer.pause();
        ringtoneItem.progress = 0;
        ringtoneItem.progressBarVisibility = View.GONE;
        ringtoneItem.buttonImageDrawable = R.drawable.play;
    }

    private void restartMediaplayerForItem(Ringtone ringtoneItem) {
        // Seeks to 0, so pause followed by play starts again from the beginning rather than
        // resuming.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        ringtoneItem.progress = 0;
        ringtoneItem.progressBarVisibility = View.VISIBLE;
        ringtoneItem.buttonImageDrawable = R.drawable.pause;
    }

    /**
     * Releases any previous player, then plays the cached file whose path is the app cache
     * directory plus the item's file name.
     */
    private void createMediaPlayerForItem(Ringtone ringtoneItem) {
        releaseMediaPlayer();
        String filename = ringtoneItem.getFilename();
        File cacheDir = MyApplication.getInstance().cacheDir;
        File file = new File(cacheDir +"/"+ filename);

        if (!shouldUseMaxVolume) {
            // The plain file path is parsed as a URI with no scheme.
            mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), Uri.parse(file.toString()));
        } else {
            // Raises the alarm stream to its maximum after saving the current level, and plays
            // through that stream.
            AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            try {
                mediaPlayer.setDataSource(MyApplication.getInstance(), Uri.parse(file.toString()));
                mediaPlayer.prepare();
            } catch (Exception ex) {
                // A failed setDataSource or prepare is only logged, and execution continues with
                // the unprepared player.
                ex.printStackTrace();
            }
        }
        // MediaPlayer.create returns null when the file cannot be opened. The tone is then
        // fetched again and its state is left unchanged.
        if (mediaPlayer == null) {
            ringtoneItem.redownload();
            return;
        }

        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        ringtoneItem.progress = 0;
        ringtoneItem.progressBarVisibility = View.VISIBLE;
        ringtoneItem.buttonImageDrawable = R.drawable.pause;
    }

    /**
     * Sets the field to null so the next play click creates a fresh player.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (shouldUseMaxVolume) {
                AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(AUDIO_SERVICE);
                // Puts back the alarm volume saved when the player was created.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
            }
        }
    }

    public void updateProgressOfProgressBar() {
        // On the first call curTime and maxTime are both 0, so the quotient is NaN and the cast
        // sets progress 0.
        progressBar.setMax(100);
        float overallProgress = ((float) curTime /maxTime);
        float newProgress = overallProgress * progressBar.getMax();
        progressBar.setProgress((int) newProgress);
        // Runs UpdateTime immediately; it then keeps reposting itself.
        handler.post(UpdateTime);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact chooser result is handled; a cancelled pick leaves everything
        // unchanged.
        switch (requestCode) {
            case CONTACT_CHOOSER_ACTIVITY_CODE:
                if (resultCode == RESULT_OK) {
                    Uri contactUri = data.getData();
                    setAsSelectedContactRingtone(contactUri);
                }
                break;
        }
    }


    /**
     * Reads the picked contact's ID and name, then writes the item's media URI into the custom
     * ringtone column of that contact row.
     */
    public void setAsSelectedContactRingtone(Uri contactUri) {
        try {
            // The last path segment of the picked URI is stored as the raw contact ID value.
            String rawContactId = contactUri.getLastPathSegment();
            // Find the contact on their phone
            String colsToReturn[] = { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER };
            Cursor cursor = this.getContentResolver().query(contactUri, colsToReturn, null, null, null);
            // Only the first row is read; an empty cursor makes the column reads throw, which the
            // catch shows as a toast.
            cursor.moveToFirst();

            String idForContact = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String nameForContact = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

            Uri baseUri = ContactsContract.Contacts.CONTENT_URI;
            Uri contactUriTmp = Uri.withAppendedPath(baseUri, idForContact);

            // The cursor is closed before the update; an exception thrown before this line skips
            // the close.
            cursor.close();

            ContentValues values = new ContentValues();
            Uri contentUri = mItem.getFileMediaUri();

            values.put(ContactsContract.Contacts.Entity.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, contentUri.toString());
            String where = ContactsContract.Contacts._ID + "=?";
            ContentResolver contentResolver = DetailActivity.this.getContentResolver();
            // Targets the contact by both the ID-appended URI and an _ID selection argument.
            contentResolver.update(contactUriTmp, values, where, new String[] { idForContact });
            Toast.makeText(DetailActivity.this, getString(R.string.ringtone_assigned_to_contact) + nameForContact, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(DetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code reruns the action that asked for it, but only if every requested permission
        // was granted.
        switch (requestCode) {
            case AllContactButton_RequestCODE:
                if (this.arePermissionsGranted(grantResults)) {
                    performActionWithDialog(MyActions.standard);
                }
                break;
            case SpecialContactButton_RequestCODE:
                if (this.arePermissionsGranted(grantResults)) {
                    ShowContactChooser();
                }
                break;
            case MessageButton_RequestCODE:
                if (this.arePermissionsGranted(grantResults)) {
                    performActionWithDialog(MyActions.notification);
                }
                break;
            case AlarmButton_RequestCODE:
                if (this.arePermissionsGranted(grantResults)) {
                    performActionWithDialog(MyActions.alarm);
                }
                break;
            case ShareButton_RequestCODE:
                if (this.arePermissionsGranted(grantResults)) {
                    PerformShare();
                }
                break;
        }
    }

    /**
     * Returns true only when there are one to four results and all of them are granted; an empty
     * array or more than four entries gives false.
     */
    private boolean arePermissionsGranted(int[] grantResults){
        boolean result = false;
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission was granted
            result = true;
        }
        else if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        else if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        else if (grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The audio focus loss codes are negative, so any loss pauses a running player while gain
        // codes are ignored.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            if (mediaPlayer != null) {
                pauseMediaplayerForItem(mItem);
            }
        }
    }

    @Override
    protected void onResume() {
        // The ad is resumed before the superclass call.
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
        // Leaving the screen releases the player, so playback always starts anew when the user
        // comes back.
        if (mediaPlayer != null) {
            releaseMediaPlayer();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Undoes the registration and the audio focus request made in onCreate.
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(mMessageReceiver);

        mAudioManager.abandonAudioFocus(this);
        releaseMediaPlayer();

        if (adView != null) {
            adView.destroy();
        }
    }

}
