/*
 * Drives the detail screen for the second Baby Laugh tone. It plays the tone, including a player
 * failure that makes the file download again, and redraws the play button on a download-complete
 * broadcast. It sets the tone as ringtone, notification and alarm once writing settings is
 * allowed, assigns it to a picked contact after the contacts permission is granted, and shares it.
 * Each test starts from App.reset() and reaches the screen through openDetail, as a person taps
 * through, after every tone in the category has downloaded.
 */
package com.app.ringtone.ringtonesoundbaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    /** Opens the second tone of the first category from the list, as a person taps it. */
    private static DetailActivity openDetail() {
        // Row 1 is the second tone, whose id is babylaugh_2, the same id that tone() looks up.
        MainActivity list = App.openDownloaded(App.launch(null), 0);
        App.row(list, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static Ringtone tone() {
        return RingtonesManager.getInstance().findItemForDownloadedID("babylaugh_2");
    }

    @Test
    public void detailShowsTheTonePlaysItAndGoesUp() {
        DetailActivity detail = openDetail();
        assertEquals("Baby Laugh", detail.getTitle().toString());
        assertEquals("Baby Laugh 2", ((TextView) detail.findViewById(R.id.ringtone_name_textview)).getText().toString());
        // The next file open fails, so this press finds the file unplayable and starts a new
        // download instead of playing. The tone reads as not downloaded until the file arrives.
        App.playerFailsOnce();
        detail.findViewById(R.id.playButton).performClick();
        assertFalse(tone().isFileDownloaded());
        App.waitFor(tone()::isFileDownloaded);
        // With a good file, the second press plays: the button shows the pause icon and the
        // progress bar is visible.
        detail.findViewById(R.id.playButton).performClick();
        assertEquals(R.drawable.pause, tone().buttonImageDrawable);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.playProgressBar).getVisibility());
        detail.findViewById(R.id.playButton).performClick();
        assertEquals(R.drawable.play, tone().buttonImageDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        // A dimmed icon is set by hand before the broadcast for this tone's id. The button then
        // showing play_dim proves that the screen redraws the button from the tone's field when it
        // hears that broadcast.
        tone().buttonImageDrawable = R.drawable.play_dim;
        LocalBroadcastManager.getInstance(detail).sendBroadcast(new Intent(MyApplication.DOWNLOAD_COMPLETE_NOTIFICATION)
                .putExtra(MyApplication.DOWNLOADED_ITEM_ID_KEY, "babylaugh_2"));
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId reports which drawable resource the button's background was loaded
        // from.
        assertEquals(R.drawable.play_dim, shadowOf(detail.findViewById(R.id.playButton).getBackground()).getCreatedFromResId());
        // The Up item is handled, and the parent declared for the detail screen resolves to the
        // list activity.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(detail).getComponent().getClassName());
    }

    @Test
    public void setsTheToneAsRingtoneNotificationAndAlarmOnceWritingSettingsIsAllowed() {
        DetailActivity detail = openDetail();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // With the app-op errored, a tap shows the permission error toast and starts the system
        // page for managing write-settings access. That page is started through the application,
        // not the activity.
        allowWritingSettings(detail, AppOpsManager.MODE_ERRORED);
        detail.findViewById(R.id.standard_linearlayout).performClick();
        assertEquals(detail.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

        allowWritingSettings(detail, AppOpsManager.MODE_ALLOWED);
        // The three arrays line up by index: the button, the default sound type it changes, and
        // the toast shown on success.
        int[] buttons = {R.id.standard_linearlayout, R.id.notification_linearlayout, R.id.alarm_linearlayout};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        int[] toasts = {R.string.standard_ringtone_set_ok, R.string.notification_ringtone_set_ok, R.string.alarm_ringtone_set_ok};
        for (int i = 0; i < 3; i++) {
            detail.findViewById(buttons[i]).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(detail.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            // getActualDefaultRingtoneUri reads the system setting back, so this checks that the
            // setting points at the media row for this tone.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(detail, types[i]);
            assertEquals("babylaugh_2", App.mediaTitle(uri));
        }
    }

    @Test
    public void setsThePickedContactsRingtone() {
        // Contacts get their own fake provider, registered under the contacts authority. Ann
        // becomes its first row, with _id 1.
        FakeProvider contacts = Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        ContentValues ann = new ContentValues();
        ann.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann");
        Uri annUri = contacts.insert(ContactsContract.Contacts.CONTENT_URI, ann);
        DetailActivity detail = openDetail();
        detail.findViewById(R.id.contact_linearlayout).performClick();
        // Without the contacts permissions, the first tap only shows the error toast and requests
        // both permissions.
        assertEquals(detail.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        // The grant result is passed to the activity by hand with both entries granted. The screen
        // then starts the contact picker for a result.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning Ann's URI completes the pick. The screen writes CUSTOM_RINGTONE on her row and
        // names her in the toast.
        shadowOf(detail).receiveResult(pick, DetailActivity.RESULT_OK, new Intent().setData(annUri));
        assertEquals(detail.getString(R.string.ringtone_assigned_to_contact) + "Ann", ShadowToast.getTextOfLatestToast());
        // The stored custom ringtone is a media URI string, and the title of the row it names is
        // the tone id.
        String ringtone = contacts.rows.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
        assertEquals("babylaugh_2", App.mediaTitle(Uri.parse(ringtone)));
    }

    @Test
    public void sharesTheTonesMediaUri() {
        DetailActivity detail = openDetail();
        detail.findViewById(R.id.share_linearlayout).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share intent uses the type audio/mp3, and its stream is a media store URI whose row
        // is this tone.
        assertEquals("audio/mp3", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("babylaugh_2", App.mediaTitle(stream));
    }

    private static void allowWritingSettings(DetailActivity detail, int mode) {
        // Sets the WRITE_SETTINGS app-op for this app's uid and package. This op decides whether
        // the app may write system settings.
        shadowOf(detail.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), detail.getPackageName(), mode);
    }
}
