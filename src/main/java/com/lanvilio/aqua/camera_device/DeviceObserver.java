package com.lanvilio.aqua.camera_device;

import java.util.ArrayList;

/**
 * Every callback is an empty default, so a subclass overrides only the events it needs and ignores
 * the rest.
 */
public class DeviceObserver {

    /**
     * onCamerasAdded
     * @param cameraDeviceList
    */
    public void onCamerasAdded(ArrayList<DeviceInfo> cameraDeviceList) {
    }

    /**
     * onCamerasRemoved
     * @param cameraDeviceList
    */
    public void onCamerasRemoved(ArrayList<DeviceInfo> cameraDeviceList) {
    }

    /**
     * onCamerasChanged
     * @param cameraDeviceList
    */
    public void onCamerasChanged(ArrayList<DeviceInfo> cameraDeviceList) {
    }

    /**
     * onCurrentUsedCameraChanged
     * @param id
    */
    public void onCurrentUsedCameraChanged(String id) {
    }

    /**
     * onCurrentUsedCameraLost
     * @param id
    */
    public void onCurrentUsedCameraLost(String id) {
    }

    /**
     * onMainCameraChanged
     * @param oldMainCamera
     * @param newMainCamera
    */
    public void onMainCameraChanged(DeviceInfo oldMainCamera, DeviceInfo newMainCamera) {
    }
}
