/*
 * Takes a full camera list supplied from outside instead of querying the service, then refreshes
 * the enabled list and the Aqua list, and notifies listeners.
 */
package org.lanvilio.camera.handler;

import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraInfoEntity;

public class SlaveCameraHandler extends BaseCameraHandler {
    private static final String TAG = "SlaveCameraHandler";

    @Override
    public void setAllCameraInfoList(List<CameraInfoEntity> cameraInfoList) {
        // A null list keeps the previous cameras, while an empty list is accepted.
        if (cameraInfoList == null) {
            return;
        }
        mAllCameras = cameraInfoList;
        updateEnableCameraList();//更新可用摄像头列表
        setAquaCameraList();
        YppCameraManager.getInstance().onCameraListChange();
    }
}
