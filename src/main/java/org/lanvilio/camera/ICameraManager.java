/*
 * Central camera contract covering camera-info queries, selection and zoom-in, front/back
 * switching, mute control, local layout start, stop and refresh, resolution and frame rate, flash
 * light, frame sinks and reference clearing. It also declares notification hooks such as
 * onCameraListChange, onCameraSelectedChanged and onCameraLayoutModeChanged, next to
 * addCameraEvent and removeCameraEvent for registering listeners. Several operations come in both
 * a main form and a slave form (selection, layout mode, disabling cameras, system info). Cameras
 * are named by String ids in most methods, with conversion to and from integer stream ids.
 */
package org.lanvilio.camera;

import android.os.Handler;

import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.base.callback.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.data.CameraIdInfo;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.data.CameraSysInfoEntity;
import org.lanvilio.camera.frame.IFrameReceiver;

public interface ICameraManager {

    void initialize();
    void setSelectedCameraId(String cameraId);
    void setSlaveSelectedAndZoomInCamera(String cameraId);
    void setSelectedAndZoomInCamera(String cameraId);
    void resetFrontAndBacking();
    boolean isSingleCameraMode();
    boolean hasAvailableCamera();
    void switchCameraFrontAndBacking(String reason);
    boolean isFrontCamera();
    boolean isSupportCameraControl();
    String toJSONArrayString(List<CameraIdInfo> idInfos);
    String toJSONString(String cameraId, String sourceId);
    List<CameraInfoEntity> getAllCameraInfoList();
    List<CameraInfoEntity> getEnableCameraInfoList();
    CameraInfoEntity getCameraInfoById(String cameraId);
    CameraInfoEntity getSelectedCamera();
    void setZoomInCamera(String cameraId);
    CameraInfoEntity getZoomInCamera();
    CameraInfoEntity getFirstEnableCamera();
    boolean isCameraAvailable(String cameraId);
    void addCameraEvent(ICameraEvent cameraEvent);
    void removeCameraEvent(ICameraEvent cameraEvent);
    /**
     * Slave counterparts of setLocalLayoutMode and disableCameras(String);
     * setSlaveSelectedAndZoomInCamera and updateSlaveSysData follow the same split.
     */
    void slaveSetLocalLayoutMode(String layoutMode);
    void slaveDisableCameras(String jstr);
    void onCameraListChange();
    void onCameraZoomInChanged();
    void onCameraSelectedChanged();
    void onMainCameraChange(String oldcameraId, String cameraId);
    void onCameraLayoutModeChanged();
    void onCameraBanChanged();
    void disableCameras(List<String> cameraIds);
    /**
     * Overload of disableCameras that takes the ids as a single string instead of a list.
     */
    void disableCameras(String jstr);
    void startLocalCameraLayout(String layoutMode,String requester);
    void stopLocalCameraLayout(String layoutMode,String reqeuster);
    void refreshLocalCameraLayout(int rotate, int framRate, int srcImageId);
    /**
     * The local layout mode appears as an int here and in setCameraLocalLayoutMode, but as a
     * String in setLocalLayoutMode, the layout start and stop methods, and revertLayoutMode.
     */
    int getCameraLocalLayoutMode();
    int getCameraFrameRate();
    void setLocalLayoutMode(String mode);
    void setCameraLocalLayoutMode(int layoutMode);
    /**
     * isRefAndCapturing and hasCameraRef query references held per requester;
     * clearCaptureAndSender and the two clearAllRef methods release them.
     */
    boolean isRefAndCapturing(String requester, String layoutMode);

    boolean hasCameraRef(String cameraId, String s);

    void onNotifySysInfoChanged();

    CaptureSize getCameraCaptureSize();
    void setDefaultFrontOrBacking(String cameraId, boolean front);
    boolean isCameraMute(String cameraId);
    void setAllCameraMute(String cameraId, boolean mute, String reason);
    void onSpeakerChanged(String speakerCamera);
    String getSpeakerCamera();
    void setActiveSpeakerCamera(String cameraId);
    void setCameraMute(String cameraId, String requester, boolean mute, String reason);
    String getMuteImageId();
    void setAquaCameraList();
    /**
     * Returns an Android Handler; Runnables posted to it run on the thread of that handler's
     * Looper, not the caller's.
     */
    Handler getCameraControlHandler();
    void refreshCameraList(boolean isMain);
    CameraSysInfoEntity getCameraSysInfoEntity();
    void updateSlaveSysData(CameraSysInfoEntity sysInfoEntity);
    void setMainCameraMute(String cameraId, boolean mute, String reason);
    /**
     * No-argument overload of isCameraMute, next to the per-camera form.
     */
    boolean isCameraMute();
    void setCameraListMute(String cameraId,List<String> cameraIds, boolean mute,  String reason);
    void setAllCameraInfoList(List<CameraInfoEntity> cameraInfoEntities);
    /**
     * Converts a numeric stream id to a camera id string; getStreamIdByCameraId goes the other
     * way.
     */
    String getCameraIdByStreamId(int streamId);
    int getStreamIdByCameraId(String cameraId);
    void setMainStreamMode(boolean mainMode, boolean simulcast);
    int getResolution();
    void setResolution(int resolution);
    void setAquaResolution(int format);

    List<CameraInfoEntity> getAllCameras();
    void addFrameSink(IFrameReceiver receiver);
    void removeFrameSink(IFrameReceiver receiver);

    void onCameraUnavailable(String cameraId);
    void onCameraAvailable(String cameraId);
    void onCameraChange(ArrayList<DeviceInfo> deviceInfos);
    void clearSpeakerMap();
    /**
     * Overload of setAllCameraMute with an extra force flag.
     */
    void setAllCameraMute(String cameraId, boolean mute, boolean force, String reason);

    /**
     * Takes a requested width, height and layout mode and returns the size to capture at;
     * getMixFrameRate does the same for a requested frame rate.
     */
    CaptureSize getMixCaptureSize(int srcWidth, int srcHeight, int layoutMode);

    int getMixFrameRate(int srcFrameRate, int layoutMode);
    String revertLayoutMode(int layoutMode);
    void addResolutionEvent(IResolutionEvent resolutionEvent);
    void setEnableMirror(boolean enable);
    boolean isFlashLightAvailable(String cameraId);
    boolean isFlashLightOpening(String cameraId);
    void openFlashLight(String cameraId);
    void closeFlashLight(String cameraId);
    void resetDefaultCaptureSize();
    void updateEnableCameraList();
    boolean isVirtualCamera(String cameraId);
    void setEnableHardwareCode(boolean enable);
    void clearCaptureAndSender(String requester);
    void clearAllRefAndCloseCamera(String requester,String sourceId);
    void clearAllRefAndCloseAllCamera(String sourceId);

    String getMainCameraId();

    /**
     * The default body is empty and never invokes callBack, so only implementers that override it
     * produce a result.
     */
    default void dumpCameraImage(CallBack<String, String> callBack) {
    }
}
