/*
 * Gives empty bodies for the ICameraListener callbacks, so a listener can extend it and override
 * only the events it handles. CameraResolutionManager does this for onSmartModeChange alone.
 */
package org.lanvilio.camera;

import org.lanvilio.camera.data.CameraInfoMode;
import org.lanvilio.camera.data.CameraResultMode;

public class EmptyCameraListener implements ICameraListener{

    @Override
    public void onIntelligenceModeListChange() {

    }

    @Override
    public void onIntelligenceModeChange(String cameraId, int intelligenceMode) {

    }

    @Override
    public void onCameraStateChange(String cameraId, int state, CameraInfoMode info) {

    }

    @Override
    public void onCameraPresetOperation(String cameraId, int presetId, int operationState, CameraResultMode info) {

    }

    @Override
    public void onZoomValueChange(String cameraId, double zoomValue) {

    }

    @Override
    public void onMoveToBoundary(String cameraId, int state) {

    }

    @Override
    public void onCameraPresetChange(String cameraId, int presetId, int operationState) {

    }

    @Override
    public void onCalibrationFinish(String cameraId, int result) {

    }

    @Override
    public void onRecallPresetFinish(String cameraId, int presetId, CameraResultMode info) {

    }

    /**
     * Overridden in CameraResolutionManager to reset the default capture size when the smart mode
     * changes.
     */
    @Override
    public void onSmartModeChange(String cameraId) {

    }

    @Override
    public void onCameraResetFinish(String cameraId) {

    }

    @Override
    public void onCameraUpgradeProgress(int cameraIndex, double progress) {

    }

    @Override
    public void onCameraUpgradeStateChange(int state, int cameraIndex, CameraResultMode info) {

    }
}
