/*
 * Keeps the camera lists, the selected main camera and the capture settings for one camera
 * controller, and syncs them with the Device layer. setAquaCameraList is the sync path.
 * setMainCamera picks the selected camera and pushes its id. setCamerasToAqua then builds
 * DeviceInfo records from the enabled cameras, marked against that id, and pushes them.
 * updateAquaCameraToLocal reads the records back into each camera entity and rebuilds the derived
 * lists. Capture size and frame rate are fetched lazily from CameraResolutionManager and cached.
 * Changes to them run on a private HandlerThread, so initialize() must be called before
 * setExpectCaptureSize or resetDefaultCaptureSize. Several flash, speaker and list methods do
 * nothing here and return fixed values.
 */
package org.lanvilio.camera.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.CameraCaptureManager;
import org.lanvilio.camera.CameraResolutionManager;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.SysSettingManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraDeviceInfo;
import org.lanvilio.camera.data.CameraInfoEntity;

public class BaseCameraHandler {
    private final static String TAG = "BaseCameraHandler";
    private static final int SMART_GALLERY_COUNT = 3;
    private HandlerThread mCameraControlThread;
    /**
     * Null until initialize() starts the control thread; anything posted through
     * getCameraControlHandler before then would dereference null.
     */
    protected Handler mCameraControlHandler;

    /**
     * Starts empty and is replaced only by setMainCamera; setCamerasToAqua and
     * updateAquaCameraToLocal compare camera ids against it to mark the main camera.
     */
    private volatile String mMainCameraId = "";
    volatile List<CameraInfoEntity> mAllCameras = new CopyOnWriteArrayList<>();
    /**
     * Enabled cameras, virtual ones included; updateEnableCameraList replaces this reference with
     * a fresh list rather than editing it in place.
     */
    volatile List<CameraInfoEntity> mEnableCameras = new CopyOnWriteArrayList<>();

    //排除虚拟摄像头
    volatile List<CameraInfoEntity> mAllCameraInfoList = new CopyOnWriteArrayList<>();
    /**
     * Enabled cameras with virtual ones excluded. Selection, zoom-in and availability lookups only
     * search this list.
     */
    volatile List<CameraInfoEntity> mEnableCameraInfoList = new CopyOnWriteArrayList<>();

    CaptureSize mCameraCaptureSize;
    int mCaptureFrameRate;

    public BaseCameraHandler() {

    }

    /**
     * Each call starts a new HandlerThread named with this instance's hash and rebinds
     * mCameraControlHandler to its looper.
     */
    public void initialize() {
        mCameraControlThread = new HandlerThread(
                "CameraControl@" + this.hashCode());
        mCameraControlThread.start();
        mCameraControlHandler = new Handler(mCameraControlThread.getLooper());

    }

    public Handler getCameraControlHandler() {
        return mCameraControlHandler;
    }

    public CaptureSize getCameraCaptureSize() {
        if (mCameraCaptureSize == null) {
            mCameraCaptureSize = getCaptureSize();
        }
        return mCameraCaptureSize;
    }

    public int getCameraFrameRate() {
        // Zero doubles as "not fetched yet", so if getFrameRate() itself returns 0 the manager is
        // queried again on every call.
        if (mCaptureFrameRate == 0) {
            mCaptureFrameRate = getFrameRate();
        }
        return mCaptureFrameRate;
    }

    /**
     * The order matters: setCamerasToAqua flags the main camera by comparing with mMainCameraId,
     * so setMainCamera must update it first, and the read-back only sees what was just pushed.
     */
    public void setAquaCameraList() {
        setMainCamera();
        setCamerasToAqua();
        updateAquaCameraToLocal();
    }

    public List<CameraInfoEntity> getAllCameras() {
        return mAllCameras;
    }

    public List<CameraInfoEntity> getEnableCameras() {
        return mEnableCameras;
    }

    public List<CameraInfoEntity> getAllCameraInfoList() {
        return mAllCameraInfoList;
    }

    public List<CameraInfoEntity> getEnableCameraInfoList() {
        return mEnableCameraInfoList;
    }

