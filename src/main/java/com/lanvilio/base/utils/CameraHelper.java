/*
 * Launches the system camera to capture a photo into a file, and builds crop intents, for both
 * activities and fragments through one process-wide instance. Every openCamera overload funnels
 * into a four-argument form, which checks the host, the camera permission and storage state before
 * starting the capture activity and reporting through the optional callback. The output file path
 * is kept in mCachePath, which both openCamera and the crop intent builder overwrite, so a caller
 * reads getCachePath in its result handler before starting another capture or crop. Files are
 * handed to other apps as FileProvider content URIs under the authority "<package
 * name>.fileprovider".
 */
package com.lanvilio.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;

import java.io.File;

public class CameraHelper {

    private static final String TAG = "CameraHelper";
    /**
     * Path of the latest capture or crop output file, shared by all callers of the singleton;
     * replaced on each openCamera and on each crop intent built without a predefined MediaStore
     * output.
     */
    private String mCachePath;
    private static volatile CameraHelper sHelper;

    /**
     * Read in the result handler to locate the image just written; null until a capture or crop
     * has set a path.
     */
    public String getCachePath() {
        return mCachePath;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static CameraHelper getInstance() {
        if (sHelper == null) {
            synchronized (CameraHelper.class) {
                if (sHelper == null) {
                    sHelper = new CameraHelper();
                }
            }
        }
        return sHelper;
    }

    private CameraHelper() {

    }

    /**
     * An empty path makes the full overload generate a random file name in the cache directory,
     * and no callback is notified.
     */
    public void openCamera(Activity activity, int requestCode) {
        openCamera(activity, requestCode, "");
    }

    public void openCamera(Activity activity, int requestCode, CallBack<Boolean, Void> callBack) {
        openCamera(activity, requestCode, "", callBack);
    }

    public void openCamera(Activity activity, int requestCode, String cachePath) {
        openCamera(activity, requestCode, cachePath, null);
    }

    /**
     * The callback gets true only once the capture activity has been started, which does not mean
     * a photo was taken; each early exit and any exception reports false, and a null callback is
     * allowed throughout.
     */
    public void openCamera(Activity activity, int requestCode, String cachePath, CallBack<Boolean, Void> callBack) {
        try {
            if (activity == null) {
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
                return;
            }
            // Without the camera permission nothing is launched: a YlCompatActivity asks its
            // permission helper to request it, any other activity just shows the explanation text,
            // and the caller has to call again after the user grants it.
            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                if (activity instanceof YlCompatActivity) {
                    ((YlCompatActivity) activity).getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
                } else {
                    ToastUtil.toast(activity, PermissionHelper.PermissionModelFactory.CAMERA.explain);
                }
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
                return;
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (TextUtils.isEmpty(cachePath)) {
                    // Example: a random id of abc123 gives "<cacheDir>/abc123.jpg", a fresh file
                    // per capture so an earlier photo is not overwritten.
                    mCachePath = activity.getCacheDir() + "/" + YLUtils.generateRandomId() + ".jpg";
                } else {
                    mCachePath = cachePath;
                }
                // FileProvider throws IllegalArgumentException when the path lies outside the
                // paths configured for this authority; that lands in the catch below, which shows
                // a toast and reports false.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(mCachePath));
                // The read grant lets the camera app open the content URI; the image is written to
                // the EXTRA_OUTPUT target, so the caller finds it through getCachePath rather than
                // the result intent's data.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // If no app handles the capture action this throws ActivityNotFoundException,
                // which the catch turns into a toast and a false result.
                activity.startActivityForResult(intent, requestCode);
                if (callBack != null) {
                    callBack.onSuccess(true);
                }
            } else {
                // External storage must report mounted before anything is launched, even when the
                // target file is in the app's own cache directory.
                YLog.e(TAG, "请确认已经插入SD卡");
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
            }
        } catch (Exception e) {
            ToastUtil.toast(activity, "打开相机失败");
            if (callBack != null) {
                callBack.onSuccess(false);
            }
        }
    }

    public void openCamera(Fragment fragment, int requestCode) {
        openCamera(fragment, requestCode, "");
    }

    public void openCamera(Fragment fragment, int requestCode, CallBack<Boolean, Void> callBack) {
        openCamera(fragment, requestCode, "", callBack);
    }

    public void openCamera(Fragment fragment, int requestCode, String cachePath) {
        openCamera(fragment, requestCode, cachePath, null);
    }

