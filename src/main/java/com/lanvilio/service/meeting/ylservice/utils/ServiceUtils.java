/*
 * Builds descriptions of the device's cameras and microphones. Each device's properties go into a
 * HashMap, which is serialized with JSONObject, and the JSON text is stored as the name of a
 * CameraInfo or MicInfo. Camera enumeration runs as a ThreadPool job and reports through a
 * CallBack. Microphone enumeration runs on the calling thread and returns its list directly.
 * getUUID builds a prefixed, hyphen-free id from the UUID held by SettingsManager.
 */
package com.lanvilio.service.meeting.ylservice.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.aqua.ytms.CameraInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.process.data.BuildConfigInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceUtils {
    public static final String TAG = "ServiceUtils";

    public static void getCameraInfos(final CallBack<ArrayList<CameraInfo>, String> callback) {
        ThreadPool.post(new Job<ArrayList<CameraInfo>>("getCameraInfos") {
            @Override
            public ArrayList<CameraInfo> run() {
                // The list is created outside the try, so a failure part-way through still returns
                // the cameras already added, and run never returns null.
                ArrayList<CameraInfo> infos = new ArrayList<>();
                try {
                    // One Camera.CameraInfo is reused for every camera. getCameraInfo overwrites
                    // its fields on each pass, and the values are boxed into the map before the
                    // next call.
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    int cameraCount = Camera.getNumberOfCameras();
                    for (int i = 0; i < cameraCount; i++) {
                        Camera.getCameraInfo(i, cameraInfo);
                        Map<String, Object> metas = new HashMap<>();
                        metas.put("cameraId", i);
                        metas.put("facing", cameraInfo.facing);
                        metas.put("orientation", cameraInfo.orientation);
                        metas.put("canDisableShutterSound", cameraInfo.canDisableShutterSound);
                        CameraInfo info = new CameraInfo();
                        // A HashMap gives no fixed key order, so the JSON keys can appear in any
                        // order, e.g. {"orientation":90,"cameraId":0,...}.
                        JSONObject dataJson = new JSONObject(metas);
                        info.setName(dataJson.toString());
                        infos.add(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return infos;
            }

            @Override
            public void finish(ArrayList<CameraInfo> cameraInfos) {
                // Because run always returns a list, an empty list still goes to onSuccess; this
                // happens with no cameras or an exception on the first camera.
                if (cameraInfos != null) {
                    callback.onSuccess(cameraInfos);
                } else {
                    callback.onFailure("getCameraInfos failure");
                }
            }
        });
    }

    /**
     * Runs on the calling thread and returns an empty list below API 28, where
     * AudioManager.getMicrophones is not available.
     */
    public static ArrayList<com.lanvilio.aqua.ytms.MicInfo> getMicInfo() {
        ArrayList<com.lanvilio.aqua.ytms.MicInfo> infos = new ArrayList<>();
        try {
            AudioManager mAudoMgr = (AudioManager) AppWrapper.getApp()
                    .getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= 28) {
                // If getMicrophones throws IOException, the catch below returns the still-empty
                // list.
                List<MicrophoneInfo> micInfos = mAudoMgr.getMicrophones();
                for (MicrophoneInfo info : micInfos) {
                    Map<String, Object> metas = new HashMap<>();
                    metas.put("portId", info.getId());
                    metas.put("location", info.getLocation());
                    metas.put("group", info.getGroup());
                    metas.put("indexInTheGroup", info.getIndexInTheGroup());
                    metas.put("maxSpl", info.getMaxSpl());
                    metas.put("minSpl", info.getMinSpl());
                    metas.put("sensitivity", info.getSensitivity());
                    metas.put("type", info.getType());
                    metas.put("directionality", info.getDirectionality());
                    // Optional fields are written only when present, so a microphone's JSON lacks
                    // these keys rather than holding empty or null values.
                    if (!TextUtils.isEmpty(info.getAddress())) {
                        metas.put("address", info.getAddress());
                    }
                    if (!TextUtils.isEmpty(info.getDescription())) {
                        metas.put("description", info.getDescription());
                    }
                    if (info.getFrequencyResponse() != null) {
                        metas.put("portfrequencyResponse", info.getFrequencyResponse());
                    }
                    if (info.getChannelMapping() != null) {
                        metas.put("channelMapping", info.getChannelMapping());
                    }
                    if (info.getOrientation() != null) {
                        metas.put("orientation", info.getOrientation());
                    }
                    if (info.getPosition() != null) {
                        metas.put("position", info.getPosition());
                    }
                    com.lanvilio.aqua.ytms.MicInfo micInfo = new com.lanvilio.aqua.ytms.MicInfo();
                    JSONObject dataJson = new JSONObject(metas);
                    micInfo.setName(dataJson.toString());
                    infos.add(micInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Example: a stored "12ab-34cd" gives "S-VC-12ab34cd", or "S-YVC-12ab34cd" when isUc() is
     * true. A null or empty uuid is logged and returned unchanged.
     */
    public static String getUUID() {
        String uuid = SettingsManager.getInstance().getUUID();
        if (!TextUtils.isEmpty(uuid)) {
            uuid = (BuildConfigInfo.getInstance().isUc() ? "S-YVC-" : "S-VC-") + uuid.replace("-", "");
        }
        YLog.i(TAG, "uuid=" + uuid);
        return uuid;
    }
}
