/*
 * Enumerates the device's cameras through the android.hardware.Camera API, logs each one as JSON,
 * and publishes them as DeviceInfo entries via Device.setCameras. updateDeviceInfo posts this
 * enumeration as a ThreadPool job, whose finish callback selects camera id "1" in DeviceManager.
 */
package com.lanvilio.service.phone.utils;

import android.hardware.Camera;

import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class AudioDeviceUtil {

    public static final String TAG = "AudioDeviceUtil";

    /**
     * 设置设备摄像头信息
     */
    public static void setDeviceCameraInfos() {
        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
        try {
            // 使用系统API
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Each camera becomes one DeviceInfo whose id is its facing value as text, so a front
            // camera (facing 1) gets id "1" and a rear camera (facing 0) gets "0".
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                Map<String, Object> cameraMap = new HashMap<>();
                cameraMap.put("cameraId", i);
                cameraMap.put("facing", cameraInfo.facing);
                cameraMap.put("orientation", cameraInfo.orientation);
                cameraMap.put("canDisableShutterSound", cameraInfo.canDisableShutterSound);
                JSONObject cameraJson = new JSONObject(cameraMap);
                YLog.i(TAG, "getCameraInfos: cameraJson=" + cameraJson.toString());
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setFriendlyName(cameraInfo.facing == 1 ? "Front Camera" : "Rear Camera");
                deviceInfo.setDeviceId(cameraInfo.facing + "");
                deviceInfos.add(deviceInfo);
            }
            // Publishes a copy of the list; if any step above throws, this call is skipped and the
            // exception is only printed.
            Device.setCameras(new ArrayList<>(deviceInfos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateDeviceInfo() {
        ThreadPool.post(new Job<Object>("AudioDeviceUtil") {
            @Override
            public Object run() {
                setDeviceCameraInfos();
                return null;
            }

            @Override
            public void finish(Object o) {
                // Id "1" matches the id the enumeration gives a front-facing camera.
                DeviceManager.getInstance().setCurrentUsedCamera("1");
            }
        });
    }
}
