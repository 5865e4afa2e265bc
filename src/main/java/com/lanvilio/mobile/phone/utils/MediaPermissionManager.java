/*
 * Drives camera and microphone permission requests for calls and what follows each answer. For
 * each permission it keeps a persisted flag saying whether the system prompt may still be shown,
 * plus a map of permissions requested but not yet answered. requestPermissions records permissions
 * in that map before asking. dealWithPermissionRequestResult clears the answered ones and runs the
 * success callbacks, and on API 34 and later it starts or stops the matching foreground-service
 * type. It then re-requests any pending permissions still not granted. A denial either just
 * updates the flag or, once asking is off, shows a dialog leading to the app settings screen, and
 * onActivityResult handles the return from that screen.
 */
package com.lanvilio.mobile.phone.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.YDialog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.mobile.phone.p2p.ForegroundService;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ui.phone.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 管理使用摄像头、呼叫时权限获取
 */
public class MediaPermissionManager {
    /**
     * Request codes passed to startActivityForResult when opening app settings; onActivityResult
     * matches them to decide which grant to check.
     */
    public static final int REQUEST_CODE_SETTING_CAMERA = 256;//开启摄像头设置的请求值
    public static final int REQUEST_CODE_SETTING_AUDIO = 512;//开启麦克风的请求值
    public static final int REQUEST_CODE_AUDIO_DEFAULT = 1024;//开启麦克风的请求值
    public static final int REQUEST_CODE_REMOTE_UNMUTE = 768;//respond remote unmute

    /**
     * Permissions requested through this manager and not yet reported back, keyed by permission
     * string; entries left after a result are requested again.
     */
    private final HashMap<String, PermissionHelper.PermissionModel> mPermissionMap = new HashMap<>();
    private final SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();

    /**
     * In-memory copies of the persisted can-ask flags for camera and microphone, loaded at
     * construction and used to skip writes that would change nothing.
     */
    private boolean isAllowCameraAsk;
    private boolean isAllowMicAsk;

    private static MediaPermissionManager instance;

    public static synchronized MediaPermissionManager getInstance() {
        if (instance == null) {
            instance = new MediaPermissionManager();
        }
        return instance;
    }

