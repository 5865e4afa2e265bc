/*
 * Process-wide singleton that requests camera and microphone permissions and handles their
 * results. requestPermissions records each PermissionModel as pending.
 * dealWithPermissionRequestResult clears the answered ones, calls an AfterRequestPermissionSuccess
 * callback, starts or stops typed foreground services on Android 14 and later, and re-requests
 * anything still pending. A per-permission "may still ask" flag is kept in SharedPreferences and
 * mirrored in two fields. Once a denial comes with no rationale to show, the flag turns false, and
 * later denials show a dialog leading to the app's system settings. onActivityResult rechecks the
 * permission when the user comes back from settings.
 */
package com.lanvilio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 权限处理
 */
public class MediaPermissionManager {
    /**
     * Permissions requested but not yet answered, keyed by permission string. Entries still here
     * after a result is handled are requested again at the end of dealWithPermissionRequestResult.
     */
    private final HashMap<String, PermissionHelper.PermissionModel> mPermissionMap = new HashMap<>();

    private final SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();
    /**
     * In-memory copies of the persisted ask flags for camera and mic. updateIsCanPermission keeps
     * them in step with the preference store.
     */
    private boolean isAllowCameraAsk = true;
    private boolean isAllowMicAsk = true;

    /**
     * Request codes for the settings screen opened with startActivityForResult; onActivityResult
     * uses them to choose which permission to recheck.
     */
    public static final int REQUEST_CODE_SETTING_CAMERA = 0x100;
    public static final int REQUEST_CODE_SETTING_AUDIO = 0x200;
    public static final int REQUEST_CODE_AUDIO_DEFAULT = 0x400;
    public static final int REQUEST_CODE_REMOTE_UNMUTE = 0x300;
    public static final int REQUEST_CODE_SETTING_CAMERA_FOR_CAMERA_SHARE = 0x500;

    private static MediaPermissionManager instance;

