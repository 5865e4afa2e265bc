/*
 * Coordinates camera and microphone runtime permission requests and turns each outcome into calls
 * on AfterRequestPermissionCallback. requestPermissions records the pending models in
 * mPermissionMap before asking the system. dealWithPermissionRequestResult later removes the
 * answered permissions, reports successes, and sends denials through requestFailure or
 * requestAllFailure. It then asks again for any pending entries that are still ungranted. A
 * per-permission "may still ask" flag is kept in SharedPreferencesHelper and mirrored in two
 * cached fields; once it is cleared, a denial becomes a dialog description that the caller shows,
 * offering a route to system settings.
 */
package com.lanvilio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.common.core.R;
import com.lanvilio.core.entity.PermissionDialogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import lanvilio.logic.device.service.XDeviceManager;

public class MediaPermissionManager {

    /**
     * 从设置开启摄像头权限时的result code
     */
    public static final int REQUEST_CODE_SETTING_CAMERA = 0x100;
    /**
     * 从设置开启麦克风权限时的result code
     */
    public static final int REQUEST_CODE_SETTING_AUDIO = 0x200;

    /**
     * 打开默认设备时的权限请求码
     */
    public static final int REQUEST_CODE_AUDIO_DEFAULT = 0x400;

    public static final int REQUEST_CODE_REMOTE_UNMUTE = 0x300;

    /**
     * 权限申请以及授权后的回调
     */
    public interface AfterRequestPermissionCallback {

        /**
         * 通知外部需要打开摄像头
         */
        default void onOpenCamera() {
        }

        /**
         * 通知外部需要打开麦克风
         */
        default void onOpenMic() {
        }


        /**
         * Called when the camera permission is found granted, either in a request result or on
         * return from the settings page with REQUEST_CODE_SETTING_CAMERA.
         */
        default void afterCameraSuccess() {
        }

        /**
         * requestCode is the value given to dealWithPermissionRequestResult; it is 0 from the
         * short overload and on return from the settings page.
         */
        default void afterAudioSuccess(int requestCode) {
        }

        /**
         * Called when the camera is denied while a new prompt is still allowed, or when settings
         * is left without granting it.
         */
        default void afterCameraFail() {
        }

        /**
         * Audio counterpart of afterCameraFail, reached through the same two paths.
         */
        default void afterAudioFail() {
        }

        /**
         * 点击“取消”后, 这个回调里可以把打开的设备关掉, 再做相应的逻辑
         */
        default void onRequestCancel(String permission) {
        }

        /**
         * permission不可用, 由外部决定什么时候弹这个弹框
         */
        default void onShowPermissionDialog(PermissionDialogBean permissionDialogBean) {
        }
    }

    /**
     * 存放这次依次请求的权限model
     */
    private final HashMap<String, PermissionHelper.PermissionModel> mPermissionMap = new HashMap<>();

    /**
     * Persistent store for the "may ask" flags, keyed by the permission string itself.
     */
    private SharedPreferencesHelper mHelper;
    /**
     * 单一职责, 每次判断权限是否允许弹框都需要基于上次的判断基础比较, 所以要缓存下来
     * Camera
     */
    private boolean isAllowCameraAsk;

    /**
     * 单一职责, 每次判断权限是否允许弹框都需要基于上次的判断基础比较, 所以要缓存下来
     * Audio
     */
    private boolean isAllowMicAsk;

    /**
     * Created lazily by getInstance; because the getter is synchronized, only one instance is
     * built even with concurrent callers.
     */
    private static MediaPermissionManager instance;

