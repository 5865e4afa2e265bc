/*
 * Public contract of the device service, which DeviceManager implements as a singleton. It covers
 * the lifecycle, listener registration, device lists and current choices, built-in audio effect
 * switches, device identity, system call and permission status, headset checks and ring tone
 * control. Its device methods mirror IDeviceHandler, with upload methods added that resend the
 * current values.
 */
package org.lanvilio.deviceservice.manager;

import androidx.annotation.NonNull;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;

import org.lanvilio.deviceservice.listener.IDeviceChangeListener;

public interface IDeviceManager {
    /**
     * DeviceManager ignores a second call until uninitialize has run.
     */
    void initialize();

    void uninitialize();

    boolean isInitialized();

    void addDeviceListener(IDeviceChangeListener listener);

    void removeDeviceListener(IDeviceChangeListener listener);

    void initHostMicrophones(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void initHostSpeakers(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void getMicrophones(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    void getSpeakers(@NonNull final CallBack<List<DeviceInfoModel>, BizCodeModel> cb);

    List<DeviceInfoModel> getMicrophones();

    List<DeviceInfoModel> getSpeakers();

    List<DeviceInfoModel> getCameras();

    void setMicrophones(@NonNull List<DeviceInfoModel> list);

    /**
     * Takes no argument: the current list or choice is read back from the handler and passed to
     * the matching setter.
     */
    void uploadMicrophones();

    void setSpeakers(@NonNull List<DeviceInfoModel> list);

    void uploadSpeakers();

    String getCurrentUsedMicrophone();

    String getCurrentUsedSpeaker();

    String getCurrentUsedCamera();

    DeviceInfoModel getSystemUsedMic();

    DeviceInfoModel getSystemUsedSpk();

    void setCurrentUsedMicrophone(@NonNull String deviceId);

    void uploadCurrentUsedMicrophone();

    void setCurrentUsedSpeaker(@NonNull String deviceId);

    void uploadCurrentUsedSpeaker();

    void setCurrentUsedCamera(@NonNull String deviceId);

    DeviceInfoModel getMatchedMicrophone(@NonNull String mic);

    DeviceInfoModel getMatchedSpeaker(@NonNull String spk);

    boolean isBuiltInAecAvailable();

    boolean isBuiltInAgcAvailable();

    boolean isBuiltInAnsAvailable();

    void enableBuiltInAec(boolean enabled);

    void enableBuiltInAgc(boolean enabled);

    void enableBuiltInAns(boolean enabled);

    /**
     * DeviceManager returns Build.SERIAL when the handler throws.
     */
    String getSerial();

    String getLocalMacAddress();

    String getDeviceSiteName();

    /**
     * True unless the status data is missing or equals 3.
     */
    boolean isOnSystemCall();

    void updateBluetoothPermissionStatus(boolean status);

    void updateMicrophonePermissionStatus(boolean status);

    void updateSystemCallPermissionStatus(boolean status);

    /**
     * Both headset checks look for AudioDevice kinds among the ids from getSpeakers().
     */
    boolean hasWiredHeadset();

    boolean hasBluetoothHeadset();

    void stopRingTone();

    void notifyCurrentUsedSpeakerChanged();
}