    /**
     * The first camera in mAllCameras order that is both enabled and not virtual, or null when
     * there is none.
     */
    public CameraInfoEntity getFirstEnableCamera() {
        if (mEnableCameraInfoList != null && mEnableCameraInfoList.size() > 0) {
            return mEnableCameraInfoList.get(0);
        }
        return null;
    }


    /**
     * With camera control supported, every enabled camera is pushed. Otherwise only the camera
     * whose id matches the selected id is pushed, plus virtual cameras while smart gallery mode is
     * on. Every entity in mEnableCameras must carry non-null CameraDeviceInfo.
     */
    void setCamerasToAqua() {
        ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>();
        boolean isSupport = YppCameraManager.getInstance().isSupportCameraControl();
        for (CameraInfoEntity entity : mEnableCameras) {
            DeviceInfo info = new DeviceInfo();
            CameraDeviceInfo deviceInfo = entity.getCameraDeviceInfo();
            info.setFriendlyName(deviceInfo.getFriendlyName());
            info.setDeviceId(deviceInfo.getDeviceId());
            info.setVId(deviceInfo.getVid());
            info.setIsMain(TextUtils.equals(entity.getCameraId(), mMainCameraId));
            // An empty device name is left unset rather than copied over as an empty string.
            if (!TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                info.setDeviceName(deviceInfo.getDeviceName());
            }
            info.setIsVirtualCam(deviceInfo.isVirtualCam());
            info.setIsActiveSpeaker(deviceInfo.isActiveSpeaker());
            info.setRelateMainDeviceId(deviceInfo.getRelateMainDeviceId());

            if (isSupport) {
                deviceInfoList.add(info);
            } else {
                if (TextUtils.equals(SysSettingManager.getInstance().getSelectedCameraId(), entity.getCameraId())) {
                    deviceInfoList.add(info);
                } else if (PtzManager.getInstance().isSmartGallery() && deviceInfo.isVirtualCam()) {
                    deviceInfoList.add(info);
                }
            }
        }

        YLog.i(TAG, "setCamerasToAqua cameras");
        for (DeviceInfo info : deviceInfoList) {
            YLog.i(TAG, "setCamerasToAqua item =" + info);
        }
        Device.setCameras(deviceInfoList);
    }

    /**
     * A missing selection, or a selected camera with a null id, becomes "" so Device and
     * PtzManager always get a non-null id. The Response is only logged and does not roll back
     * mMainCameraId on failure.
     */
    public void setMainCamera() {
        CameraInfoEntity mainCameraInfo = getSelectedCamera();
        String preMainCameraId = mMainCameraId;
        String cameraId = mainCameraInfo != null ? mainCameraInfo.getCameraId() : "";
        if (cameraId == null) {
            cameraId = "";
        }
        mMainCameraId = cameraId;

        Response setResponse = Device.setMainCamera(cameraId);
        PtzManager.getInstance().setSmartGalleryCount(cameraId, SMART_GALLERY_COUNT);
        YLog.i(TAG, "setMainCamera " + preMainCameraId + " ---> " + cameraId + ", result =" + setResponse.isSuccess());
    }

    /**
     * Device's own main camera is only compared and logged; the locally cached id is always
     * returned, even when the two differ.
     */
    public String getMainCamera() {
        Response<DeviceInfo> response = Device.getMainCamera();
        String mainCamera = "";
        if (response.isSuccess() && response.getData() != null) {
            mainCamera = response.getData().getDeviceId();
        }
        if (!TextUtils.equals(mainCamera, mMainCameraId)) {
            YLog.i(TAG, "getMainCamera aqua main " + mainCamera + ", my main" + mMainCameraId);
        }
        return mMainCameraId;
    }

