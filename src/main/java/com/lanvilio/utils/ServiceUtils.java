/*
 * Describes the device's cameras and microphones, writing each one's properties as a JSON object
 * string stored as the name of a CameraInfo or MicInfo. Camera data is gathered inside a
 * ThreadPool Job and reported through a CallBack, where a null list stands for failure. Microphone
 * data is returned directly, and an empty list covers no microphones, an API level below Android
 * P, or an IOException.
 */
package com.lanvilio.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.aqua.ytms.CameraInfo;
import com.lanvilio.aqua.ytms.MicInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceUtils {
    public static final String TAG = "ServiceUtils";

    /**
     * callback gets onSuccess with the list, which is empty when there are no cameras, or
     * onFailure when reading any camera threw.
     */
    public static void getCameraInfos(final CallBack<ArrayList<CameraInfo>, String> callback) {
        ThreadPool.post(new Job<ArrayList<CameraInfo>>("getCameraInfos") {
            @Override
            public ArrayList<CameraInfo> run() {
                ArrayList<CameraInfo> list = new ArrayList<>();
                try {
                    int akCamereCount = Camera.getNumberOfCameras();
                    // One Camera.CameraInfo is reused; its values are boxed into the map before
                    // the next getCameraInfo overwrites them.
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int i = 0; i < akCamereCount; i++) {
                        Camera.getCameraInfo(i, cameraInfo);
                        Map<String, Object> map = new HashMap<>();
                        map.put("cameraId", i);
                        map.put("facing", cameraInfo.facing);
                        map.put("orientation", cameraInfo.orientation);
                        map.put("canDisableShutterSound", cameraInfo.canDisableShutterSound);
                        // Each camera becomes an object such as {"cameraId":0,"facing":1,...},
                        // with key order set by the HashMap.
                        String name = new JSONObject(map).toString();
                        CameraInfo mCameraInfo = new CameraInfo();
                        mCameraInfo.setName(name);
                        list.add(mCameraInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // null tells finish to report failure, and any partly built list is dropped.
                    return null;
                }
                return list;
            }

            @Override
            public void finish(ArrayList<CameraInfo> list) {
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onFailure("getCameraInfos failure");
                }
            }
        });
    }

    /**
     * Runs on the calling thread and gets the audio service from AppWrapper's application context.
     */
    public static ArrayList<MicInfo> getMicInfo() {
        ArrayList<MicInfo> list = new ArrayList<>();
        try {
            AudioManager am = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
            // AudioManager.getMicrophones exists only from API 28 (P); on older devices the list
            // stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                List<MicrophoneInfo> mics = am.getMicrophones();
                for (MicrophoneInfo mic : mics) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("portId", mic.getId());
                    map.put("location", mic.getLocation());
                    map.put("group", mic.getGroup());
                    map.put("indexInTheGroup", mic.getIndexInTheGroup());
                    map.put("maxSpl", mic.getMaxSpl());
                    map.put("minSpl", mic.getMinSpl());
                    map.put("sensitivity", mic.getSensitivity());
                    map.put("type", mic.getType());
                    map.put("directionality", mic.getDirectionality());
                    // Optional fields are added only when present, so the set of JSON keys varies
                    // between microphones.
                    if (!TextUtils.isEmpty(mic.getAddress())) {
                        map.put("address", mic.getAddress());
                    }
                    if (!TextUtils.isEmpty(mic.getDescription())) {
                        map.put("description", mic.getDescription());
                    }
                    // Object-valued fields are converted by JSONObject's own wrapping of
                    // non-primitive values.
                    if (mic.getFrequencyResponse() != null) {
                        map.put("portfrequencyResponse", mic.getFrequencyResponse());
                    }
                    if (mic.getChannelMapping() != null) {
                        map.put("channelMapping", mic.getChannelMapping());
                    }
                    if (mic.getOrientation() != null) {
                        map.put("orientation", mic.getOrientation());
                    }
                    if (mic.getPosition() != null) {
                        map.put("position", mic.getPosition());
                    }
                    String name = new JSONObject(map).toString();
                    MicInfo micInfo = new MicInfo();
                    micInfo.setName(name);
                    list.add(micInfo);
                }
            }
        } catch (IOException e) {
            // Only getMicrophones throws IOException here, so in that case the empty list is
            // returned instead of an error.
            e.printStackTrace();
        }
        return list;
    }
}
