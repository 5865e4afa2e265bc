package com.lanvilio.aqua.camera_device;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static entry points into native code; the Java side keeps no state of its own and every result
 * comes wrapped in a Response. Camera ids are plain Strings. setCameraMode takes a CameraMode
 * value, but as a plain int nothing here checks it, so an out-of-range number goes straight
 * through. getCamera, getMainCamera and the other getters hand back DeviceInfo objects whose
 * setters change only that copy on the Java side.
 */
public class Device {

    /**
     * get camera list
     * @return ArrayList<DeviceInfo>
    */
    static public native Response<ArrayList<DeviceInfo>> getCameras();

    /**
     * set camera list
     * @param cameras
     * @return Response<Void>
    */
    static public native Response<Void> setCameras(ArrayList<DeviceInfo> cameras);

    /**
     * 设置相机名称
     * @param cameraId
     * @param cameraname
     * @return Response<Void>
    */
    static public native Response<Void> setCameraName(String cameraId, String cameraname);

    /**
     * get camera by id
     * @param id
     * @return Response<DeviceInfo>
    */
    static public native Response<DeviceInfo> getCamera(String id);

    /**
     * get used camera
     * @return Response<String>
    */
    static public native Response<String> getCurrentUsedCamera();

    /**
     * set used camera
     * @param id
     * @return Response<Void>
    */
    static public native Response<Void> setCurrentUsedCamera(String id);

    /**
     * get main camera
     * @return Response<DeviceInfo>
    */
    static public native Response<DeviceInfo> getMainCamera();

    /**
     * set main camera
     * @param id
     * @return Response<Void>
    */
    static public native Response<Void> setMainCamera(String id);

    /**
     * get active speaker camera
     * @return Response<DeviceInfo>
    */
    static public native Response<DeviceInfo> getActiveSpeakerCamera();

    /**
     * set camera disable/enable roi
     * @param id
     * @param enableRoi
     * @return Response<Void>
    */
    static public native Response<Void> setRoiEnableCamera(String id, boolean enableRoi);

    /**
     * set active speaker camera
     * @param id mainCamId
     * @return Response<Void>
    */
    static public native Response<Void> setActiveSpeakerCamera(String id);

    /**
     * get current used camera
     * @return Response<DeviceInfo> CamrData
    */
    static public native Response<DeviceInfo> getCurrentActualUsedCamera();

    /**
     * @param[in] id mainCamId
     * @param[in] mode set cameraMode
     * @return returnCode
     * set mainCameraMode
    */
    static public native Response<Void> setCameraMode(String id, int mode);

    /**
    * @ingroup camera_device
    * Add the Observer object to receive the callback of the module.
    * @param[in] observer
    * observer class:class DeviceObserver.
    * @return void.
    */
    static public native void addObserver(DeviceObserver observer);

    /**
     * @ingroup camera_device
     * Remove the Observer object to receive the callback of the module.
     * @param[in] observer
     * observer class:class DeviceObserver.
     * @return void.
    */
    static public native void removeObserver(DeviceObserver observer);
}
