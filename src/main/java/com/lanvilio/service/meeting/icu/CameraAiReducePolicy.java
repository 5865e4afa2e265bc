/*
 * A reversible load-reduction step that turns off the intelligence mode of every camera. reduce
 * sets each camera whose mode is neither 0 nor 6 to mode 0 and stores its previous mode under its
 * camera id. recovery writes the stored modes back. The same instance keeps this map across
 * warnings, so any number of reduce calls followed by one recovery still restores the modes.
 */
package com.lanvilio.service.meeting.icu;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.config.SettingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanvilio.camera.PtzManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraInfoEntity;

/**
 * Camera ai 取消，恢复
 */
public class CameraAiReducePolicy implements IReducePolicy {
    private String TAG = "CameraAiReducePolicy";
    /**
     * Camera id to the mode it had before reduce; entries are never removed, so a later reduce on
     * the same camera overwrites the entry and each recovery re-applies all of them.
     */
    private Map<String, Integer> mSavedCameraMode = new HashMap<>();

    @Override
    public boolean enable() {
        return SettingConfig.getCameraAiReduceEnable();
    }

    @Override
    public boolean canReduce() {
        List<CameraInfoEntity> cameraInfoEntities = YppCameraManager.getInstance().getAllCameras();
        // True when any camera has a non-zero mode, including mode 6, which reduce skips; with
        // only mode-6 cameras reduce then returns false and MeetingIcuPolicy moves on to the next
        // policy.
        for (CameraInfoEntity infoEntity : cameraInfoEntities) {
            int mode = PtzManager.getInstance().getCameraIntelligenceMode(infoEntity.getCameraId());
            if (mode != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭所有摄像头的AI
     */
    @Override
    public boolean reduce() {
        boolean reduce = false;
        List<CameraInfoEntity> cameraInfoEntities = YppCameraManager.getInstance().getAllCameras();
        for (CameraInfoEntity infoEntity : cameraInfoEntities) {
            int mode = PtzManager.getInstance().getCameraIntelligenceMode(infoEntity.getCameraId());
            // 模式0为默认模式，模式6不做处理
            if (mode != 0 && mode != 6) {
                YLog.i(TAG, "closeCameraAi " + infoEntity.getCameraId() + "mode " + mode + " -> 0");
                PtzManager.getInstance().setCameraIntelligenceMode(infoEntity.getCameraId(), 0);
                mSavedCameraMode.put(infoEntity.getCameraId(), mode);
                reduce = true;
            }
        }
        // True only if at least one camera was actually switched to mode 0.
        return reduce;
    }

    @Override
    public boolean recovery() {
        // With nothing stored there is nothing to restore, and the method returns false.
        if (mSavedCameraMode.size() > 0) {
            for (Map.Entry<String, Integer> entry : mSavedCameraMode.entrySet()) {
                YLog.i(TAG, "recovery camera " + entry.getKey() + "mode 0 -> " + entry.getValue());
                PtzManager.getInstance().setCameraIntelligenceMode(entry.getKey(), entry.getValue());
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "CameraAiReducePolicy";
    }

    @Override
    public float getPriority() {
        return 0;
    }
}
