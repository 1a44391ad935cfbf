/*
 * Sets up the process on creation: it stores the singleton and opens the private preferences file
 * that holds the token balance, seeding it with freeTokens on first run. It also chooses the cache
 * and temp directories, builds a shared gradient and starts Mobile Ads initialization on a
 * background thread. Activities reach all of this through getInstance and the public fields. The
 * permission helpers cover contacts, storage and system settings writes. Each returns true when
 * access is already held, and otherwise starts a request or opens a settings screen and returns
 * false, leaving the caller to act again after the user responds.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class MyApplication extends Application {


    public static final String DOWNLOAD_COMPLETE_NOTIFICATION = "DOWNLOAD_COMPLETE_NOTIFICATION";
    public static final int defaultPermissionCode = 1;
    public SharedPreferences sharedPreferences;
    /**
     * Starting balance written on first run, and the default wherever the key is read.
     */
    public static final int freeTokens = 5;
    public static final String TOKENS_KEY = "TOKENS_KEY";
    public static final String DOWNLOADED_ITEM_ID_KEY = "DOWNLOADED_ITEM_ID_KEY";
    /**
     * Built in onCreate and null until then.
     */
    public static GradientDrawable myGradientDrawable;

    public static MyApplication myApplication;
    public File cacheDir;
    public File tempDir;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Any exception during setup is printed and swallowed, so fields set after the failing
        // step may stay null.
        try {

            myApplication = this;
            sharedPreferences = getSharedPreferences("MyApplication", MODE_PRIVATE);

            if (!sharedPreferences.contains(TOKENS_KEY)) {
                //Tokens never added before so adding the first default tokens amount
                sharedPreferences.edit().putInt(TOKENS_KEY, freeTokens).apply();
            }

            createCacheAndTempDirs();

            // Vivid magenta at the bottom fading to light grey at the top.
            int[] colors = {Color.rgb(230, 10, 230), Color.rgb(200, 200, 200)};

            myGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);

            // Initialization runs off the main thread, and its completion listener is empty, so
            // nothing waits for it.
            new Thread(
                    () -> {  MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });}).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Prefers a "tones" folder in the app's external files directory when external storage is
     * mounted, and falls back to the internal cache. It then makes sure a "temp" subfolder exists
     * under whichever was chosen. It reads the static myApplication, so it has to run after that
     * field is set.
     */
    private void createCacheAndTempDirs() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //We can try to create private directory on the storage card
            File dir = myApplication.getExternalFilesDir(null);
            cacheDir = new File(dir, "tones");

            if (!cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        }
        // Repeating the directory check also catches the case where mkdirs failed on external
        // storage.
        if (cacheDir == null || !cacheDir.isDirectory()) {
            //SDCard creation unsuccessful so we fall back onto private storage
            cacheDir = myApplication.getCacheDir();
        }

        tempDir = new File(cacheDir + "/temp");
        if (!tempDir.isDirectory()) {
            tempDir.mkdirs();
        }
    }

    /**
     * Checks if the list of permissions passed as args has been granted
     *
     * @param context     the context from where this method is invoked
     * @param permissions to test
     * @return {@code true} if all permissions are granted
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, a null array or an empty list all yield true, because the loop finds
        // nothing to reject.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Returns true when the contacts permissions, plus storage before API 33, are all granted.
     * Otherwise it requests the whole set at once with the given code and returns false; the
     * answer arrives in the activity's onRequestPermissionsResult.
     */
    public Boolean hasAllRequiredPermissions(AppCompatActivity activity, int defaultPermissionCode) {
        String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // From Android 13 on, storage is no runtime permission and is never granted; the contacts
        // permissions still are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        }

        if (hasPermissions(activity, PERMISSIONS)) {
            return true;

        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, defaultPermissionCode);
            return false;
        }
    }

    /**
     * Below API 33, when the system says a rationale is due, an explanation dialog is shown first
     * and the request is made when it is dismissed, however that happens. False is returned at
     * once in both branches, before the user answers.
     */
    public Boolean hasExternalStoragePermission(final AppCompatActivity activity, final int myRequestCode) {
        // On Android 13 and above the storage permission is not requested;
        // below that it is requested at runtime, with a rationale dialog if needed.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (getInstance().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.external_storage_permission));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setMessage(getString(R.string.storage_confirm_message));
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        activity.requestPermissions(new String[]{Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE},
                                myRequestCode);
                    }
                });
                builder.show();
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, myRequestCode);
            }
            return false;
        } else {
            return true;
        }
    }
    /**
     * Returns true if this app may write system settings; otherwise opens the system screen for
     * granting that to this package and returns false. The new-task flag is needed because
     * startActivity is called on the application context.
     */
    public Boolean hasSettingsPermission(Activity activity) {
        if (Settings.System.canWrite(activity)) return true;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return false;
    }

}