    private MediaPermissionManager() {
        isAllowCameraAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.CAMERA.permission);
        isAllowMicAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.AUDIO.permission);
    }

    /**
     * Reads the persisted can-ask flag, keyed by the permission string itself. A permission never
     * seen before counts as askable, and true is written at once, so the default is stored on
     * first read.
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
     * Only the audio and camera permissions are handled; other strings are ignored. The cached
     * field changes only when putBoolean returns true, so memory follows storage.
     */
    public void updateIsCanPermission(String permission, boolean canAsk) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            if (canAsk == isAllowMicAsk) {
                return;
            }
            if (mHelper.putBoolean(permission, canAsk)) {
                isAllowMicAsk = canAsk;
            }
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            if (canAsk == isAllowCameraAsk) {
                return;
            }
            if (mHelper.putBoolean(permission, canAsk)) {
                isAllowCameraAsk = canAsk;
            }
        }
    }

    public interface AfterRequestPermissionSuccess {
        void afterCameraSuccess();

        void afterAudioSuccess(int requestCode);
    }

    /**
     * Handles the result for one or two permissions; any other count is ignored. With one
     * permission a null callback is allowed, but with two it is called without a null check, so
     * callers must pass one. For example, after camera and audio were requested together, a result
     * listing only camera leaves audio in the pending map, so it is asked for again at the end
     * unless already granted.
     */
    public void dealWithPermissionRequestResult(int requestCode, final AppCompatActivity activity, final String[] permission, AfterRequestPermissionSuccess success) {
        if (permission.length == 0 || permission.length > 2) {
            return;
        }

        if (permission.length == 1) {
            // The answered permission leaves the pending map before the re-request check at the
            // end, so it is not asked again in this pass.
            mPermissionMap.remove(permission[0]);
            if (PermissionHelper.isGranted(permission[0])) {
                updateIsCanPermission(permission[0], true);
                if (success != null) {
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission[0])) {
                        success.afterAudioSuccess(requestCode);
                        // From API 34 a grant starts the foreground service with the matching
                        // type, and a denial below stops that type.
                        if (Build.VERSION.SDK_INT >= 34) {
                            ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                        }
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission[0])) {
                        success.afterCameraSuccess();
                        if (Build.VERSION.SDK_INT >= 34) {
                            ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                        }
                    }
                }
            } else {
                if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission[0])) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                    }
                } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission[0])) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                    }
                }
                requestFailure(activity, permission[0]);
            }
        } else if (permission.length == 2) {
            mPermissionMap.remove(permission[0]);
            mPermissionMap.remove(permission[1]);

            boolean isFirstPermissionGranted = PermissionHelper.isGranted(permission[0]);
            boolean isSecondPermissionGranted = PermissionHelper.isGranted(permission[1]);
            // Both granted or both denied are handled together; a mixed result instead treats the
            // granted entry as a success and passes the other to requestFailure.
            if (isFirstPermissionGranted == isSecondPermissionGranted) { //状态一致
                if (isFirstPermissionGranted) { //1.同时成功
                    updateIsCanPermission(permission[0], true);
                    updateIsCanPermission(permission[1], true);
                    success.afterAudioSuccess(requestCode);
                    success.afterCameraSuccess();
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                        ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                    }
                } else {  //2.同时失败
                    // requestAllFailure expects the audio permission first, so the entries are
                    // swapped when audio is the second one.
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission[0])) {
                        requestAllFailure(activity, permission[0], permission[1]);
                    } else {
                        requestAllFailure(activity, permission[1], permission[0]);
                    }
                }
            } else {
                if (isFirstPermissionGranted) { //3.第一个成功，第二个失败
                    updateIsCanPermission(permission[0], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission[0])) {
                        success.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission[0])) {
                        success.afterCameraSuccess();
                    }
                    requestFailure(activity, permission[1]);
                } else { //3.第一个失败，第二个成功
                    updateIsCanPermission(permission[1], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission[1])) {
                        success.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission[1])) {
                        success.afterCameraSuccess();
                    }
                    requestFailure(activity, permission[0]);
                }
            }
        }

        // Anything still pending and not granted, such as a permission missing from this result,
        // is requested again through requestPermissions, which puts it back in the map.
        if (!mPermissionMap.isEmpty()) {
            Set<String> permissionSet = mPermissionMap.keySet();
            List<PermissionHelper.PermissionModel> permissionList = new ArrayList<>();
            for (String key : permissionSet) {
                if (!PermissionHelper.isGranted(key)) {
                    permissionList.add(mPermissionMap.get(key));
                }
            }
            if (!permissionList.isEmpty()) {
                requestPermissions(activity, permissionList);
            }
        }
    }

    /**
     * Only audio and camera have texts here and in getDialogContent; any other permission gets 0,
     * which is no valid string resource, so getString on it throws.
     */
    private int getDialogTitle(String permission) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.can_not_access_micro;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.can_not_access_camera;
        } else {
            return 0;
        }
    }

    private int getDialogContent(String permission) {
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.can_not_access_micro_tip_content;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.can_not_access_camera_tip_content;
        } else {
            return 0;
        }
    }

    private boolean isShouldShowRequestPermissionRationale(AppCompatActivity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * While asking is allowed, a denial for which the system says no rationale should be shown
     * switches the flag off. The next denial of that permission then shows the settings dialog
     * instead. That dialog's positive button opens app settings with the request code matching the
     * permission.
     */
    private void requestFailure(final AppCompatActivity activity, final String permission) {

        if (isCanAskPermission(permission)) {
            if (!isShouldShowRequestPermissionRationale(activity, permission)) {
                updateIsCanPermission(permission, false);
            }
        } else {
            YDialog dialog = new YDialog(activity, activity.getString(getDialogContent(permission)), activity.getString(getDialogTitle(permission)));
            dialog.setPositiveText(activity.getString(R.string.permission_tips));
            dialog.setNegativeText(activity.getString(com.lanvilio.basic.resource.R.string.bs_cancel));
            dialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
                @Override
                public void positiveClickListener(View v, DialogInterface dialog, int which) {
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
                        openApplicationSettings(activity, REQUEST_CODE_SETTING_AUDIO);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
                        openApplicationSettings(activity, REQUEST_CODE_SETTING_CAMERA);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 两个权限同时被拒绝时的处理
     *
     * @param activity        activity
     * @param permissionAsked 麦克风权限
     * @param permission      摄像头权限
     */
    private void requestAllFailure(final AppCompatActivity activity, final String permissionAsked, String permission) {
        // Both flags are read from storage, not from the cached fields.
        boolean isAskedPermissionCanAsk = isCanAskPermission(permissionAsked);
        boolean isPermissionCanAsk = isCanAskPermission(permission);

        // With asking off for both, two dialogs are chained. The first dialog's positive button
        // opens settings with the audio code. Only its cancel button shows the second dialog,
        // whose positive button opens settings with the camera code.
        if (!isAskedPermissionCanAsk && !isPermissionCanAsk) {
            final YDialog secondDialog = new YDialog(activity, activity.getString(getDialogContent(permission)), activity.getString(getDialogTitle(permission)));
            secondDialog.setPositiveText(activity.getString(R.string.permission_tips));
            secondDialog.setNegativeText(activity.getString(com.lanvilio.basic.resource.R.string.bs_cancel));
            secondDialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
                @Override
                public void positiveClickListener(View v, DialogInterface dialog, int which) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_CAMERA);
                }
            });

            YDialog dialog = new YDialog(activity, activity.getString(getDialogContent(permissionAsked)), activity.getString(getDialogTitle(permissionAsked)));
            dialog.setPositiveText(activity.getString(R.string.permission_tips));
            dialog.setNegativeText(activity.getString(com.lanvilio.basic.resource.R.string.bs_cancel));
            dialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
                @Override
                public void positiveClickListener(View v, DialogInterface dialog, int which) {
                    openApplicationSettings(activity, REQUEST_CODE_SETTING_AUDIO);
                }
            });

            dialog.setNegativeClickListener(new YDialog.OnNegativeClickListener() {
                @Override
                public void negativeClickListener(View v, DialogInterface dialog, int which) {
                    secondDialog.show();
                }
            });
            dialog.show();

        } else {
            // Whichever permission is still askable is handled first, so its flag may be updated
            // before the other one's settings dialog appears.
            if (isAskedPermissionCanAsk) {  //第一个权限能问就拒绝第一个
                requestFailure(activity, permissionAsked);
                requestFailure(activity, permission);
            } else {
                requestFailure(activity, permission);
                requestFailure(activity, permissionAsked);
            }
        }
    }


    /**
     * Opens this app's system details screen. The result returns to the activity under the given
     * code, and the activity must forward it to onActivityResult for the grant check to run.
     * Returns false, after logging, if the launch throws.
     */
    private boolean openApplicationSettings(AppCompatActivity activity, int code) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent, code);
            return true;
        } catch (Throwable tr) {
            YLog.e("PermissionResultUtils", "", tr);
        }
        return false;
    }


    /**
     * Asks for permissions only when both devices are wanted and both permissions are missing, and
     * then requests both in one go. In every other case it goes straight to PhoneUIController,
     * turning self video off when the camera is not wanted.
     */
    public void openMediaDeviceOnEstablish(Activity activity, boolean openCamera, boolean openMic) {
        if (openCamera && openMic && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA) && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            List<PermissionHelper.PermissionModel> permissionList = new ArrayList<>();
            permissionList.add(PermissionHelper.PermissionModelFactory.CAMERA);
            permissionList.add(PermissionHelper.PermissionModelFactory.AUDIO);
            requestPermissions(activity, permissionList);
        } else {
            if (openCamera) {
                PhoneUIController.getInstance().openCamera(activity);
            } else {
                PhoneUIController.getInstance().selfVideoOn(false);
            }
            if (openMic) {
                PhoneUIController.getInstance().openMic(activity);
            }
        }
    }


    /**
     * 统一申请同时要用到的拍照和录像
     */
    public void requestPermissions(Activity activity, List<PermissionHelper.PermissionModel> permissionList) {
        // Each permission is recorded as pending under its permission string before the system
        // request, so dealWithPermissionRequestResult can re-request any left unanswered. A null
        // or empty list asks for nothing.
        if (permissionList == null || permissionList.isEmpty()) {
            return;
        }
        for (PermissionHelper.PermissionModel permission : permissionList) {
            mPermissionMap.put(permission.permission, permission);
        }

        PermissionHelper.requestPermissions(activity, permissionList);
    }

    /**
     * 请求单个权限
     */
    public void requestPermissions(Activity activity, PermissionHelper.PermissionModel permission) {
        // Same bookkeeping for a single permission; null is ignored.
        if (permission == null) {
            return;
        }
        mPermissionMap.put(permission.permission, permission);

        PermissionHelper.requestPermissions(activity, permission);
    }

    /**
     * Only the two settings codes are handled, and the grant is checked afresh because the user
     * may have left the setting off. afterAudioSuccess receives REQUEST_CODE_SETTING_AUDIO as its
     * request code.
     */
    public void onActivityResult(int requestCode, AfterRequestPermissionSuccess success) {
        if (REQUEST_CODE_SETTING_CAMERA == requestCode) { //摄像头从设置页中返回
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA) && success != null) {
                success.afterCameraSuccess();
            }
        } else if (REQUEST_CODE_SETTING_AUDIO == requestCode) { //麦克风从设置页中返回
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO) && success != null) {
                success.afterAudioSuccess(requestCode);
            }
        }
    }
}
