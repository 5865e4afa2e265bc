/*
 * Helpers for storage permission, directory creation and exporting SDK logs. requestPermission
 * picks between the all-files-access settings screen and the runtime write-storage prompt,
 * depending on API level and the current grant. Both paths report back to the Activity under
 * REQUEST_CODE_FILE. getSdkLog runs a ThreadPool job that copies log files into a folder that
 * checkAndCreateDir has made sure exists, then hands the job's result to the callback.
 */
package com.lanvilio.sdk.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.ylservice.utils.FileUtils;

import java.io.File;

public class FileUtil {

    /**
     * Used for both startActivityForResult and requestPermissions, so the Activity has to check it
     * in onActivityResult and in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_FILE = 0x1000;

    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Even when all-files access is already granted, the code still goes on to the runtime
            // write-storage check.
            if (Environment.isExternalStorageManager()) {
                autoObtainPermission(activity);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + AppWrapper.getApp().getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE_FILE);
            }
        } else {
            autoObtainPermission(activity);
        }
    }

    private static void autoObtainPermission(Activity activity) {
        // Requests only when the permission is missing; if it is already granted, nothing is shown
        // and no result comes back.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_FILE);
        }
    }

    public static String checkAndCreateDir(String dir) {
        File file = new File(dir);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception, and the mkdirs result is not checked,
            // so the same path comes back even if it could not be created.
            return dir;
        }
    }

    public static void getSdkLog(CallBack callBack) {
        try {
            ThreadPool.post(new Job<Object>("copyDir") {
                @Override
                public Object run() {
                    FileUtils.copyDir(ServiceManager.getSettingsService().getWorkDir() + "/log", checkAndCreateDir("/sdcard/sampleSdk/log"));
                    // Passes the crash log file itself as the source, with the same destination
                    // folder as the line above.
                    FileUtils.copyDir(ServiceManager.getSettingsService().getWorkDir() + "/log/crash/AppCrash.log", checkAndCreateDir("/sdcard/sampleSdk/log"));
                    return null;
                }

                @Override
                public void finish(Object o) {
                    // o is whatever the job produced; run above returns null, so no payload is
                    // passed on.
                    callBack.onSuccess(o);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