    /**
     * Same flow as the Activity version, but the capture is started through the fragment so its
     * own onActivityResult receives the result; the context check rejects a fragment that is not
     * attached.
     */
    public void openCamera(Fragment fragment, int requestCode, String cachePath, CallBack<Boolean, Void> callBack) {
        try {
            if (fragment == null || fragment.getContext() == null) {
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
                return;
            }
            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                // The permission request goes through the fragment's host activity, not the
                // fragment.
                if (fragment.getActivity() instanceof YlCompatActivity) {
                    ((YlCompatActivity) fragment.getActivity()).getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
                } else {
                    ToastUtil.toast(fragment.getActivity(), PermissionHelper.PermissionModelFactory.CAMERA.explain);
                }
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
                return;
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (TextUtils.isEmpty(cachePath)) {
                    mCachePath = fragment.getContext().getCacheDir() + "/" + YLUtils.generateRandomId() + ".jpg";
                } else {
                    mCachePath = cachePath;
                }
                Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(mCachePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                fragment.startActivityForResult(intent, requestCode);
                if (callBack != null) {
                    callBack.onSuccess(true);
                }
            } else {
                YLog.e(TAG, "请确认已经插入SD卡");
                if (callBack != null) {
                    callBack.onSuccess(false);
                }
            }
        } catch (Exception e) {
            ToastUtil.toast(fragment.getActivity(), "打开相机失败");
            if (callBack != null) {
                callBack.onSuccess(false);
            }
        }
    }

    /**
     * No try here, so a failure while building the intent or starting it, such as no app handling
     * the crop action, propagates to the caller.
     */
    public void startCrop(Activity activity, Uri uri, int requestCode, int picturWidth, int pictureHeight) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(getCropIntent(activity, uri, picturWidth, pictureHeight), requestCode);
    }

    public void startCrop(Fragment fragment, Uri uri, int requestCode, int picturWidth, int pictureHeight) {
        if (fragment == null) {
            return;
        }
        // getContext is used without a null check, so the fragment must be attached when this is
        // called.
        fragment.startActivityForResult(getCropIntent(fragment.getContext(), uri, picturWidth, pictureHeight), requestCode);
    }

    /**
     * Builds an intent for the crop action on the source uri, sized to exactly the requested width
     * and height; where the cropped image is written depends on the manufacturer check below.
     */
    private Intent getCropIntent(Context context, Uri uri, int picturWidth, int pictureHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        // The aspect ratio is passed as the width and height themselves, so 300 by 200 gives 3:2.
        intent.putExtra("aspectX", picturWidth);
        intent.putExtra("aspectY", pictureHeight);
        // Output size in pixels; with scaleUpIfNeeded a smaller selection is scaled up to reach
        // it.
        intent.putExtra("outputX", picturWidth);
        intent.putExtra("outputY", pictureHeight);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);//去除人脸识别
        // With return-data false the cropped image is not returned as a bitmap extra but written
        // to the EXTRA_OUTPUT target set below.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // A file-scheme source is rewritten to a FileProvider content URI with a read grant,
        // because Android from API 24 rejects file URIs passed to other apps; content and other
        // schemes pass through unchanged.
        if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("file") && !TextUtils.isEmpty(uri.getPath())) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (isSetPreDefinedCameraUri()) {
            String fileName = System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            // For the matched manufacturers the output is a new MediaStore image row titled with a
            // millisecond timestamp plus ".jpg"; mCachePath is left as it was, so getCachePath
            // does not point at this output.
            Uri preDefinedUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, preDefinedUri);
        } else {
            // Otherwise the crop writes to a fresh random file in the cache directory, and
            // mCachePath is updated so the caller can read it afterwards.
            mCachePath = context.getCacheDir() + "/" + YLUtils.generateRandomId() + ".jpg";
            Uri cachePathUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", new File(mCachePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Putting the output URI in ClipData makes the read and write grant flags cover it,
            // since the flags otherwise apply only to the intent's data URI.
            intent.setClipData(ClipData.newRawUri("", cachePathUri));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cachePathUri);
        }
        // Set last so the source uri, possibly rewritten above, becomes the data the crop activity
        // loads.
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    /**
     * sony 和zte手机 兼容性处理
     */
    private static boolean isSetPreDefinedCameraUri() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive substring match on the manufacturer name, so any name containing either
        // string counts.
        return manufacturer.toLowerCase().contains("sony") || manufacturer.toLowerCase().contains("zte");
    }
}