    void updateAquaCameraToLocal() {
        YLog.i(TAG, "updateAquaCameraToLocal start");
        Response<ArrayList<DeviceInfo>> response = Device.getCameras();
        // On a failed response or null data, the method returns before touching any entity, so
        // local device info and the derived lists keep their previous values.
        if (!response.isSuccess()) {
            YLog.i(TAG, "updateAquaCameraToLocal error " + response.getBizCode() + ", " + response.getMessage());
            return;
        }
        ArrayList<DeviceInfo> cameraDeviceList = response.getData();
        if (cameraDeviceList == null) {
            YLog.i(TAG, "updateAquaCameraToLocal cameraDeviceList is null");
            return;
        }

        // Each entity whose camera id matches a reported device id gets a fresh CameraDeviceInfo
        // built from that record; entities with no match keep their existing info unchanged.
        for (CameraInfoEntity entity : mAllCameras) {
            for (DeviceInfo info : cameraDeviceList) {
                if (TextUtils.equals(entity.getCameraId(), info.getDeviceId())) {
                    CameraDeviceInfo deviceInfo = new CameraDeviceInfo();
                    deviceInfo.setFriendlyName(info.getFriendlyName());
                    deviceInfo.setDeviceId(info.getDeviceId());
                    deviceInfo.setVid(info.getVId());
                    deviceInfo.setMain(info.getIsMain());
                    if (!TextUtils.isEmpty(info.getDeviceName())) {
                        deviceInfo.setDeviceName(info.getDeviceName());
                    }
                    deviceInfo.setVirtualCam(info.getIsVirtualCam());
                    deviceInfo.setActiveSpeaker(info.getIsActiveSpeaker());
                    deviceInfo.setRelateMainDeviceId(info.getRelateMainDeviceId());
                    entity.setCameraDeviceInfo(deviceInfo);
                }
            }
        }
        // The main flag read from Device is overwritten here from mMainCameraId, so the local
        // choice wins. This pass dereferences every entity's device info, so each must be
        // non-null.
        for (CameraInfoEntity entity : mAllCameras) {
            boolean isMainCamera = TextUtils.equals(entity.getCameraId(), mMainCameraId);
            entity.getCameraDeviceInfo().setMain(isMainCamera);
        }
        updateEnableCameraList();
        YLog.i(TAG, "CameraData updateAquaCameraToLocal allSize =" + mAllCameras.size());
        printLn(mAllCameras);

        YLog.i(TAG, "CameraData updateAquaCameraToLocal enableSize =" + mEnableCameras.size());
        printLn(mEnableCameras);
    }

    public void printLn(List<CameraInfoEntity> list) {
        for (CameraInfoEntity item : list) {
            YLog.i(TAG, "CameraData Item =" + item);
        }
    }

    /**
     * Builds all three lists in one pass over mAllCameras and then swaps them in. For example, an
     * enabled real camera A lands in all three lists. An enabled virtual camera B lands only in
     * mEnableCameras. A disabled real camera C lands only in mAllCameraInfoList.
     */
    public void updateEnableCameraList() {
        List<CameraInfoEntity> enableList = new ArrayList<>();
        List<CameraInfoEntity> allInfoList = new ArrayList<>();
        List<CameraInfoEntity> enableInfoList = new ArrayList<>();

        for (CameraInfoEntity entity : mAllCameras) {
            boolean isCameraEnable = SysSettingManager.getInstance().isCameraEnable(entity.getIdentification(), entity.getCameraId());
            boolean isVirtualCam = entity.getCameraDeviceInfo().isVirtualCam();
            if (isCameraEnable) {
                enableList.add(entity);
            }
            if (!isVirtualCam) {
                allInfoList.add(entity);
            }
            if (isCameraEnable && !isVirtualCam) {
                enableInfoList.add(entity);
            }
        }
        mEnableCameras = enableList;
        mAllCameraInfoList = allInfoList;
        mEnableCameraInfoList = enableInfoList;
    }

    public void onSelectedChanged() {
        YLog.i(TAG, "onSelectedChanged");
        // In smart gallery mode, the main camera's intelligence mode is set to 0 before the camera
        // list is pushed again.
        if (PtzManager.getInstance().isSmartGallery()) {
            String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
            PtzManager.getInstance().setCameraIntelligenceMode(mainCameraId, 0);
        }
        setAquaCameraList();
    }

    public void setDefaultFrontOrBacking(String identification, boolean isFront) {


    }

    public void setAllCameraInfoList(List<CameraInfoEntity> cameraInfoList) {

    }

    public void initCameraList() {
    }

    public void refreshCameraList(boolean isVirtualCameraRefresh) {
    }

