/*
 * Query and selection contract over the camera list: all versus enabled cameras, lookup by id, the
 * selected and zoomed-in camera, disabling cameras by id, and availability checks.
 */
package org.lanvilio.camera;

import java.util.List;

import org.lanvilio.camera.data.CameraInfoEntity;

public interface ICameraInfoManager {

    List<CameraInfoEntity> getAllCameraInfoList();

    List<CameraInfoEntity> getEnableCameraInfoList();

    CameraInfoEntity getCameraInfoById(String cameraId);

    void setSelectedCameraId(String cameraId);

    CameraInfoEntity getSelectedCamera();

    void setZoomInCamera(String cameraId);

    void disableCameras(List<String> cameraIds);

    CameraInfoEntity getZoomInCamera();

    boolean isCameraAvailable(String cameraId);

    boolean hasAvailableCamera();
}
