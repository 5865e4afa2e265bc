/*
 * Keeps a preview view and the open cameras in step with a mute state owned by this helper.
 * Construction registers mCameraEvent and applies the initial state at once. Muting stops the
 * cameras and the local layout; unmuting starts them, and updatePreviewStatus pushes the effective
 * mute flag to the bound preview. While unmuted, camera events reopen the right set of cameras. On
 * Lanvilio devices that set follows the layout mode; on other devices only the main camera is
 * used. Permission checks require both the PackageManager grant and an allowed AppOps mode.
 */
package org.lanvilio.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylrender.view.video.ICameraPreview;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * 用于预览中进行摄像头的开关启管理
 * 在布局中做开关操作
 */
public class CameraPreviewHelper {
    private ICameraPreview cameraPreview;
    private ICameraManager cameraManager;
    private String tag;
    //是否静音
    private Boolean isMute = null;
    public static final int REQUEST_CODE = 102;// 权限请求码

    /**
     * enable=true means unmuted, so construction starts cameras and the local layout immediately.
     */
    public CameraPreviewHelper(String tag) {
        this(tag, true);
    }

    /**
     * mCameraEvent is a field initializer, so it already exists when it is registered here, even
     * though it is declared further down. No preview is bound yet, so the sync below opens cameras
     * but pushes nothing to a view.
     */
    public CameraPreviewHelper(String tag, boolean enable) {
        this.tag = "CameraHelper-" + tag;
        cameraManager = YppCameraManager.getInstance();
        this.isMute = !enable;
        cameraManager.addCameraEvent(mCameraEvent);
        syncMuteState();
    }

    /**
     * Unlike removeEvent, also stops every camera and the local layout.
     */
    public void release() {
        YLog.i(tag, "preview release");
        stopAllCamera();
        //停止合屏
        YppCameraManager.getInstance().stopLocalCameraLayout(tag, "preview-release");
        cameraManager.removeCameraEvent(mCameraEvent);
    }

    public void removeEvent() {
        YLog.i(tag, "removeEvent");
        cameraManager.removeCameraEvent(mCameraEvent);
    }

    /**
     * Pushes only the mute flag. Stream ids reach the preview only when cameras are next started
     * while it is bound.
     */
    public void bindPreview(ICameraPreview cameraPreview) {
        YLog.i(tag, "bindPreview");
        this.cameraPreview = cameraPreview;
        updatePreviewStatus();
    }

    /**
     * The preview is muted when no camera is available, or when this helper is muted. A null or
     * false isMute with a camera present gives unmuted.
     */
    public void updatePreviewStatus() {
        if (cameraPreview == null) {
            YLog.i(tag, "updatePreviewStatus skip by camera preview is null!");
            return;
        }
        boolean isMuteFinal;
        if (YppCameraManager.getInstance().hasAvailableCamera()) {
            isMuteFinal = (isMute != null && isMute); //当手动关闭时，预览状态为mute状态
        } else {
            isMuteFinal = true; //没有可用摄像头时做软静音
        }
        YLog.i(tag, "updatePreviewStatus mute " + isMuteFinal);
        cameraPreview.setMute(isMuteFinal);
    }

    /**
     * Each handler acts only while unmuted.
     */
    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraSelectedChanged() {
            if (isMute == null || !isMute) {
                YLog.i(tag, "startAndStopCamera for onCameraSelectedChanged");
                // Only mode 1 opens just the selected camera. In other modes startAndStopCamera
                // opens every available camera, so a new selection changes nothing there.
                if (YppCameraManager.getInstance().getCameraLocalLayoutMode() == 1) {
                    startAndStopCamera(true);
                    updatePreviewStatus();
                }
            }
        }

        @Override
        public void onCameraLayoutModeChanged() {
            if (isMute == null || !isMute) {
                YLog.i(tag, "startAndStopCamera for onCameraLayoutModeChanged");
                startAndStopCamera(true);
                updatePreviewStatus();
            }
        }

