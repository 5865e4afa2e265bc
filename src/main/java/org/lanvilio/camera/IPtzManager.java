/*
 * Camera control contract keyed by camera id: active camera, zoom and move, presets, intelligence
 * modes, calibration, smart gallery, PTZ support, and registration of ICameraListener callbacks.
 */
package org.lanvilio.camera;

import java.util.List;

import org.lanvilio.camera.data.CameraInfoMode;
import org.lanvilio.camera.data.CameraPresetInfoMode;

public interface IPtzManager {
    void init();

    String getActiveID();

    /**
     * Reports the outcome as a boolean, while getActiveID returns the current id.
     */
    boolean setActiveID(String activeID);

    CameraInfoMode getCameraInfo(String cameraID);

    List<CameraInfoMode> getAllCameraInfo();

    void addCameraListener(ICameraListener listener);

    void removeCameraListener(ICameraListener listener);

    double getZoomValue(String cameraID);

    void enterPreview(String cameraID);

    void exitPreview(String cameraID);

    /**
     * Zoom and move are start/stop pairs per camera id: startZoom with stopZoom, startMove with
     * stopMove.
     */
    void startZoom(String cameraID, boolean in);

    void stopZoom(String cameraID);

    void startMove(String cameraID, int direction);

    void stopMove(String cameraID);

    void resetPtz(String cameraID);

    void resetCamera(String cameraID);

    /**
     * Presets are addressed by an int key per camera; setupPresetKey returns an int, and a path
     * and a show name are stored and read per key.
     */
    int[] getPresetKeyList(String cameraID);

    CameraPresetInfoMode getPresetInfo(String cameraID, int key);

    int setupPresetKey(String cameraID, int key);

    void cleanupPresetKey(String cameraID, int key);

    void setPresetKeyPath(String cameraID, int key, String path);

    String getPresetKeyPath(String cameraID, int key);

    void setPresetKeyShowName(String cameraID, int key, String name);

    String getPresetKeyShowName(String cameraID, int key);

    void recallPresetKey(String cameraID, int key);

    List<CameraPresetInfoMode> getAllPresetInfo(String cameraID);

    void clearAllPreset(String cameraID);

    @Deprecated
    List<Integer> getSupportIntelligenceModeFromParamNode(String cameraID);

    void setCameraIntelligenceMode(String cameraID, int mode);

    int getCameraIntelligenceMode(String cameraID);

    String getCameraModeName(int mode);

    boolean startCalibration(String cameraID);

    List<Integer> getSupportIntelligenceMode(String cameraID);

    void setSmartGalleryCount(String cameraID, int leve);

    boolean isSmartGallery();

    void setSmartGalleryEnable(boolean enable);

    boolean isSupportPTZ(String cameraID);
    void onIntelligenceModeListChange();
}
