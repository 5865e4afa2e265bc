/*
 * Builds the one built-in camera entry this handler exposes and keeps it in step with the Aqua
 * camera device layer. initCameraList registers an observer that forwards Aqua's camera events to
 * YppCameraManager. It then picks a default camera: a front camera first, then a rear one, and
 * otherwise the first system camera id that is not a share camera. That choice is wrapped as a
 * single CameraInfoEntity and stored in mAllCameras, and updateEnableCameraList points the enabled
 * and info lists at that same list object. setCamerasToAqua and setMainCamera push the list to
 * Aqua, and updateAquaCameraToLocal pulls Aqua's names back into it. Flash and front/back calls go
 * straight to CameraCaptureManager.
 */
package org.lanvilio.camera.handler;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.aqua.camera_device.DeviceObserver;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.CameraCaptureManager;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraDeviceInfo;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.webrtc.CameraInfo;
import org.lanvilio.webrtc.ShareCameraUtils;

public class InternalCameraHandler extends BaseCameraHandler {
    private static final String TAG = "InternalCameraHandler";

    @Override
    public void initCameraList() {
        // The observer is added before the list is built, so Aqua events raised while
        // initInternalCameraList runs are still forwarded.
        Device.addObserver(deviceObserver);
        initInternalCameraList();
    }

    /**
     * Holds no state of its own: a change event forwards the whole list in one call, while added
     * and removed events make one YppCameraManager call per device id.
     */
    private DeviceObserver deviceObserver = new DeviceObserver() {
        @Override
        public void onCamerasChanged(ArrayList<DeviceInfo> list) {
            YLogHelper.Event.logI("InternalCameraHandler","onCameraChange",list.toString());
            YppCameraManager.getInstance().onCameraChange(list);
        }

        @Override
        public void onCamerasAdded(ArrayList<DeviceInfo> list) {
            YLogHelper.Event.logI("InternalCameraHandler","onCamerasAdded",list.toString());
            for (DeviceInfo info : list) {
                YppCameraManager.getInstance().onCameraAvailable(info.getDeviceId());
            }
        }

        @Override
        public void onCamerasRemoved(ArrayList<DeviceInfo> list) {
            YLogHelper.Event.logI("InternalCameraHandler","onCamerasRemoved",list.toString());
            for (DeviceInfo info : list) {
                YppCameraManager.getInstance().onCameraUnavailable(info.getDeviceId());
            }
        }
    };

    private void initInternalCameraList() {
        PerformanceTrack.startTrack("initInternalCameraList");
        CameraInfo defaultCamera = getDefaultCamera();
        YLog.i(TAG, "initInternalCameraList defaultCamera" + defaultCamera);
        // Fallback when CameraCaptureManager reports no front or rear camera: the first id from
        // the system camera service becomes the default, with the raw id as its name.
        if (defaultCamera == null) {
            List<String> legalCameraIdList = getLegalCameraIdList();
            YLog.i(TAG, "initInternalCameraList legalCameraIdList" + legalCameraIdList);
            if (legalCameraIdList.size() > 0) {
                String cameraId = legalCameraIdList.get(0);
                defaultCamera = new CameraInfo(cameraId);
                defaultCamera.setName(cameraId);
            }
        }
        // defaultCamera can still be null here, for example when the system reports no cameras,
        // and updateInternalCameras then stores an empty list.
        updateInternalCameras(defaultCamera);
        setAquaCameraList();
        PerformanceTrack.endTrack("initInternalCameraList");
    }