    public boolean isVirtualCamera(String cameraId) {
        // The id "0" is reported as not virtual without a lookup; unknown ids and entities without
        // device info also yield false.
        if (TextUtils.equals(cameraId, "0")) {
            return false;
        }

        for (CameraInfoEntity info : mAllCameras) {
            if (TextUtils.equals(cameraId, info.getCameraId()) && info.getCameraDeviceInfo() != null
                    && info.getCameraDeviceInfo().isVirtualCam()) {
                return true;
            }
        }
        return false;
    }
    public boolean isFlashLightAvailable(String cameraId) {
        return false;
    }

    public void resetFrontAndBacking() {

    }

    public boolean isFlashLightOpening(String cameraId) {
        return false;
    }

    public void openFlashLight(String cameraId) {

    }

    public void closeFlashLight(String cameraId) {

    }

    public String getSpeakerCamera() {
        return "";
    }

    public void clearSpeakerMap() {
    }

    public void setActiveSpeakerCamera(String activeSpeaker) {

    }

    public void onSpeakerChangedInternal(String cameraId, boolean isSpeaker) {

    }

    public CaptureSize getCaptureSize() {
        return CameraResolutionManager.getInstance().getCaptureSize();
    }

    public int getFrameRate() {
        return CameraResolutionManager.getInstance().getFrameRate();
    }