        @Override
        public void onCameraAvailable(String cameraId) {
            if (isMute == null || !isMute) {
                YLog.i(tag, "startAllCamera for onCameraAvailable");
                startAllCamera();
                updatePreviewStatus();
            }
        }

        @Override
        public void onCameraBanChanged() {
            if (isMute == null || !isMute) {
                YLog.i(tag, "startAllCamera for onCameraBanChanged");
                startAndStopCamera(true);
                updatePreviewStatus();
            }
        }

    };

    public void setMute(boolean isMute) {
        this.isMute = isMute;
        YLog.i(tag, "setMute " + this.isMute);
        syncMuteState();

    }

    /**
     * Stops or starts the cameras before refreshing the preview, so the flag pushed to the view
     * matches the camera state just set.
     */
    private void syncMuteState() {
        YLog.i(tag, "syncMuteState " + this.isMute);
        if (isMute != null && isMute) {
            stopAllCamera();
            YppCameraManager.getInstance().stopLocalCameraLayout(tag, "preview-stop");
        } else {
            startAllCamera();
            YppCameraManager.getInstance().startLocalCameraLayout(tag, "preview-start");
        }
        updatePreviewStatus();
    }

    private void startAllCamera() {
        // Lanvilio devices open every camera the layout needs, without closing others. Other
        // devices use only the main camera.
        if (DevType.isLanvilio()) {
            startAndStopCamera(false);
        } else {
            // Unmutes the main camera before starting its preview on capture index 0, then points
            // the bound preview at its local stream.
            YppCameraManager.getInstance().setMainCameraMute(tag, false, "preview-main-mute");

            String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
            CaptureBridge.getInstance().startCameraPreview(0, mainCameraId, tag);
            if (cameraPreview != null) {
                String localStreamId = CaptureBridge.getInstance().getLocalStreamId(0, mainCameraId, 0);
                cameraPreview.updateStreamId(localStreamId);
            }
        }
    }

    /**
     * 先开后关，减少黑屏时间
     */
    private void startAndStopCamera(boolean clearOthers) {
        List<CameraInfoEntity> allCameraInfoList = cameraManager.getAllCameraInfoList();
        List<String> openCameraIdList = new ArrayList<>();
        int layoutMode = cameraManager.getCameraLocalLayoutMode();
        YLog.i(tag, "startAndStopCamera layoutMode = " + layoutMode);

        if (layoutMode == 1) {
            CameraInfoEntity selectedCamera = cameraManager.getSelectedCamera();
            if (selectedCamera != null) {
                openCameraIdList.add(selectedCamera.getCameraId());
            }
        } else {
            for (CameraInfoEntity cameraInfoEntity : allCameraInfoList) {
                if (cameraManager.isCameraAvailable(cameraInfoEntity.getCameraId())) {
                    openCameraIdList.add(cameraInfoEntity.getCameraId());
                }
            }
        }
        StringBuilder openStr = new StringBuilder("openCamera |");
        for (String openCamera : openCameraIdList) {
            YppCameraManager.getInstance().setCameraMute(tag, openCamera, false, "preview-start");

            CaptureBridge.getInstance().startCameraPreview(0, openCamera, tag);
            if (cameraPreview != null) {
                String localStreamId = CaptureBridge.getInstance().getLocalStreamId(0, openCamera, 0);
                cameraPreview.updateStreamId(localStreamId);
            }
            openStr.append(openCamera).append("|");
        }
        YLog.i(tag, openStr.toString());

        // Without clearing, cameras outside the open list keep whatever state they had.
        if (!clearOthers) {
            return;
        }

        List<String> closeCameraIdList = new ArrayList<>();
        for (CameraInfoEntity cameraInfoEntity : allCameraInfoList) {
            if (!openCameraIdList.contains(cameraInfoEntity.getCameraId())) {
                closeCameraIdList.add(cameraInfoEntity.getCameraId());
            }
        }
        StringBuilder closeStr = new StringBuilder("closeCamera |");
        for (String closeCamera : closeCameraIdList) {
            YppCameraManager.getInstance().setCameraMute(tag, closeCamera, true, "preview-stop");
            CaptureBridge.getInstance().stopCameraPreview(0, closeCamera, tag);
            closeStr.append(closeCamera).append("|");
        }
        YLog.i(tag, closeStr.toString());
    }


    /**
     * On Lanvilio devices, stops the local layout and then mutes and stops every camera in
     * getEnableCameraInfoList. On other devices only the main camera is muted and stopped.
     */
    private void stopAllCamera() {
        if (DevType.isLanvilio()) {
            //停止合屏
            YppCameraManager.getInstance().stopLocalCameraLayout(tag, "preview-stop-all");
            List<CameraInfoEntity> openCameraIdList = cameraManager.getEnableCameraInfoList();
            StringBuilder closeStr = new StringBuilder("stopAllCamera ");
            for (CameraInfoEntity openCamera : openCameraIdList) {
                YppCameraManager.getInstance().setCameraMute(tag, openCamera.getCameraId(), true, "preview-stop-all");
                CaptureBridge.getInstance().stopCameraPreview(0, openCamera.getCameraId(), tag);
                closeStr.append(openCamera.getCameraId()).append("|");
            }
            YLog.i(tag, closeStr.toString());
        } else {
            YppCameraManager.getInstance().setMainCameraMute(tag, true, "preview-stop-all");

            String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
            CaptureBridge.getInstance().stopCameraPreview(0, mainCameraId, tag);

        }
    }

    /**
     * Reports muted when no camera is available, and also when the field is null, even though the
     * preview logic treats null as unmuted.
     */
    public boolean isMute() {
        if (!YppCameraManager.getInstance().hasAvailableCamera()) {
            return true;
        }
        return isMute == null || isMute;
    }

    public boolean hasPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    /**
     * An empty or null permission name counts as granted without any system check.
     */
    public static boolean isGranted(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        boolean granted = getGranted(permission) == PackageManager.PERMISSION_GRANTED;
        YLog.i("PermissionHelper","permission:"+permission+",isGranted:"+granted);
        return granted;
    }

    /**
     * Both checks must pass. checkOp starts at 0, which is AppOpsManager.MODE_ALLOWED, so a
     * permission with no mapped op, or no AppOps service, depends on the PackageManager result
     * alone.
     */
    private static int getGranted(String permission) {
        int granted = -1;
        int checkOp = 0;
        try {
            granted = AppWrapper.getApp().getPackageManager().checkPermission(permission, AppWrapper.getApp().getPackageName());
            AppOpsManager appOpsManager = (AppOpsManager) AppWrapper.getApp().getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                YLog.i("PermissionHelper","OP:"+op);
                if(!TextUtils.isEmpty(op)) {
                     checkOp = appOpsManager.checkOpNoThrow(op, Process.myUid(), AppWrapper.getApp().getPackageName());
                }
            }
            YLog.i("PermissionHelper","granted:"+granted+", checkOp:"+checkOp);
        } catch (Exception e) {
            YLog.e("PermissionHelper","getGranted "+permission+",exception:"+e.getLocalizedMessage());
            return granted;
        }
        if(granted == PackageManager.PERMISSION_GRANTED && checkOp == AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        }

        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * When granted, this starts the cameras directly without changing isMute or starting the local
     * layout. Otherwise it asks for CAMERA with REQUEST_CODE and returns false, and the caller
     * handles the result.
     */
    public boolean startCameraAndRequestPermission(Fragment fragment) {
        if (hasPermission()) {
            startAllCamera();
            return true;
        }
        applyPermission(fragment);
        return false;
    }

    public boolean startCameraAndRequestPermission(Activity activity) {
        if (hasPermission()) {
            startAllCamera();
            return true;
        }
        applyPermission(activity);
        return false;
    }

    /**
     * A null fragment makes no request. The Activity overload has no such check.
     */
    public static void applyPermission(Fragment fragment) {
        if (fragment != null) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        }
    }

    private void applyPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
    }

}
