/*
 * Static helpers for an Android app. They cover ID generation and click debouncing on shared
 * static counters, copying pictures and videos into shared media storage, launching browsers and
 * APK installers, process-state and background-start checks, haptic feedback, and navigation-bar
 * handling. The two save methods use isExternalStorageFiltered to pick their route: a MediaStore
 * insert when scoped storage applies, otherwise a direct file write followed by a media-scan
 * broadcast. canBackgroundStart calls isBackground first, and only for a background app consults a
 * vendor permission provider or canOverlay. All state lives in static fields shared by every
 * caller in the process.
 */
package com.lanvilio.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

public class YLUtils {
    public static final String TAG = "YLUtils";
    /**
     * One counter shared by genSurfaceId and generateRandomId, so a call to either advances the
     * other. It starts at 1 and wraps to negative after Integer.MAX_VALUE increments.
     */
    private static int mId = 1;
    /**
     * Debounce window in milliseconds used by isInvalidClick.
     */
    private static int mLimitTime = 500;
    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes because
     * the elapsed time is far above the window.
     */
    private static long mPreClickTime;

    /**
     * Synchronized so concurrent callers never receive the same value from the shared counter.
     */
    public static synchronized int genSurfaceId() {
        return mId++;
    }

    /**
     * Adds the counter to the epoch milliseconds, e.g. time 1000 with counter 5 gives "1005".
     * While the clock does not go backwards, each call's value is larger than the previous one
     * because the counter also grows.
     */
    public static synchronized String generateRandomId() {
        return String.valueOf(new Date().getTime() + (mId++));
    }