    /**
     * Runs on the control thread. A null size is ignored, and so is a size and rate equal to the
     * cached pair, so repeated requests cause no restart. Otherwise the cache is updated first and
     * every camera in YppCameraManager's enabled non-virtual list is restarted with the new width,
     * height and rate.
     */
    public void setExpectCaptureSize(final CaptureSize captureSize, final int frameRate) {
        getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {

                YLog.i(TAG, "setExpectCaptureSize oldCaptureSize " + mCameraCaptureSize + ", oldFrameRate " + mCaptureFrameRate);
                if (captureSize == null) {
                    return;
                }
                // Equality depends on CaptureSize.equals; for example, if the cached value is
                // 1280x720 at 30 and the request is 1280x720 at 30, nothing restarts, but 1280x720
                // at 15 restarts every camera.
                if (captureSize.equals(mCameraCaptureSize) && frameRate == mCaptureFrameRate) {
                    return;
                }
                YLog.i(TAG, "setExpectCaptureSize change captureSize " + mCameraCaptureSize + "->" + captureSize + " ,frameRate " + mCaptureFrameRate + "->" + frameRate);

                mCameraCaptureSize = captureSize;
                mCaptureFrameRate = frameRate;
                PerformanceTrack.startTrack("setExpectCaptureSize");
                List<CameraInfoEntity> cameraInfoEntityList = YppCameraManager.getInstance().getEnableCameraInfoList();
                StringBuilder builder = new StringBuilder("restartCamera |");
                for (CameraInfoEntity entity : cameraInfoEntityList) {
                    String cameraId = entity.getCameraId();
                    CameraCaptureManager.getInstance().restartCamera(cameraId, mCameraCaptureSize.getWidth(), mCameraCaptureSize.getHeight(), mCaptureFrameRate);
                    builder.append(entity.getCameraId()).append("|");
                }
                YLog.i(TAG, builder.toString());
                PerformanceTrack.endTrack("setExpectCaptureSize");
            }
        });
    }

    /**
     * Reads the defaults on the control thread and then posts again through setExpectCaptureSize,
     * so the change takes two queue hops. If the defaults equal the cached values, no camera
     * restarts.
     */
    public void resetDefaultCaptureSize() {
        getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                CaptureSize defaultCaptureSize = getCaptureSize();
                int defaultFrameRate = getFrameRate();
                YLog.i(TAG, "resetDefaultCaptureSize captureSize " + defaultCaptureSize + ",captureFrameRate " + defaultFrameRate);
                setExpectCaptureSize(defaultCaptureSize, defaultFrameRate);
            }
        });
    }

    /**
     * Matches by camera id; returns null when the selected camera is disabled, virtual or unknown.
     */
    private CameraInfoEntity getSelectedCameraById() {
        String cameraId = SysSettingManager.getInstance().getSelectedCameraId();
        for (CameraInfoEntity entity : mEnableCameraInfoList) {
            if (TextUtils.equals(entity.getCameraId(), cameraId)) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Searches mAllCameras, so disabled and virtual cameras are found too; a null or empty id
     * returns null without searching.
     */
    public CameraInfoEntity getCameraInfoById(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            YLogHelper.Get.logI(TAG, "getCameraInfoById", "cameraId is null");
            return null;
        }

        for (CameraInfoEntity entity : mAllCameras) {
            if (TextUtils.equals(entity.getCameraId(), cameraId)) {
                return entity;
            }
        }

        return null;
    }

    public boolean hasAvailableCamera() {
        return mEnableCameraInfoList.size() > 0;
    }
    public boolean isCameraAvailable(String cameraId) {
        for (CameraInfoEntity entity : mEnableCameraInfoList) {
            if (TextUtils.equals(entity.getCameraId(), cameraId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without camera control the selection is matched by camera id. With it, the selection is
     * matched by identification. Both searches only cover enabled non-virtual cameras.
     */
    public CameraInfoEntity getSelectedCamera() {
        if (!YppCameraManager.getInstance().isSupportCameraControl()) {
            return getSelectedCameraById();
        }

        String identification = SysSettingManager.getInstance().getSelectedCameraIdentification();
        for (CameraInfoEntity entity : mEnableCameraInfoList) {
            if (TextUtils.equals(entity.getIdentification(), identification)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Unknown ids are ignored. A known id updates both the selected and the zoom-in camera in one
     * call, exactly as setZoomInCamera does.
     */
    public void setSelectedCameraId(String selectedCameId) {
        CameraInfoEntity newCameraInfo = getCameraInfoById(selectedCameId);
        if (newCameraInfo != null) {
            YLog.i(TAG, "setSelectedCameraId select = " + selectedCameId);
            SysSettingManager.getInstance().setSelectedAndZoomInCamera(newCameraInfo.getIdentification(), newCameraInfo.getCameraId());
        }
    }

    public void disableCameras(List<String> disableList) {
        SysSettingManager.getInstance().disableCameras(disableList);
    }

    /**
     * Returns null when the stored zoom-in identification matches no enabled non-virtual camera.
     */
    public CameraInfoEntity getZoomInCamera() {
        String identification = SysSettingManager.getInstance().getZoomInCameraIdentification();
        for (CameraInfoEntity entity : mEnableCameraInfoList) {
            if (TextUtils.equals(entity.getIdentification(), identification)) {
                return entity;
            }
        }
        return null;
    }

    public void setZoomInCamera(String cameraId) {
        CameraInfoEntity newCameraInfo = getCameraInfoById(cameraId);
        if (newCameraInfo != null) {
            SysSettingManager.getInstance().setSelectedAndZoomInCamera(newCameraInfo.getIdentification(), newCameraInfo.getCameraId());
        }
    }


    /**
     * Returns the first matching camera's vid, or -1000 when no camera has this id.
     */
    public int getStreamIdByCameraId(String cameraId) {
        for (CameraInfoEntity entity : mAllCameras) {
            if (TextUtils.equals(entity.getCameraId(), cameraId)) {
                YLogHelper.Get.logI(TAG, "getStreamIdByCameraId", "cameraId" + cameraId + ",streamId" + entity.getCameraDeviceInfo().getVid());
                return entity.getCameraDeviceInfo().getVid();
            }
        }
        YLogHelper.Get.logE(TAG, "getStreamIdByCameraId", "not found cameraId " + cameraId);
        return -1000;
    }

    /**
     * The first camera whose vid equals streamId wins; returns "" when none matches. Every entity
     * must carry non-null device info.
     */
    public String getCameraIdByStreamId(int streamId) {
        for (CameraInfoEntity entity : mAllCameras) {
            if (entity.getCameraDeviceInfo().getVid() == streamId) {
                YLogHelper.Get.logI(TAG, "getCameraIdByStreamId", "streamId " + streamId + ",cameraId " + entity.getCameraId());
                return entity.getCameraId();
            }
        }
        YLogHelper.Get.logE(TAG, "getCameraIdByStreamId", "not found streamId " + streamId);
        return "";
    }
}
