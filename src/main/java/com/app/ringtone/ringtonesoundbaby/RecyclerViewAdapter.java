/*
 * Feeds a RecyclerView with the ringtones that RingtonesManager has downloaded, adding one loading
 * row while the full list is still longer, and plays previews through one shared MediaPlayer. The
 * play, pause and restart helpers change each ringtone's display fields and then call
 * notifyItemChanged, and onBindViewHolder redraws the row from those fields. Play-button clicks go
 * through buttonClicked, which remembers the last clicked ringtone in a static field, and a
 * Handler-driven Runnable moves the playing row's progress bar every 100 ms. Row taps either
 * return the picked ringtone's URI to an external caller or open the detail screen, first spending
 * a stored token when the row is restricted.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;

import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter registers itself with the RingtonesManager singleton when it is constructed, so that
 * code holding the manager can reach this adapter.
 */
class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A ringtone is restricted only when SharedPreferences holds false under its id; a missing key
     * counts as unrestricted.
     */
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE_RESTRICTED = 1;
    private static final int LOADING_VIEW_TYPE = 2;

    /**
     * Holds at most one player at a time, because createMediaPlayerForItem releases any existing
     * one first; it is null when nothing is loaded.
     */
    public MediaPlayer mediaPlayer;
    private final SharedPreferences sharedPreferences = MyApplication.getInstance().sharedPreferences;
    /**
     * Holds the alarm-stream volume from before it was raised, so releaseMediaPlayer can restore
     * it.
     */
    private int originalVolume = 3;
    /**
     * Fixed at false, so playback takes the MediaPlayer.create path and releaseMediaPlayer never
     * touches the alarm volume.
     */
    private final Boolean shouldUseMaxVolume = false;
    private final RingtonesManager myRingtonesManager;

    public Ringtone ringtone;
    /**
     * Static, so it is shared by every adapter instance; it names the ringtone whose row last
     * received playback state.
     */
    private static Ringtone prevToneItemClicked;
    /**
     * Set during binding to the progress bar of the row whose ringtone shows progress; UpdateTime
     * and updateProgressOfCurrentProgressBar write to it.
     */
    private ProgressBar currProgressBar = null;
    private final Handler handler = new Handler();
    private int curTime;
    private int maxTime;

    /**
     * While the player runs, the position is turned into a 0–100 value: 1500 ms of 6000 ms gives
     * 0.25, so the bar shows 25. It then reposts itself. Once playback has stopped, it resets the
     * last clicked ringtone and refreshes that row instead of reposting, which ends the loop.
     */
    Runnable UpdateTime = new Runnable() {
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                maxTime  = mediaPlayer.getDuration();
                curTime  = mediaPlayer.getCurrentPosition();
                float percentage = (float) curTime /maxTime;
                int progress = (int) (percentage * currProgressBar.getMax());
                currProgressBar.setProgress(progress);
                handler.postDelayed(this, 100);
            } else {
                prevToneItemClicked.resetStatus();
                RecyclerViewAdapter.this.notifyItemChanged(prevToneItemClicked.positionInList);
            }
        }
    };

    public RecyclerViewAdapter() {
        myRingtonesManager = RingtonesManager.getInstance();
        myRingtonesManager.recyclerViewAdapter = this;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton playButton;
        private final TextView title;
        private final TextView duration;
        private final ProgressBar progressBar;
        public GifImageView barImage;
        private final Button selectRingToneButton;
        private final ProgressBar downloadProgressBar;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.playButton = itemView.findViewById(R.id.playButton);
            this.title = itemView.findViewById(R.id.tvTitle);
            this.duration = itemView.findViewById(R.id.tvDescription);
            this.progressBar = itemView.findViewById(R.id.playProgressBar);
            this.selectRingToneButton = itemView.findViewById(R.id.selectRingtoneButton);
            this.downloadProgressBar = itemView.findViewById(R.id.downloadProgressBar);
            this.barImage = itemView.findViewById(R.id.barimage);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // With 20 of 50 ringtones downloaded this returns 21, and the extra row is the loading
        // row. Once all 50 are downloaded it returns 50 and the loading row disappears.
        int newListCount = myRingtonesManager.downloadedRingtones.size();

        if (newListCount < myRingtonesManager.allRingtones.size()) {
            ++newListCount;
        }

        return newListCount;
    }

    @Override
    public int getItemViewType(int position) {
        // the slot after the last downloaded ringtone shows a loading item while more are pending
        if (myRingtonesManager.downloadedRingtones.size() < myRingtonesManager.allRingtones.size() &&
                position == myRingtonesManager.downloadedRingtones.size()
        ) return LOADING_VIEW_TYPE;

        // Only the saved flag decides between the normal and the restricted layout.
        String ringtoneID = myRingtonesManager.downloadedRingtones.get(position).getId();

        if (sharedPreferences.getBoolean(ringtoneID, true)) {
            return ITEM_VIEW_TYPE;
        } else {
            return ITEM_VIEW_TYPE_RESTRICTED;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Restricted and normal rows share ItemViewHolder and differ only in their layout file.
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_RESTRICTED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item_restricted, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int positionInList) {
        // The loading row has no data to bind.
        if (getItemViewType(positionInList) == LOADING_VIEW_TYPE) {
            return;
        }

        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        final Ringtone ringtone = myRingtonesManager.downloadedRingtones.get(positionInList);
        // Stores the row index and this adapter on the ringtone so playback and download code can
        // later refresh exactly this row with notifyItemChanged.
        ringtone.positionInList = positionInList;
        ringtone.adapter = this;
        String name = ringtone.getName();
        String duration = ringtone.getDuration();

        viewHolder.title.setText(name);

        // The duration is read as whole seconds. For "125", minutes is 2 and seconds is 5, and the
        // row shows "02:05". Text that cannot be parsed leaves both at 0, so the row shows
        // "00:00".
        int minutes = 0;
        int seconds = 0;
        try {
            minutes = Integer.parseInt(duration) / 60;
            seconds = Integer.parseInt(duration) % 60;
        } catch(NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        DecimalFormat formatter = new DecimalFormat("00");

        // The button colour repeats every six rows. For example, row 7 gives 7 % 6 = 1, which is
        // orange.
        switch (positionInList % 6) {
            case 0:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_blue);
                break;
            case 1:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_orange);
                break;
            case 2:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_green);
                break;
            case 3:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_yellow);
                break;
            case 4:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_red);
                break;
            default:
                viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_pink);
        }
        viewHolder.duration.setText(formatter.format(minutes)+":"+formatter.format(seconds));
        // This runs before the ringtone's fields are applied below, so the row shows the
        // ringtone's state after any reset this call triggers.
        setupViewHolderVisibilities(ringtone, viewHolder);
        viewHolder.progressBar.setVisibility(ringtone.progressBarVisibility);
        // The tag carries the ringtone to buttonClicked, because every row shares the same
        // method-reference listener.
        viewHolder.playButton.setTag(ringtone);
        viewHolder.playButton.setBackgroundResource(ringtone.buttonImageDrawable);
        int downloadProgressBarVisibility = ringtone.downloadProgressBarVisibility();
        viewHolder.downloadProgressBar.setVisibility(downloadProgressBarVisibility);
        if (downloadProgressBarVisibility == View.VISIBLE) {
            viewHolder.downloadProgressBar.setProgress(ringtone.downloadProgress);
        }
        viewHolder.playButton.setOnClickListener(this::buttonClicked);

        // The view type is captured at bind time, so the click handlers below decide on
        // restriction from the state when the row was bound.
        final int itemViewType = getItemViewType(positionInList);
        // In picker mode for another app, icon_0 replaces the colour chosen above, and a tap
        // returns the ringtone instead of opening details.
        if (CategoryActivity.amICalledFromExternalApps) {
            viewHolder.selectRingToneButton.setBackgroundResource(R.drawable.icon_0);

            viewHolder.itemView.setOnClickListener(view -> {
                if (!ringtone.isFileDownloaded()) {
                    Toast.makeText(MyApplication.getInstance(), R.string.download_in_progress, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (itemViewType == ITEM_VIEW_TYPE_RESTRICTED) {
                    // A restricted row is unlocked only if a token can be spent. Without tokens
                    // the rewarded-video prompt is shown and the tap does nothing further.
                    boolean success = releaseRestrictedItemWithID(ringtone.getId());

                    if (!success) return;
                }
                boolean permissionsGranted = MyApplication.getInstance().hasAllRequiredPermissions(MainActivity.getInstance(), MyApplication.defaultPermissionCode);
                if (!permissionsGranted) {
                    Toast.makeText(MyApplication.getInstance(), R.string.permission_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The media URI goes back under the standard picked-ringtone extra. The flag is
                // cleared so later binds use normal mode, and then both the calling activity and
                // the main screen are closed.
                Uri file = ringtone.getFileMediaUri();
                Intent intent = new Intent();
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, file);
                CategoryActivity.activityCalledFromExternalApps.setResult(Activity.RESULT_OK, intent);

                CategoryActivity.amICalledFromExternalApps = false;
                CategoryActivity.activityCalledFromExternalApps.finish();
                MainActivity.getInstance().onBackPressed();
            });

        } else {
            viewHolder.itemView.setOnClickListener(view -> {
                if (!ringtone.isFileDownloaded()) {
                    Toast.makeText(MyApplication.getInstance(), R.string.download_in_progress, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (itemViewType == ITEM_VIEW_TYPE_RESTRICTED) {
                    boolean success = releaseRestrictedItemWithID(ringtone.getId());

                    if (!success) return;
                }

                // The ringtone is identified to DetailActivity only by its id.
                Intent intent = new Intent(MainActivity.getInstance(), DetailActivity.class);
                intent.putExtra(DetailActivity.ARG_ITEM_ID, ringtone.getId());
                MainActivity.getInstance().startActivity(intent);
            });
        }
    }

    /**
     * Spends one token and unlocks the ringtone for good. For example, with 3 tokens stored, 2 are
     * saved and the id is set to true, so getItemViewType returns ITEM_VIEW_TYPE for it from then
     * on. It returns false without changing anything when the count is 0 or below.
     */
    private boolean releaseRestrictedItemWithID(String id) {
        // When no count has been stored yet, the free tokens are assumed.
        int tokenCount = sharedPreferences.getInt(MyApplication.TOKENS_KEY, MyApplication.freeTokens);

        if (tokenCount <= 0) {
            MainActivity.mainActivity.showRewardedVideoPrompt();
            return false;
        }

        tokenCount -= 1;

        sharedPreferences.edit().putInt(MyApplication.TOKENS_KEY, tokenCount).apply();
        // The id flag is written as true so the row counts as unlocked the next time it is bound.
        sharedPreferences.edit().putBoolean(id, true).apply();

        MainActivity.mainActivity.refreshTokens();

        return true;
    }

    private void setupViewHolderVisibilities(Ringtone ringtone, ItemViewHolder holder) {
        // the playing item's progress bar becomes the one updated during playback
        if (ringtone.progressBarVisibility == View.VISIBLE) {
            currProgressBar = holder.progressBar;
            holder.barImage.setVisibility(View.VISIBLE);
        } else {
            // A bound row that is not showing progress has its ringtone reset and its animated bar
            // hidden.
            ringtone.resetStatus();

            holder.barImage.setVisibility(View.GONE);
        }
    }

    /**
     * Decides between starting, pausing, restarting or switching playback by comparing the clicked
     * ringtone with prevToneItemClicked.
     */
    private void buttonClicked(View view) {
        Ringtone ringtoneClicked = (Ringtone) view.getTag();
        ringtone = ringtoneClicked;

        if (!ringtone.isFileDownloaded()) {
            Toast.makeText(MyApplication.getInstance(), R.string.download_in_progress, Toast.LENGTH_SHORT).show();
            return;
        }

        // On the very first click, nothing has been played yet, so the clicked ringtone counts as
        // the same item.
        if (prevToneItemClicked == null) {
            prevToneItemClicked = ringtoneClicked;
        }

        boolean isSameItemCurrentlyPlayed = ringtoneClicked.equals(prevToneItemClicked);

        // With no player, playback starts fresh. On the same item, a playing preview is paused and
        // a stopped one restarts from the beginning. On a different item, the previous ringtone's
        // state is set to paused before a new player replaces the old one.
        if (mediaPlayer == null) {
            createMediaPlayerForItem(ringtoneClicked);
        } else if (isSameItemCurrentlyPlayed) {
            if (mediaPlayer.isPlaying()) {
                pauseMediaplayerForItem(ringtoneClicked);
            } else {
                restartMediaplayerForItem(ringtoneClicked);
            }
        } else {
            if (mediaPlayer.isPlaying() && prevToneItemClicked != null) {
                pauseMediaplayerForItem(prevToneItemClicked);
            }
            createMediaPlayerForItem(ringtoneClicked);
        }

        if (prevToneItemClicked == null) {
            prevToneItemClicked = ringtoneClicked;
            isSameItemCurrentlyPlayed = true;
        }

        // For the same item only its own row is refreshed. When switching items, the previous
        // ringtone is reset and both rows are refreshed before the clicked ringtone becomes the
        // new previous one.
        if (isSameItemCurrentlyPlayed) {
            updateItemAtPosition(ringtoneClicked.positionInList);
        } else {
            prevToneItemClicked.resetStatus();
            updateItemAtPosition(prevToneItemClicked.positionInList);
            updateItemAtPosition(ringtoneClicked.positionInList);
            prevToneItemClicked = ringtoneClicked;
        }

        // The player can be null here when createMediaPlayerForItem could not open the file and
        // asked for a redownload instead.
        if (mediaPlayer != null) {
            updateProgressOfCurrentProgressBar();
        }
    }

    public void updateItemAtPosition(int position) {
        this.notifyItemChanged(position);
    }

    public void releaseMediaplayerForItem(Ringtone ringtone) {
        releaseMediaPlayer();
        ringtone.resetStatus();
    }

    /**
     * The player is paused, not released, so the next click on the same item reaches
     * restartMediaplayerForItem, which plays again from 0.
     */
    public void pauseMediaplayerForItem(Ringtone ringtone) {
        mediaPlayer.pause();
        ringtone.progress = 0;
        ringtone.progressBarVisibility = View.GONE;
        ringtone.buttonImageDrawable = R.drawable.play;
    }

    /**
     * Playback starts again from the beginning rather than resuming from where it was paused.
     */
    private void restartMediaplayerForItem(Ringtone ringtone) {
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        ringtone.progress = 0;
        ringtone.progressBarVisibility = View.VISIBLE;
        ringtone.buttonImageDrawable = R.drawable.pause;
    }

    /**
     * MediaPlayer.create returns null when the file cannot be opened. In that case the ringtone is
     * redownloaded and no display state is changed.
     */
    private void createMediaPlayerForItem(Ringtone ringtone) {
        releaseMediaPlayer();
        File file = ringtone.getFile();

        if (!shouldUseMaxVolume) {
            // The URI is parsed from the file's path string.
            mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), Uri.parse(file.toString()));
        } else {
            AudioManager am = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            int max = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            originalVolume = am.getStreamVolume(AudioManager.STREAM_ALARM);
            am.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            try {
                mediaPlayer.setDataSource(MyApplication.getInstance(), Uri.parse(file.toString()));
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mediaPlayer == null) {
            ringtone.redownload();
            return;
        }

        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        ringtone.progress = 0;
        ringtone.progressBarVisibility = View.VISIBLE;
        ringtone.buttonImageDrawable = R.drawable.pause;
    }

    /**
     * Clearing the field makes buttonClicked treat the next click as a fresh start.
     */
    public void releaseMediaPlayer() {
        if (shouldUseMaxVolume) {
            AudioManager am = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The bar's maximum is set to 100 before the first progress value is computed. UpdateTime is
     * then posted at once to keep updating the bar; if no bar has been bound as current, nothing
     * polls.
     */
    public void updateProgressOfCurrentProgressBar() {
        if (currProgressBar != null) {

            currProgressBar.setMax(100);
            maxTime = mediaPlayer.getDuration();
            curTime = mediaPlayer.getCurrentPosition();
            float percentage = (float) curTime /maxTime;
            int progress = (int) (percentage * currProgressBar.getMax());
            currProgressBar.setProgress(progress);
            handler.post(UpdateTime);
        }
    }

}