    /**
     * Loads both flags, writing true for any key not stored yet.
     */
    private MediaPermissionManager() {
        isAllowCameraAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.CAMERA.permission);
        isAllowMicAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.AUDIO.permission);
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still create
     * only one.
     */
    public static synchronized MediaPermissionManager getInstance() {
        if (instance == null) {
            instance = new MediaPermissionManager();
        }
        return instance;
    }

    /**
     * Returns the stored flag. For a permission never seen before, it stores true and returns
     * true, so that permission counts as askable.
     */
    private boolean isCanAskPermission(String permission) {
        if (mHelper.contains(permission)) {
            return mHelper.getBoolean(permission);
        } else {
            mHelper.putBoolean(permission, true);
            return true;
        }
    }

    /**
     * Handles only the audio and camera permissions; any other string is ignored. The flag is
     * written only when it differs from the cached value, and the cache changes only if putBoolean
     * returns true, so a failed write leaves both sides as they were.
     */
    public void updateIsCanPermission(String permission, boolean isCan) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            if (isCan == isAllowMicAsk) {
                return;
            }
            if (mHelper.putBoolean(permission, isCan)) {
                isAllowMicAsk = isCan;
            }
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            if (isCan == isAllowCameraAsk) {
                return;
            }
            if (mHelper.putBoolean(permission, isCan)) {
                isAllowCameraAsk = isCan;
            }
        }
    }

    /**
     * Handles a result for one or two permissions; any other count returns at once and skips the
     * pending re-request at the end. With two permissions, both granted fires both callbacks in
     * either order, both denied goes through requestAllFailure with audio first, and a mixed
     * result fires the granted one's callback and treats the other as a failure. The
     * two-permission branch calls the callback without a null check, so callers must pass one
     * there.
     */
    public void dealWithPermissionRequestResult(int requestCode, AppCompatActivity activity, String[] permissions, AfterRequestPermissionSuccess afterRequestPermissionSuccess) {
        if (permissions.length == 0 || permissions.length > 2) {
            return;
        }
        if (permissions.length == 1) {
            // Removed before the grant check, so a denied permission is not requested again by the
            // loop at the end.
            mPermissionMap.remove(permissions[0]);
            if (PermissionHelper.isGranted(permissions[0])) {
                updateIsCanPermission(permissions[0], true);
                if (afterRequestPermissionSuccess != null) {
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        afterRequestPermissionSuccess.afterAudioSuccess(requestCode);
                        // On Android 14 and later, a grant starts the foreground service with the
                        // matching type and a denial stops it. The start happens only when a
                        // callback was passed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                        }
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        afterRequestPermissionSuccess.afterCameraSuccess(requestCode);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                        }
                    }
                }
            } else {
                if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                    }
                } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                    }
                }
                // A single denial either turns the ask flag off or shows the settings dialog; see
                // requestFailure.
                requestFailure(activity, permissions[0]);
            }
        } else if (permissions.length == 2) {
            mPermissionMap.remove(permissions[0]);
            mPermissionMap.remove(permissions[1]);
            boolean isPermissionGranted0 = PermissionHelper.isGranted(permissions[0]);
            boolean isPermissionGranted1 = PermissionHelper.isGranted(permissions[1]);
            if (isPermissionGranted0 == isPermissionGranted1) {
                if (isPermissionGranted0) {
                    updateIsCanPermission(permissions[0], true);
                    updateIsCanPermission(permissions[1], true);
                    afterRequestPermissionSuccess.afterAudioSuccess(requestCode);
                    afterRequestPermissionSuccess.afterCameraSuccess(requestCode);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                        ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                    }
                } else {
                    // Audio is always passed first. For example, [CAMERA, AUDIO] both denied
                    // becomes requestAllFailure(AUDIO, CAMERA), so the mic dialog comes before the
                    // camera one.
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        requestAllFailure(activity, permissions[0], permissions[1]);
                    } else {
                        requestAllFailure(activity, permissions[1], permissions[0]);
                    }
                }
            } else {
                // Mixed result: the granted permission is marked askable and its callback fires,
                // and the other one goes through requestFailure.
                if (isPermissionGranted0) {
                    updateIsCanPermission(permissions[0], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        afterRequestPermissionSuccess.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        afterRequestPermissionSuccess.afterCameraSuccess(requestCode);
                    }
                    requestFailure(activity, permissions[1]);
                } else {
                    updateIsCanPermission(permissions[1], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[1])) {
                        afterRequestPermissionSuccess.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[1])) {
                        afterRequestPermissionSuccess.afterCameraSuccess(requestCode);
                    }
                    requestFailure(activity, permissions[0]);
                }
            }
        }
        // Requests again any recorded permission that was not part of this result and is still not
        // granted. For example, camera may still be queued while a mic-only request was answered.
        if (!mPermissionMap.isEmpty()) {
            Set<String> keys = mPermissionMap.keySet();
            List<PermissionHelper.PermissionModel> list = new ArrayList<>();
            for (String key : keys) {
                if (!PermissionHelper.isGranted(key))
                    list.add(mPermissionMap.get(key));
            }
            if (!list.isEmpty()) {
                requestPermissions(activity, list);
            }
        }
    }

    /**
     * Returns 0 for any permission other than audio or camera; getDialogContent below does the
     * same.
     */
    private int getDialogTitle(String permission) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.can_not_access_micro;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.can_not_access_camera;
        }
        return 0;
    }

    private int getDialogContent(String permission) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.can_not_access_micro_tip_content;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.can_not_access_camera_tip_content;
        }
        return 0;
    }

    private boolean isShouldShowRequestPermissionRationale(AppCompatActivity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Picks the settings request code for the permission; permissions other than audio and camera
     * are ignored.
     */
    private void requestFailure(AppCompatActivity activity, String permission) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            requestFailure(activity, permission, REQUEST_CODE_SETTING_AUDIO);
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            requestFailure(activity, permission, REQUEST_CODE_SETTING_CAMERA);
        }
    }

    /**
     * While asking is still allowed, a denial for which shouldShowRequestPermissionRationale is
     * false turns the flag off, so the next denial shows the dialog instead. A denial that still
     * has a rationale leaves the flag on and shows nothing. Once the flag is off, the dialog
     * offers to open app settings with the given request code.
     */
    private void requestFailure(AppCompatActivity activity, String permission, int requestCode) {
        if (isCanAskPermission(permission)) {
            if (!isShouldShowRequestPermissionRationale(activity, permission)) {
                updateIsCanPermission(permission, false);
            }
        } else {
            ComConfirmDialog dialog = new ComConfirmDialog(activity);
            dialog.setTitle(getDialogTitle(permission));

            dialog.getTvRight().setTextColor(ContextCompat.getColor(activity, com.lanvilio.basic.resource.R.color.colorPrimary));
            dialog.getTvRight().setText(R.string.permission_tips);
            dialog.getTvLeft().setText(com.lanvilio.basic.resource.R.string.bs_cancel);
            dialog.getTvSubTitle().setText(getDialogContent(permission));
            dialog.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void result) {
                    openApplicationSettings(activity, requestCode);
                    return true;
                }
            });
            dialog.show();
        }
    }

    /**
     * If either permission can still be asked, each goes through requestFailure, the askable one
     * first. If neither can, two chained dialogs are used. dialog1, for permission1, opens
     * settings with the audio code, and cancelling it shows dialog2, for permission2, which opens
     * settings with the camera code. Callers pass audio as permission1, which keeps those codes in
     * line with the dialogs.
     */
    private void requestAllFailure(AppCompatActivity activity, String permission1, String permission2) {
        boolean isAsk1 = isCanAskPermission(permission1);
        boolean isAsk2 = isCanAskPermission(permission2);

        if (isAsk1 || isAsk2) {
            if (isAsk1) {
                requestFailure(activity, permission1);
                requestFailure(activity, permission2);
            } else {
                requestFailure(activity, permission2);
                requestFailure(activity, permission1);
            }
        } else {
            final ComConfirmDialog dialog2 = new ComConfirmDialog(activity);
            dialog2.setTitle(getDialogTitle(permission2));

            dialog2.getTvRight().setTextColor(ContextCompat.getColor(activity, com.lanvilio.basic.resource.R.color.colorPrimary));
            dialog2.getTvRight().setText(R.string.permission_tips);
            dialog2.getTvSubTitle().setText(getDialogContent(permission2));
            dialog2.getTvLeft().setText(com.lanvilio.basic.resource.R.string.bs_cancel);
            dialog2.setCancelListener(new ConfirmDialog.ICancelListener() {
                @Override
                public boolean onCancel() {
                    return true;
                }
            });
            dialog2.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void result) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_CAMERA);
                    return true;
                }
            });

            final ComConfirmDialog dialog1 = new ComConfirmDialog(activity);
            dialog1.setTitle(getDialogTitle(permission1));
            dialog1.getTvRight().setTextColor(activity.getResources().getColor(com.lanvilio.basic.resource.R.color.colorPrimary));
            dialog1.getTvRight().setText(R.string.permission_tips);
            dialog1.getTvSubTitle().setText(getDialogContent(permission1));
            dialog1.getTvLeft().setText(com.lanvilio.basic.resource.R.string.bs_cancel);
            dialog1.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void result) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_AUDIO);
                    return true;
                }
            });
            dialog1.setCancelListener(new ConfirmDialog.ICancelListener() {

                @Override
                public boolean onCancel() {
                    dialog2.show();
                    return true;
                }
            });
            dialog1.show();
        }
    }

    /**
     * Opens this app's system details page and waits for a result under requestCode. Any throwable
     * is logged and reported as false.
     */
    private boolean openApplicationSettings(AppCompatActivity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable t) {
            YLog.e("PermissionResultUtils", "", t);
            return false;
        }
    }

    /**
     * Asks for both permissions together only when both devices are wanted and neither is granted.
     * In every other case each wanted device is opened directly through MeetingUiController. For
     * example, with camera granted and mic not, both open calls are made.
     */
    public void openMediaDeviceOnEstablish(Activity activity, boolean enableCamera, boolean enableMicro) {
        if (enableCamera && enableMicro && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)
                && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            List<PermissionHelper.PermissionModel> list = new ArrayList<>();
            list.add(PermissionHelper.PermissionModelFactory.CAMERA);
            list.add(PermissionHelper.PermissionModelFactory.AUDIO);
            requestPermissions(activity, list);
        } else {
            if (enableCamera) {
                MeetingUiController.getInstance().openCamera(activity);
            }
            if (enableMicro) {
                MeetingUiController.getInstance().openMic(activity);
            }
        }
    }

    /**
     * Records every model as pending before asking, so dealWithPermissionRequestResult can request
     * leftovers again. A null or empty list does nothing.
     */
    public void requestPermissions(Activity activity, List<PermissionHelper.PermissionModel> needRequestList) {
        if (needRequestList != null && !needRequestList.isEmpty()) {
            for (PermissionHelper.PermissionModel model : needRequestList) {
                mPermissionMap.put(model.permission, model);
            }
            PermissionHelper.requestPermissions(activity, needRequestList);
        }
    }

    public void requestPermissions(Activity activity, PermissionHelper.PermissionModel model) {
        if (model == null) {
            return;
        }
        mPermissionMap.put(model.permission, model);
        PermissionHelper.requestPermissions(activity, model);
    }

    /**
     * Called after returning from the settings screen. It rechecks the permission tied to the
     * request code and fires the callback only if that permission is now granted; the camera-share
     * code is handled the same way as the camera code.
     */
    public void onActivityResult(int requestCode, AfterRequestPermissionSuccess afterRequestPermissionSuccess) {
        if (REQUEST_CODE_SETTING_CAMERA == requestCode || REQUEST_CODE_SETTING_CAMERA_FOR_CAMERA_SHARE == requestCode) {
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                if (afterRequestPermissionSuccess != null) {
                    afterRequestPermissionSuccess.afterCameraSuccess(requestCode);
                }
            }
        } else if (REQUEST_CODE_SETTING_AUDIO == requestCode) {
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
                if (afterRequestPermissionSuccess != null) {
                    afterRequestPermissionSuccess.afterAudioSuccess(requestCode);
                }
            }
        }
    }

    /**
     * Success callbacks, each given the request code that led to the grant.
     */
    public interface AfterRequestPermissionSuccess {

        void afterAudioSuccess(int requestCode);

        void afterCameraSuccess(int requestCode);
    }
}