    /**
     * Returns true for a click that falls inside the window after the last accepted click. The
     * timestamp is read and written without locking.
     */
    public static boolean isInvalidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - mPreClickTime;
        // Accepts when at least 500 ms have passed, or when elapsed is zero or negative, i.e. the
        // clock moved back or two calls share a millisecond. Example: last accepted at 1000, call
        // at 1300 gives elapsed 300, which is rejected. A rejected call does not move the
        // timestamp, so a call at 1500 is accepted.
        if (0 >= elapsed || ((long) mLimitTime) <= elapsed) {
            mPreClickTime = currentTimeMillis;
            return false;
        }
        YLog.w(TAG, "isInvalidClick: true");
        return true;
    }

    /**
     * Resolves every entry of a typed-array resource to its resource ID; entries that are not
     * resources come back as 0.
     */
    public static int[] getIconsFromArray(Context context, int arrayResId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int[] icons = new int[typedArray.length()];
        for (int index = 0; index < icons.length; index++) {
            icons[index] = typedArray.getResourceId(index, 0);
        }
        // The TypedArray must be recycled after use; it is only read before this point.
        typedArray.recycle();
        return icons;
    }

    /**
     * Returns 0 for an index at or past the end, or when reading the entry throws.
     */
    public static int getIconFromArray(Context context, int arrayResId, int index) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int resourceId = 0;
        if (index < typedArray.length()) {
            try {
                resourceId = typedArray.getResourceId(index, 0);
            } catch (Exception e) {
                // invalid entries fall back to 0
            }
        }
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Appends four lines (app version and code, OS release and SDK level, manufacturer, model)
     * with no trailing newline, and returns the same builder so calls can be chained.
     */
    public static StringBuilder dumpPhoneInfo(StringBuilder sb, Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
            if (packageInfo == null) {
                YLog.e(TAG, "pi is null");
                // The builder is returned unchanged when no package info is available or the
                // lookup throws.
                return sb;
            }
            sb.append("App Version: " + packageInfo.versionName + "_" + packageInfo.versionCode);
            sb.append("\n");
            sb.append("OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            sb.append("\n");
            sb.append("Vendor: " + Build.MANUFACTURER);
            sb.append("\n");
            sb.append("Model: " + Build.MODEL);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Copies the file at path into shared storage under directory and returns true only when the
     * copy succeeded.
     */
    public static boolean savePictureToLocal(Context context, String path, String directory, boolean usingTimeName) {
        FileInputStream fis = null;
        try {
            // && binds tighter than ||, so this reads (targetSdk >= 33 and device >= 33) or (write
            // and read storage both granted).
            if ((context.getApplicationInfo().targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33)
                    || PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.WRITE_STORAGE.permission)
                    && PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.READ_STORAGE.permission)) {
                File dir = new File(directory);
                if (!dir.exists()) {
                    // The directory is created on both routes, including the MediaStore route,
                    // which writes through the resolver instead.
                    dir.mkdirs();
                }
                File targetFile = new File(path);
                fis = new FileInputStream(targetFile);
                // Scoped-storage path. The row is inserted with IS_PENDING=1 so other apps don't
                // see a half-written file. The flag is cleared only after a successful copy; a
                // failed copy deletes the row.
                if (isExternalStorageFiltered()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, targetFile.getName());
                    values.put(MediaStore.Images.Media.DESCRIPTION, targetFile.getName());
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);
                    // Swaps the external-storage root prefix for the Pictures folder name, e.g.
                    // "/storage/emulated/0/MyApp" becomes "Pictures/MyApp". A directory outside
                    // that root is passed through unchanged.
                    String relativePath = directory.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                    String fileExtension = FileUtils.getFileExtension(path);
                    // Falls back to image/jpeg when the path has no extension. On this route
                    // usingTimeName is ignored and the display name is always the source file
                    // name.
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (TextUtils.isEmpty(fileExtension) ? "jpeg" : fileExtension));
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (insertUri != null) {
                        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(insertUri, "w");
                        if (pfd != null) {
                            boolean result;
                            try {
                                result = FileUtils.saveFile(fis, new FileOutputStream(pfd.getFileDescriptor()));
                            } finally {
                                // The descriptor is closed before the pending flag is cleared,
                                // whether the copy succeeds or throws.
                                pfd.close();
                            }
                            if (result) {
                                values.clear();
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                contentResolver.update(insertUri, values, null, null);
                                return true;
                            }
                        }
                        contentResolver.delete(insertUri, null, null);
                    }
                    // Reached when the insert or the descriptor open returns null, or the copy fails.
                    return false;
                } else {
                    // Legacy route: writes a real file in dir and then broadcasts a media-scan
                    // request so galleries index it.
                    String fileExtensionWithoutDot = FileUtils.getFileExtensionWithoutDot(path);
                    File targetDestFile;
                    if (usingTimeName) {
                        if (TextUtils.isEmpty(fileExtensionWithoutDot)) {
                            fileExtensionWithoutDot = "jpg";
                        }
                        // A timestamp name keeps the source extension or defaults to jpg, e.g.
                        // "a.png" becomes "<millis>.png".
                        String fileName = System.currentTimeMillis() + "." + fileExtensionWithoutDot;
                        targetDestFile = new File(dir + "/" + fileName);
                    } else {
                        String fileName = targetFile.getName();
                        if (TextUtils.isEmpty(fileExtensionWithoutDot)) {
                            // Appends a jpg extension to names without one: "photo" becomes
                            // "photo.jpg", and "photo." becomes "photo.jpg" without a doubled dot.
                            if (fileName.endsWith(".")) {
                                fileName = fileName + "jpg";
                            } else {
                                fileName = fileName + ".jpg";
                            }
                        }
                        targetDestFile = new File(dir + "/" + fileName);
                    }
                    boolean result = FileUtils.saveFile(fis, new FileOutputStream(targetDestFile));
                    if (result) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(targetDestFile));
                        context.sendBroadcast(intent);
                    }
                    return result;
                }
            } else {
                // Without permission, an activity of this app type is asked to request the storage
                // group. The save still returns false, so the caller must retry once access is
                // granted.
                if (context instanceof YlCompatActivity) {
                    ((YlCompatActivity) context).getPermissionHelper().applyPermissionGroup(PermissionHelper.PermissionModelFactory.Group.STORAGE);
                }
                return false;
            }
        } catch (Exception e) {
            // Any failure, including a missing source file, is logged and reported as false. The
            // source stream is closed in finally on every path.
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeSilently(fis);
        }
    }

    /**
     * Same flow as savePictureToLocal, with the Movies folder, a video MIME type, and mp4 as the
     * default extension.
     */
    public static boolean saveVideoToLocal(Context context, String path, String directory, boolean usingTimeName) {
        FileInputStream fis = null;
        try {
            if ((context.getApplicationInfo().targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33)
                    || PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.WRITE_STORAGE.permission)
                    && PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.READ_STORAGE.permission)) {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File targetFile = new File(path);
                fis = new FileInputStream(targetFile);
                if (isExternalStorageFiltered()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, targetFile.getName());
                    values.put(MediaStore.Video.Media.DESCRIPTION, targetFile.getName());
                    values.put(MediaStore.Video.Media.IS_PENDING, 1);
                    // For example "/storage/emulated/0/MyApp" becomes "Movies/MyApp".
                    String relativePath = directory.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_MOVIES);
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
                    String fileExtension = FileUtils.getFileExtension(path);
                    // Falls back to video/mp4 when the path has no extension.
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/" + (!TextUtils.isEmpty(fileExtension) ? fileExtension : "mp4"));
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    if (insertUri != null) {
                        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(insertUri, "w");
                        if (pfd != null) {
                            boolean result;
                            try {
                                result = FileUtils.saveFile(fis, new FileOutputStream(pfd.getFileDescriptor()));
                            } finally {
                                pfd.close();
                            }
                            if (result) {
                                values.clear();
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                contentResolver.update(insertUri, values, null, null);
                                return true;
                            }
                        }
                        // Reached when the descriptor open returned null or the copy failed. The
                        // half-created row is removed so no empty entry stays visible.
                        contentResolver.delete(insertUri, null, null);
                    }
                    return false;
                } else {
                    String fileExtensionWithoutDot = FileUtils.getFileExtensionWithoutDot(path);
                    File targetDestFile;
                    if (usingTimeName) {
                        if (TextUtils.isEmpty(fileExtensionWithoutDot)) {
                            fileExtensionWithoutDot = "mp4";
                        }
                        // e.g. "clip.mkv" becomes "<millis>.mkv", and a path with no extension
                        // becomes "<millis>.mp4".
                        String fileName = System.currentTimeMillis() + "." + fileExtensionWithoutDot;
                        targetDestFile = new File(dir + "/" + fileName);
                    } else {
                        String fileName = targetFile.getName();
                        String destFileName;
                        if (TextUtils.isEmpty(fileExtensionWithoutDot)) {
                            if (fileName.endsWith(".")) {
                                destFileName = fileName + "mp4";
                            } else {
                                destFileName = fileName + ".mp4";
                            }
                        } else {
                            destFileName = fileName;
                        }
                        targetDestFile = new File(dir + "/" + destFileName);
                        targetDestFile.setLastModified(System.currentTimeMillis());
                    }
                    boolean result = FileUtils.saveFile(fis, new FileOutputStream(targetDestFile));
                    if (result) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(targetDestFile));
                        context.sendBroadcast(intent);
                    }
                    return result;
                }
            } else {
                if (context instanceof YlCompatActivity) {
                    ((YlCompatActivity) context).getPermissionHelper().applyPermissionGroup(PermissionHelper.PermissionModelFactory.Group.STORAGE);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeSilently(fis);
        }
    }

    /**
     * Tries a fixed list of explicit browser package/class pairs in order and stops at the first
     * that launches. If none does, it sends a plain VIEW intent and lets the system choose a
     * handler.
     */
    public static boolean openBrowserUrl(Activity activity, String url) {
        if (!openBrowserUrl(activity, url, "com.android.browser", "com.android.browser.BrowserActivity") && !openBrowserUrl(activity, url, "com.google.android.browser", "com.android.browser.BrowserActivity") && !openBrowserUrl(activity, url, "com.android.chrome", "com.android.browser.BrowserActivity") && !openBrowserUrl(activity, url, "com.android.chrome", "com.google.android.apps.chrome.Main")) {
            return openBrowserUrl(activity, url, null, null);
        }
        return true;
    }

    /**
     * Returns false instead of throwing when no activity matches or the URL cannot be used, which
     * lets the public overload move on to the next candidate.
     */
    private static boolean openBrowserUrl(Activity activity, String url, String packageName, String className) {
        YLog.i(TAG, "openBrowserUrl-url=" + url + " str1=" + packageName + " str2=" + className);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Passes the caller's package name to the browser in the application-id extra.
            intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            // If either name is empty the intent stays implicit; this is how the final fallback
            // call with nulls works.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                intent.setClassName(packageName, className);
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            YLog.e(TAG, "Actvity was not found for intent, " + url);
            return false;
        }
    }

    /**
     * Tries three sources in turn: the API 28+ platform call, a reflective call to the framework's
     * current-process-name method, and finally a scan of running processes for this PID.
     */
    public static String getProcessName(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            Method method = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Return values differ by case: a null context gives "", a null process list gives null,
        // and no PID match returns the earlier empty or null result.
        if (context == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
            if (next.pid == myPid) {
                return next.processName;
            }
        }
        return processName;
    }

    /**
     * Prefix match, so "com.app" also covers "com.app:push". It returns false as soon as any match
     * is at importance 100, the foreground importance level.
     */
    public static boolean isBackgroundAllProcess(Context context, String startProcessName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service, a missing process list and any thrown error all count as
            // background.
            if (activityManager == null) {
                return true;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.startsWith(startProcessName) && appProcess.importance == 100) {
                    YLog.i(TAG, appProcess.processName + " is foreground");
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            YLog.e(TAG, "isBackgroundAllProcess", th);
            return true;
        }
    }

    /**
     * Same as isBackgroundAllProcess, but the process name must match exactly.
     */
    public static boolean isBackground(Context context, String processName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return true;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(processName) && appProcess.importance == 100) {
                    YLog.i(TAG, appProcess.processName + " is foreground");
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            YLog.e(TAG, "isBackground", th);
            return true;
        }
    }

    /**
     * A foreground app can always start; the permission checks only run for a background app.
     */
    public static boolean canBackgroundStart(Context context) {
        boolean canStart = true;
        if (isBackground(context, ApkUtil.getAppId(context))) {
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer check is case-insensitive. That vendor uses its own
            // permission-provider query; every other device uses the overlay permission.
            if (manufacturer.equalsIgnoreCase("Vivo")) {
                canStart = isVivoCanBackgroundStart(context);
            } else {
                canStart = canOverlay(context);
            }
        }
        YLog.i(TAG, "canBackgroundStart:" + canStart);
        return canStart;
    }

    /**
     * Below API 26 the Settings check alone decides. From 26 onward a false Settings result is
     * rechecked against the overlay app op.
     */
    public static boolean canOverlay(Context context)
    {
        if (Build.VERSION.SDK_INT < 26) {
            return Settings.canDrawOverlays(context);
        }
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        return canDrawOverlaysO(context);
    }

    private static boolean canDrawOverlaysO(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return false;
        }
        // Only MODE_ALLOWED counts. Ignored, errored and default modes all return false.
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * @unused
     * */
    private static boolean isXiMiCanBackgroundStart(Context context) {
        try {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class opsClass = appOpsManager.getClass();
            // vendor specific app op, checked through the hidden int-based checkOpNoThrow
            Object opCode = Integer.valueOf(10021);
            int uid = Process.myUid();
            Object mode = opsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, opCode, uid, context.getPackageName());
            // A null or any mode other than MODE_ALLOWED denies.
            return (mode != null) && (((Integer) mode).intValue() == AppOpsManager.MODE_ALLOWED);
        }
        catch (Throwable throwable)
        {
            YLog.e(TAG, "isXiMiCanBackgroundStart not support", throwable);
        }
        return canOverlay(context);
    }

    /**
     * Looks up this package's row in the vendor permission provider. A currentstate of 0 allows
     * and any other value denies.
     */
    private static boolean isVivoCanBackgroundStart(Context context) {
        String packageName = context.getPackageName();
        boolean canStart = true;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity"), null, "pkgname = ?", new String[]{packageName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex("currentstate")) != 0) {
                    canStart = false;
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The cursor is closed before the found-row result is returned.
                return canStart;
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            try {
                YLog.e(TAG, "isVivoCanBackgroundStart not support", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached when there is no row, the cursor is null, or the query or column read throws,
        // for example on other firmware. The overlay check then decides.
        return canOverlay(context);
    }

    /**
     * Compares the top activity of the first running task with activityName, which must be a full
     * class name. A null context, an empty name or any exception gives false.
     */
    public static boolean isForeground(Context context, String activityName) {
        if (context != null && !TextUtils.isEmpty(activityName)) {
            try {
                ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
                    if (taskInfos != null && taskInfos.size() > 0) {
                        ComponentName cn = taskInfos.get(0).topActivity;
                        if (cn != null && activityName.equals(cn.getClassName())) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static void vibrateOnLongClick() {
        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= 31) {
            vibrator = ((VibratorManager) AppWrapper.getApp().getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        } else {
            vibrator = (Vibrator) AppWrapper.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // Vibrator patterns alternate off and on durations in milliseconds: start at once,
            // buzz 1 ms, pause 20 ms, then buzz 21 ms. The -1 means the pattern does not repeat.
            long[] pattern = {0, 1, 20, 21};
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * A new loader is created for each call, and the size and dimension limits come from that
     * loader.
     */
    public static boolean isImageTooLarge(long size, int width, int height) {
        return PhotoLoaderFactory.create().getLoader().isImageTooLarge(size, width, height);
    }

    public static boolean isMBTooLarge(long size, int width, int height) {
        return PhotoLoaderFactory.create().getLoader().isMBTooLarge(size, width, height);
    }

    /**
     * True on Android 10+ unless the app still runs with legacy external storage. The save methods
     * then take the MediaStore route.
     */
    public static boolean isExternalStorageFiltered() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy());
    }

    /**
     * Returns false for an empty path or a missing file. Otherwise it returns true unless building
     * the content URI or starting the installer throws.
     */
    public static boolean installApk(Context context, String apkFullPath, String authority) {
        boolean res = true;
        if (!TextUtils.isEmpty(apkFullPath)) {
            YLog.i(TAG, "send startInstall intent " + apkFullPath);
            File file = new File(apkFullPath);
            if (file.exists()) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK allows starting from a non-activity context. The read grant lets
                    // the installer open the content URI.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // authority must name a FileProvider declared by the app whose paths include
                    // this file, otherwise this throws and the method returns false.
                    Uri uri = FileProvider.getUriForFile(context, authority, file);
                    i.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(i);
                } catch (Exception e) {
                    YLog.e(TAG, "startInstall error", e);
                    res = false;
                }
                return res;
            }
            YLog.e(TAG, "startInstall apk not found " + apkFullPath);
        }
        return false;
    }

    public static boolean installApk(Context context, String apkFullPath) {
        // Uses the "<package>.fileprovider" authority convention, e.g. "com.example.fileprovider".
        String authority = context.getPackageName() + ".fileprovider";
        return installApk(context, apkFullPath, authority);
    }

    /**
     * True only when every bit of checkGravity is set. Example: 0x11 & 0x10 == 0x10 is true, but
     * 0x01 & 0x11 == 0x01 is not 0x11, so it is false.
     */
    public static boolean hasGravity(int gravity, int checkGravity) {
        return (gravity & checkGravity) == checkGravity;
    }

    public static void hideBottomNavBar(Activity activity) {
        View decorView;
        // Does nothing when no screen space is reserved outside the app window.
        if (!YLUtils.hasBottomNavBar(activity)) {
            return;
        }

        // Hides the navigation bar in immersive mode. The layout flags let content extend behind
        // the bars so the view does not resize when they toggle.
        int uiOptions =
                        View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Compares the full physical display size with the size available to the app. Any shortfall in
     * either dimension counts, whichever edge it is on, e.g. real 1080x2400 against 1080x2270
     * gives true.
     */
    public static boolean hasBottomNavBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        boolean hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        return hasNavigationBar;
    }
}
