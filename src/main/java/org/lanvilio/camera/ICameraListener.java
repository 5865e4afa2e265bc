/*
 * Callbacks for camera control state: presets, camera state, zoom, intelligence and smart modes,
 * upgrade progress and state, boundary hits, preset recall, reset and calibration results.
 */
package org.lanvilio.camera;

import org.lanvilio.camera.data.CameraInfoMode;
import org.lanvilio.camera.data.CameraResultMode;

public interface ICameraListener {

    void onCameraPresetChange(String cameraId, int preset, int status);

    void onCameraStateChange(String cameraId, int state, CameraInfoMode cameraInfoMode);

    void onZoomValueChange(String cameraId, double zoom);

    void onIntelligenceModeChange(String cameraId, int intelligenceMode);

    void onSmartModeChange(String cameraId);

    /**
     * The two upgrade callbacks take an int camera id, unlike the String ids used by every other
     * callback here.
     */
    void onCameraUpgradeProgress(int cameraId, double size);

    void onCameraUpgradeStateChange(int cameraId, int state, CameraResultMode cameraResultMode);

    void onCameraPresetOperation(String cameraId, int presetId, int controlStatus, CameraResultMode cameraResultMode);

    void onMoveToBoundary(String cameraID, int direction);

    void onRecallPresetFinish(String cameraID, int presetId, CameraResultMode cameraResultMode);

    void onCameraResetFinish(String cameraID);

    void onCalibrationFinish(String cameraID, int resultCode);

    void onIntelligenceModeListChange();
}