    /**
     * Reading both flags at construction also writes true for any missing key, so the cached
     * fields and the store start out agreeing.
     */
    private MediaPermissionManager() {
        mHelper = SharedPreferencesHelper.getInstance();
        isAllowCameraAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.CAMERA.permission);
        isAllowMicAsk = isCanAskPermission(PermissionHelper.PermissionModelFactory.AUDIO.permission);
    }

    public static synchronized MediaPermissionManager getInstance() {
        if (instance == null) {
            instance = new MediaPermissionManager();
        }
        return instance;
    }

    /**
     * 读取缓存中是否允许申请该权限, 未写入缓存时默认允许并写入缓存
     */
    private boolean isCanAskPermission(String permission) {
        // The first read for a permission finds no key, stores true and returns true; every later
        // read returns the stored value.
        if (mHelper.contains(permission)) {
            return mHelper.getBoolean(permission);
        } else {
            mHelper.putBoolean(permission, true);
            return true;
        }
    }

    /**
     * 更新是否允许申请权限的标志位, 缓存写入成功后同步更新标志位
     */
    public void updateIsCanPermission(String permission, boolean isAllowed) {
        // Only the audio and camera permissions are tracked; any other string is ignored.
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            // An unchanged value returns early, so the store is written only on a real change.
            if (isAllowed == isAllowMicAsk) {
                return;
            }
            // The cached field follows only when putBoolean reports success, so it never holds a
            // value the store did not accept.
            if (mHelper.putBoolean(permission, isAllowed)) {
                isAllowMicAsk = isAllowed;
            }
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            if (isAllowed == isAllowCameraAsk) {
                return;
            }
            if (mHelper.putBoolean(permission, isAllowed)) {
                isAllowCameraAsk = isAllowed;
            }
        }
    }


    /**
     * Short form: request code 0 and permission dialogs enabled.
     */
    public void dealWithPermissionRequestResult(AppCompatActivity activity, String[] permissions,
                                                AfterRequestPermissionCallback callback) {
        dealWithPermissionRequestResult(0, activity, permissions, true, callback);
    }

    /**
     * Takes the permissions array from a system result, with one or two entries.
     * showPermissionDialog decides whether blocked permissions produce onShowPermissionDialog; it
     * reaches the helpers as isParallelRequest.
     */
    public void dealWithPermissionRequestResult(int requestCode, AppCompatActivity activity, String[] permissions,
                                                boolean showPermissionDialog, AfterRequestPermissionCallback callback) {
        // An empty array or one with more than two entries is ignored completely, including the
        // re-request pass at the end.
        if (permissions.length == 0 || permissions.length > 2) {
            return;
        }

        if (permissions.length == 1) {
            // Removing the answered permission first keeps it out of the re-request pass below.
            mPermissionMap.remove(permissions[0]);
            if (PermissionHelper.isGranted(permissions[0])) {
                // A grant restores the ask flag to true, so a later denial is handled as askable
                // again rather than going straight to the settings dialog.
                updateIsCanPermission(permissions[0], true);
                if (callback != null) {
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        callback.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        callback.afterCameraSuccess();
                    }
                }
            } else {
                requestFailure(activity, permissions[0], showPermissionDialog, callback);
            }
        } else if (permissions.length == 2) {
            // bothGrant below holds only whether the first permission is granted. bothFault is
            // true when both results match. Example: first granted, second denied gives bothFault
            // false and bothGrant true, which leads to the branch at 211.
            mPermissionMap.remove(permissions[0]);
            mPermissionMap.remove(permissions[1]);

            // 批量处理权限申请状态
            boolean bothGrant = PermissionHelper.isGranted(permissions[0]);
            // bothFault: 前后两次权限请求结果都相同
            boolean bothFault = bothGrant == PermissionHelper.isGranted(permissions[1]);

            // 前后两次权限请求结果都相同
            if (bothFault) {
                // 两个权限都已授权
                if (bothGrant) {
                    // Both granted: both flags are reset, and audio success is reported before
                    // camera success whatever their order in the array.
                    updateIsCanPermission(permissions[0], true);
                    updateIsCanPermission(permissions[1], true);
                    callback.afterAudioSuccess(requestCode);
                    callback.afterCameraSuccess();
                    // else 前后两次权限请求结果都相同, 且都失败
                } else {
                    // permission[0] = PermissionHelper.PermissionModelFactory.AUDIO.permission
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        // Both denied: requestAllFailure takes audio as its left argument. When
                        // audio is not at index 0 the entries are swapped, so audio leads whenever
                        // it is one of the pair.
                        requestAllFailure(activity, permissions[0], permissions[1], showPermissionDialog, callback);
                        // permission[1] = PermissionHelper.PermissionModelFactory.AUDIO.permission
                    } else {
                        requestAllFailure(activity, permissions[1], permissions[0], showPermissionDialog, callback);
                    }
                }
            } else {
                // 第一次获取成功
                if (bothGrant) {
                    // Mixed result with the first granted: its success is reported, then the
                    // second goes through single-failure handling. Example: [AUDIO granted, CAMERA
                    // denied] gives afterAudioSuccess followed by requestFailure for CAMERA.
                    updateIsCanPermission(permissions[0], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[0])) {
                        callback.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[0])) {
                        callback.afterCameraSuccess();
                    }

                    // 第二次获取失败
                    requestFailure(activity, permissions[1], showPermissionDialog, callback);

                    // 第二次获取成功
                } else {
                    // Mirrored mixed result: the second permission's success is reported before
                    // the first permission's failure.
                    updateIsCanPermission(permissions[1], true);
                    if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permissions[1])) {
                        callback.afterAudioSuccess(requestCode);
                    } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permissions[1])) {
                        callback.afterCameraSuccess();
                    }

                    // 第一次获取失败
                    requestFailure(activity, permissions[0], showPermissionDialog, callback);
                }
            }
        }

        /*
         * 处理授权结果后, 对map中剩余的未授权权限重新发起申请
         */

        if (mPermissionMap.isEmpty()) {
            // Nothing from the batch is still pending, so no new system request is made.
            return;
        }
        // Remaining entries were requested earlier but were not in this result. Only those still
        // ungranted are asked for again; granted leftovers are skipped without being removed.
        final Set<String> keySet = mPermissionMap.keySet();
        List<PermissionHelper.PermissionModel> checkData = new ArrayList<>();
        for (String permission : keySet) {
            if (!PermissionHelper.isGranted(permission)) {
                checkData.add(mPermissionMap.get(permission));
            }
        }

        if (!checkData.isEmpty()) {
            // requestPermissions puts these models back into the map before asking, so each is
            // handled when its own result arrives.
            requestPermissions(activity, checkData);
        }
    }

    /**
     * 打开应用设置页
     */
    public boolean openApplicationSettings(Activity activity, int requestCode) {
        // Opens this app's system details page for a result; the request code later comes back
        // through onActivityResult, which handles REQUEST_CODE_SETTING_CAMERA and
        // REQUEST_CODE_SETTING_AUDIO.
        try {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + activity.getPackageName()));
            localIntent.addCategory("android.intent.category.DEFAULT");
            activity.startActivityForResult(localIntent, requestCode);
            return true;
        } catch (Throwable e) {
            // Any Throwable from building or starting the intent is logged and reported as false
            // instead of being thrown.
            YLog.e("PermissionResultUtils", "", e);
            return false;
        }
    }

    /**
     * 呼出成功后打开摄像头和麦克风
     */
    public void openMediaDeviceOnEstablish(Activity activity, boolean isOpenCamera, boolean isOpenMic,
                                           AfterRequestPermissionCallback callback) {
        // A combined system request is made only when both devices are wanted and neither
        // permission is granted. In every other case each wanted device is announced directly.
        // Example: with camera granted and mic denied, both onOpenCamera and onOpenMic are called
        // when the hardware exists.
        if (isOpenCamera && isOpenMic
                && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)
                && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            List<PermissionHelper.PermissionModel> permissions = new ArrayList<>();
            permissions.add(PermissionHelper.PermissionModelFactory.CAMERA);
            permissions.add(PermissionHelper.PermissionModelFactory.AUDIO);
            // No callback fires here; the outcome arrives later through
            // dealWithPermissionRequestResult.
            requestPermissions(activity, permissions);
        } else {
            if (isOpenCamera) {
                // The caller is told to open a device only if the hardware exists; a null callback
                // skips the notification.
                if (hasCameraDev() && callback != null) {
                    callback.onOpenCamera();
                }
            }
            if (isOpenMic) {
                if (hasMicDev() && callback != null) {
                    callback.onOpenMic();
                }
            }
        }
    }

    /**
     * 从系统设置页返回时的回调
     */
    public void onActivityResult(int requestCode, AfterRequestPermissionCallback callback) {
        // Only the two settings request codes are handled; any other code,
        // REQUEST_CODE_AUDIO_DEFAULT included, does nothing.
        if (REQUEST_CODE_SETTING_CAMERA == requestCode) {
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                if (callback != null) {
                    callback.afterCameraSuccess();
                }
            } else {
                if (callback != null) {
                    callback.afterCameraFail();
                }
            }
        } else if (REQUEST_CODE_SETTING_AUDIO == requestCode) {
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
                if (callback != null) {
                    // No request code survives the trip to settings, so audio success reports 0.
                    callback.afterAudioSuccess(0);
                }
            } else {
                if (callback != null) {
                    callback.afterAudioFail();
                }
            }
        }
    }

    /**
     * shouldShowRequestPermissionRationale() 方法在用户选择"拒绝"授权, 不会再弹出同意
     * 框且勾选"不在提示"时会返回false
     */
    private boolean isShouldShowRequestPermissionRationale(AppCompatActivity activity,
                                                           String permission) {
        // The platform also returns false for a permission that was never requested. Here it is
        // consulted only after a denial, where false means the prompt will not appear again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 都申请不到 先弹框提示麦克风
     */
    private void requestAllFailure(AppCompatActivity activity, String permissionLeft, String permissionRight,
                                   boolean isParallelRequest, AfterRequestPermissionCallback callback) {
        // Reading the flags also seeds missing keys with true. isParallelRequest carries the
        // showPermissionDialog flag from dealWithPermissionRequestResult.
        final boolean isAskPermissionLeft = isCanAskPermission(permissionLeft);
        final boolean isAskPermissionRight = isCanAskPermission(permissionRight);
        // 批量
        if (isAskPermissionLeft || isAskPermissionRight) {
            // If either permission may still be asked, both go through requestFailure with the
            // askable one first. Example: audio blocked and camera askable gives camera first,
            // then audio, whose blocked flag produces a dialog request.
            if (isAskPermissionLeft) {
                requestFailure(activity, permissionLeft, isParallelRequest, callback);
                requestFailure(activity, permissionRight, isParallelRequest, callback);
            } else {
                requestFailure(activity, permissionRight, isParallelRequest, callback);
                requestFailure(activity, permissionLeft, isParallelRequest, callback);
            }
            // 单个
        } else {
            // Both blocked: two dialog descriptions are emitted, the left one first (audio
            // whenever audio is present). This happens only when dialogs are enabled and a
            // callback exists.
            if (isParallelRequest && callback != null) {
                callback.onShowPermissionDialog(new PermissionDialogBean(
                        new PermissionDialogBean.Builder()
                                .permission(permissionLeft)
                                .dialogTitle(getDialogTitle(permissionLeft))
                                .dialogContent(getDialogContent(permissionLeft))
                                .dialogLeftTxt(R.string.ycom_dialog_cancel)
                                .dialogRightTxt(R.string.ycom_permission_tips)));

                callback.onShowPermissionDialog(new PermissionDialogBean(
                        new PermissionDialogBean.Builder()
                                .permission(permissionRight)
                                .dialogTitle(getDialogTitle(permissionRight))
                                .dialogContent(getDialogContent(permissionRight))
                                .dialogLeftTxt(R.string.ycom_dialog_cancel)
                                .dialogRightTxt(R.string.ycom_permission_tips)));
            }
        }
    }

    /**
     * Counts the ids reported by the system camera service; a missing service or a
     * CameraAccessException counts as zero cameras.
     */
    private boolean hasCameraDev() {
        int cameraCount = 0;
        CameraManager manager = (CameraManager) AppWrapper.getApp().getSystemService(Context.CAMERA_SERVICE);
        if (manager != null) {
            try {
                final String[] ids = manager.getCameraIdList();
                cameraCount += ids.length;
            } catch (CameraAccessException e) {
                // 无法访问摄像头时按没有摄像头处理
            }
        }
        return cameraCount >= 1;
    }

    private boolean hasMicDev() {
        // A null microphone array counts as zero microphones.
        int micCount = XDeviceManager.getInstance().getMicrophones() == null ?
                0 : XDeviceManager.getInstance().getMicrophones().length;
        return micCount >= 1;
    }

    /**
     * 单个权限申请失败的处理
     *   1.允许再次申请: 回调失败, 若用户勾选了不再提示, 置canAsk为false
     *   2.不允许再次申请: 弹框, 让用户手动前往系统设置打开权限
     */
    private void requestFailure(AppCompatActivity activity, String permission,
                                boolean isParallelRequest, AfterRequestPermissionCallback callback) {
        // isParallelRequest is the showPermissionDialog flag passed down from
        // dealWithPermissionRequestResult.
        final boolean isCanAsk = isCanAskPermission(permission);
        // 允许申请权限
        if (isCanAsk) {
            // While asking is still allowed, a denial is reported as a plain failure for the
            // matching device.
            if (callback != null && PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
                // callback is null-checked here, as in the dialog branch.
                callback.afterAudioFail();
            } else if (callback != null && PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
                callback.afterCameraFail();
            }
            // False here, right after a denial, means the system will not show the prompt again.
            // The flag is therefore cleared, and the next failure for this permission takes the
            // dialog branch instead.
            final boolean shouldShowRequestPermissionRationale =
                    isShouldShowRequestPermissionRationale(activity, permission);
            // 用户不同意不在提示，无法再次申请
            if (!shouldShowRequestPermissionRationale) {
                updateIsCanPermission(permission, false);
            }
        } else {
            // 不允许申请权限，提示用户前往设置页开启权限
            if (isParallelRequest && callback != null) {
                // The dialog is only described here; the caller decides when to show it, with
                // cancel on the left and the settings tip on the right.
                callback.onShowPermissionDialog(new PermissionDialogBean(
                        new PermissionDialogBean.Builder()
                                .permission(permission)
                                .dialogTitle(getDialogTitle(permission))
                                .dialogContent(getDialogContent(permission))
                                .dialogLeftTxt(R.string.ycom_dialog_cancel)
                                .dialogRightTxt(R.string.ycom_permission_tips)));
            }
        }
    }

    /**
     * 依次申请权限
     */
    public void requestPermissions(Activity activity, List<PermissionHelper.PermissionModel> permissions) {
        // A null or empty list does nothing and leaves the map unchanged.
        if (permissions == null) {
            return;
        }
        if (permissions.isEmpty()) {
            return;
        }
        for (PermissionHelper.PermissionModel model : permissions) {
            // The map is keyed by permission string, so requesting the same permission again
            // replaces the earlier model instead of adding a second entry.
            mPermissionMap.put(model.permission, model);
        }
        // Entries stay in mPermissionMap until dealWithPermissionRequestResult removes them as
        // their results are handled.
        PermissionHelper.requestPermissions(activity, permissions);
    }

    /**
     * 权限对话框标题
     */
    private int getDialogTitle(String permission) {
        // Any permission other than audio or camera gets 0.
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.ycom_can_not_access_micro;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.ycom_can_not_access_camera;
        }
        return 0;
    }

    /**
     * 权限对话框文字提示
     */
    private int getDialogContent(String permission) {
        // Same mapping as getDialogTitle; any other permission gets 0.
        if (PermissionHelper.PermissionModelFactory.AUDIO.permission.equals(permission)) {
            return R.string.ycom_can_not_access_micro_tip_content;
        } else if (PermissionHelper.PermissionModelFactory.CAMERA.permission.equals(permission)) {
            return R.string.ycom_can_not_access_camera_tip_content;
        }
        return 0;
    }
}
