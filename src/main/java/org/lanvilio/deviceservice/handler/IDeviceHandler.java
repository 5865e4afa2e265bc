/*
 * Device operations that DeviceManager forwards one to one: microphone, speaker and camera lists
 * and the current choice of each, built-in Aec, Agc and Ans switches, and device identity. Lists
 * come in two forms: one takes a callback typed on List<DeviceInfoModel> and BizCodeModel, and the
 * other returns the list at once.
 */
package org.lanvilio.deviceservice.handler;

import androidx.annotation.NonNull;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;

public interface IDeviceHandler {
    void initHostMicrophones(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void initHostSpeakers(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void getMicrophones(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void getSpeakers(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    List<DeviceInfoModel> getMicrophones();

    List<DeviceInfoModel> getSpeakers();

    List<DeviceInfoModel> getCameras();

    /**
     * DeviceManager.uploadMicrophones passes this handler's own getMicrophones() result back here,
     * and uploadSpeakers does the same with setSpeakers.
     */
    void setMicrophones(@NonNull List<DeviceInfoModel> mics);

    void setSpeakers(@NonNull List<DeviceInfoModel> spks);

    String getCurrentUsedMicrophone();

    String getCurrentUsedSpeaker();

    String getCurrentUsedCamera();

    void setCurrentUsedMicrophone(@NonNull String deviceId);

    void setCurrentUsedSpeaker(@NonNull String deviceId);

    void setCurrentUsedCamera(@NonNull String deviceId);

    DeviceInfoModel getMatchedMicrophone(@NonNull String mic);

    DeviceInfoModel getMatchedSpeaker(@NonNull String spk);

    DeviceInfoModel getSystemUsedMic();

    DeviceInfoModel getSystemUsedSpk();

    void enableBuiltInAec(boolean enabled);

    void enableBuiltInAgc(boolean enabled);

    void enableBuiltInAns(boolean enabled);

    boolean isBuiltInAecAvailable();

    boolean isBuiltInAgcAvailable();

    boolean isBuiltInAnsAvailable();

    /**
     * If this throws, DeviceManager.getSerial returns Build.SERIAL instead.
     */
    String getSerial();

    String getLocalMacAddress();

    String getDeviceSiteName();
}
