/*
 * Enumerates the device cameras through the legacy Camera API, publishes them as DeviceInfo
 * entries, then marks the front-facing camera as the one in use. updateDeviceInfo runs the
 * enumeration as a pooled job and sets the current camera in the job's finish step, so the
 * selection is made after the list is built.
 */
package com.lanvilio.call.utils;

import android.hardware.Camera;

import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class AudioDeviceUtil {
    public static final String TAG = "AudioDeviceUtil";

    /**
     * For each camera index, logs its properties as JSON and adds an entry named by facing whose
     * id is the facing value as a string, so two cameras facing the same way share an id. Any
     * exception is printed and stops the loop before Device.setCameras is called.
     */
    public static void setDeviceCameraInfos() {
        //获取摄像头信息
        final List<DeviceInfo> cameras = new ArrayList<>();
        try {
            // One CameraInfo is reused; getCameraInfo overwrites its fields on each pass.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                Map<String, Object> mapCamera = new HashMap<>();
                mapCamera.put("cameraId", i);
                mapCamera.put("facing", cameraInfo.facing);
                mapCamera.put("orientation", cameraInfo.orientation);
                mapCamera.put("canDisableShutterSound", cameraInfo.canDisableShutterSound);
                JSONObject jsonCamera = new JSONObject(mapCamera);

                String cameraJson = jsonCamera.toString();

                YLog.i(TAG, "getCameraInfos: cameraJson=" + cameraJson);

                DeviceInfo info = new DeviceInfo();
                info.setFriendlyName(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT?
                        AppWrapper.getString(R.string.tk_camera_facing_front):
                        AppWrapper.getString(R.string.tk_camera_facing_back));
                info.setDeviceId(cameraInfo.facing + "");
                cameras.add(info);
            }
            // Passes a fresh copy of the collected list rather than the local list itself.
            Device.setCameras(new ArrayList<>(cameras));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateDeviceInfo() {
        ThreadPool.post(new Job<Object>(TAG) {
            @Override
            public Object run() {
                setDeviceCameraInfos();
                return null;
            }

            @Override
            public void finish(Object result) {
                // Uses the same facing-as-string form as the ids built in setDeviceCameraInfos, so
                // it matches the front camera's entry.
                DeviceManager.getInstance().setCurrentUsedCamera(Camera.CameraInfo.CAMERA_FACING_FRONT + "");
            }
        });
    }
}