    /**
     * Returns system camera ids in system order, leaving out those ShareCameraUtils marks as share
     * cameras. A null id is kept without being checked. If an exception is thrown partway through,
     * the ids collected so far are returned, which may be none.
     */
    private List<String> getLegalCameraIdList() {
        List<String> cameras = new ArrayList<>();
        try {
            CameraManager cm = (CameraManager) AppWrapper.getApp().getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList;
            // A missing camera service gives an empty list rather than an error.
            if (cm != null) {
                cameraIdList = cm.getCameraIdList();
                for (String id : cameraIdList) {
                    if (id == null || !ShareCameraUtils.isShareCameraId(cm, id)) {
                        cameras.add(id);
                    }
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "getLegalCameraIdList Camera access exception: " + e.getMessage());
        }
        return cameras;
    }

    private void updateInternalCameras(CameraInfo cameraInfo) {
        try {
            YLog.i(TAG, "updateInternalCameras start cameraInfo " + cameraInfo);
            // A CopyOnWriteArrayList lets other threads iterate the shared lists while they are
            // replaced, because iteration works on a snapshot.
            List<CameraInfoEntity> camerasInfo = new CopyOnWriteArrayList<>();
            if (cameraInfo != null) {
                String cameraId = cameraInfo.getId();
                boolean cameraBack = cameraInfo.getIsFacingBack();
                // The display name comes only from the facing flag, so a fallback camera named
                // after its id is still shown as "Front Camera" or "Rear Camera".
                String cameraName = cameraBack ? "Rear Camera" : "Front Camera";
                CameraInfoEntity info = new CameraInfoEntity();
                info.setCameraId(cameraId);
                info.setCameraName(cameraName);
                info.setFacingBack(cameraBack);
                info.setAvailable(cameraInfo.getAvailable());

                CameraDeviceInfo cameraDeviceInfo = new CameraDeviceInfo();
                cameraDeviceInfo.setFriendlyName(cameraName);
                cameraDeviceInfo.setDeviceId(cameraId);
                info.setCameraDeviceInfo(cameraDeviceInfo);
                camerasInfo.add(info);
            }
            // The reference is replaced rather than the old list edited, so a caller holding the
            // previous list keeps its old contents.
            mAllCameras = camerasInfo;
            updateEnableCameraList();
            YLog.i(TAG, "CameraData updateAquaCameraToLocal allSize =" + mAllCameras.size());
            printLn(mAllCameras);
            YLog.i(TAG, "CameraData updateAquaCameraToLocal enableSize =" + mEnableCameras.size());
            printLn(mEnableCameras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateEnableCameraList() {
        mEnableCameras = mAllCameras;
        mAllCameraInfoList = mAllCameras;
        mEnableCameraInfoList = mAllCameras;
    }

    /**
     * Prefers a front camera, then a rear one, and returns null only when CameraCaptureManager
     * lists neither.
     */
    private CameraInfo getDefaultCamera() {
        CameraInfo availableCamera;
        /**
         * 前置摄像头
         */
        availableCamera = getAvailableCamera(false);
        if (availableCamera != null) {
            return availableCamera;
        }
        /**
         * 后置摄像头
         */
        availableCamera = getAvailableCamera(true);
        if (availableCamera != null) {
            return availableCamera;
        }

        return null;
    }

    /**
     * Keeps only cameras with the requested facing. None gives null and one gives that camera.
     * With several, the first available camera wins, and if none is available the first is used;
     * for example, with two front cameras where only the second is available, the second is
     * returned.
     */
    private CameraInfo getAvailableCamera(boolean isFacingBack) {
        List<CameraInfo> cameraList = CameraCaptureManager.getInstance().getCameraList();
        List<CameraInfo> availableList = new ArrayList<>();
        for (CameraInfo payload : cameraList) {
            if (payload.getIsFacingBack() == isFacingBack) {
                availableList.add(payload);
            }
        }

        YLog.i(TAG, "getAvailableCamera isFacingBack " + isFacingBack + ", availableList " + availableList.size());
        if (availableList.size() == 0) {
            YLog.e(TAG, "getAvailableCamera isFacingBack " + isFacingBack + ", availableList size == 0, return null");
            return null;
        }
        // A lone candidate is returned even when it is marked unavailable.
        if (availableList.size() == 1) {
            return availableList.get(0);
        }

        for (CameraInfo payload : availableList) {
            if (payload.getAvailable()) {
                return payload;
            }
        }
        YLog.i(TAG, "getAvailableCamera isFacingBack:" + isFacingBack +
                ", all devices are negative, return first device");
        return availableList.get(0);

    }

    @Override
    public void setMainCamera() {
        // With no enabled camera, Device.setMainCamera is still called, with an empty id.
        String cameraId = "";
        if (mEnableCameraInfoList.size() > 0) {
            cameraId = mEnableCameraInfoList.get(0).getCameraId();
        }
        Response<?> response = Device.setMainCamera(cameraId);
        YLog.i(TAG, "setMainCamera " + cameraId + ", result =" + response.isSuccess());
    }

    @Override
    public String getMainCamera() {
        Response<DeviceInfo> response = Device.getMainCamera();
        // A failed query or a null device both yield an empty string, which callers test with
        // TextUtils.isEmpty.
        if (response.isSuccess() && response.getData() != null) {
            return response.getData().getDeviceId();
        }
        return "";
    }

    @Override
    void setCamerasToAqua() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        // Every entity built by updateInternalCameras carries a CameraDeviceInfo, and only its
        // name and id are sent to Aqua.
        for (CameraInfoEntity cameraInfo : mEnableCameras) {
            DeviceInfo deviceInfo = new DeviceInfo();
            CameraDeviceInfo info = cameraInfo.getCameraDeviceInfo();
            deviceInfo.setFriendlyName(info.getFriendlyName());
            deviceInfo.setDeviceId(info.getDeviceId());
            list.add(deviceInfo);
        }

        YLog.i(TAG, "setCamerasToAqua cameras");
        for (DeviceInfo item : list) {
            YLog.i(TAG, "setCamerasToAqua item =" + item);
        }
        // The list sent may be empty when no default camera was found.
        Device.setCameras(list);
    }

    @Override
    public CameraInfoEntity getSelectedCamera() {
        // getMainCamera queries Aqua again for each entity. The result is null when no entity id
        // matches, and a failed query returns an empty id, which matches only an entity whose id
        // is empty.
        for (CameraInfoEntity info : mAllCameraInfoList) {
            String mainCamera = getMainCamera();
            if (TextUtils.equals(info.getCameraId(), mainCamera)) {
                return info;
            }
        }
        return null;
    }

    @Override
    void updateAquaCameraToLocal() {
        YLog.i(TAG, "updateAquaInternalCameraToLocal start");
        Response<ArrayList<DeviceInfo>> cameras = Device.getCameras();
        if (!cameras.isSuccess()) {
            YLog.i(TAG, "updateAquaInternalCameraToLocal error " + cameras.getBizCode() + ", " + cameras.getMessage());
            return;
        }
        ArrayList<DeviceInfo> cameraDeviceList = cameras.getData();
        if (cameraDeviceList == null) {
            YLog.i(TAG, "updateAquaInternalCameraToLocal cameraDeviceList is null");
            return;
        }
        // Entities are edited in place, so the change is already visible through the enabled and
        // info lists that share this object.
        for (CameraInfoEntity cameraInfo : mAllCameras) {
            for (DeviceInfo deviceInfo : cameraDeviceList) {
                if (TextUtils.equals(cameraInfo.getCameraId(), deviceInfo.getDeviceId())) {
                    CameraDeviceInfo cameraDeviceInfo = new CameraDeviceInfo();
                    cameraDeviceInfo.setFriendlyName(deviceInfo.getFriendlyName());
                    cameraDeviceInfo.setDeviceId(deviceInfo.getDeviceId());
                    cameraDeviceInfo.setVid(-1);
                    cameraInfo.setCameraDeviceInfo(cameraDeviceInfo);
                }
            }
        }
        updateEnableCameraList();
        YLog.i(TAG, "CameraData updateAquaCameraToLocal allSize =" + mAllCameras.size());
        printLn(mAllCameras);
        YLog.i(TAG, "CameraData updateAquaCameraToLocal enableSize =" + mEnableCameras.size());
        printLn(mEnableCameras);
    }

    @Override
    public CaptureSize getCaptureSize() {
        // The capture size is fixed and does not depend on which camera is selected.
        return CaptureSize.S_1280x720;
    }

    @Override
    public void resetFrontAndBacking() {
        // Skipped when Aqua reports no main camera, so CameraCaptureManager never receives an
        // empty id from here.
        String mainCamera = getMainCamera();
        YLog.i(TAG, "resetFrontAndBacking mainCamera " + mainCamera);
        if (!TextUtils.isEmpty(mainCamera)) {
            CameraCaptureManager.getInstance().resetFrontAndBacking(mainCamera);
        }
    }

    @Override
    public void setDefaultFrontOrBacking(String deviceId, boolean isFacingBack) {
        YLog.i(TAG, "setDefaultFrontOrBacking cameraId:" + deviceId + ",isFront:" + isFacingBack);
        // A null or empty id is ignored, because TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(deviceId)) {
            CameraCaptureManager.getInstance().setDefaultFrontOrBacking(deviceId, isFacingBack);
        }
    }

    @Override
    public boolean isFlashLightAvailable(String cameraId) {
        // The flash methods pass the id through unchanged and do no checks of their own.
        return CameraCaptureManager.getInstance().isFlashLightAvailable(cameraId);
    }

    @Override
    public boolean isFlashLightOpening(String cameraId) {
        return CameraCaptureManager.getInstance().isFlashLightOpening(cameraId);
    }

    @Override
    public void openFlashLight(String cameraId) {
        CameraCaptureManager.getInstance().openFlashLight(cameraId);
    }

    @Override
    public void closeFlashLight(String cameraId) {
        CameraCaptureManager.getInstance().closeFlashLight(cameraId);
    }

    @Override
    public int getFrameRate() {
        // A fixed rate of 30 frames per second for every camera.
        return 30;
    }
}
