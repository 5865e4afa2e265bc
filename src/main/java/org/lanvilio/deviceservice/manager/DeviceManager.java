/*
 * Process-wide singleton through which the app manages audio and video devices. Most methods
 * forward unchanged to one DeviceHandler created with the manager, while system call status,
 * permission updates and ring tone stop go straight to the static Audio and Device calls.
 * initialize runs the handler setup once, until uninitialize clears the flag. The upload methods
 * read the handler's current list or choice and feed it back through the matching setter, and the
 * headset checks scan the speaker list for ids equal to AudioDevice kinds.
 */
package org.lanvilio.deviceservice.manager;

import android.content.Context;
import android.os.Build;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.SystemCallStatus;
import com.lanvilio.aqua.audio_device.Device;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;
import java.util.Objects;

import org.lanvilio.deviceservice.handler.DeviceHandler;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;

/**
 * 音视频设备管理类
 */
public class DeviceManager implements IDeviceManager {
    public static final String TAG = "DeviceManager";

    public void init(Context context) {

    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DeviceManager mInstance = null;
    /**
     * Set by initialize and cleared by uninitialize; it only stops a second initialize, and the
     * forwarding methods do not check it.
     */
    private boolean mIsInitialized = false;
    /**
     * Every device call below goes through this one handler, and addDeviceListener registers
     * listeners on it too.
     */
    private DeviceHandler mDeviceHandler = new DeviceHandler();

    //单例模式
    public static DeviceManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (DeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new DeviceManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        // A repeated call logs and returns, so the handler is initialized once per
        // initialize/uninitialize cycle.
        if (mIsInitialized) {
            YLogHelper.logE(TAG, "initialize", "duplicate");
            return;
        }
        YLogHelper.logI(TAG, "initialize");
        mIsInitialized = true;
        mDeviceHandler.initialize();
    }

    @Override
    public void uninitialize() {
        // Runs whether or not initialize ran, and afterwards initialize may run the handler setup
        // again.
        mDeviceHandler.unInitialize();
        mIsInitialized = false;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void addDeviceListener(IDeviceChangeListener listener) {
        mDeviceHandler.addListener(listener);
    }

    @Override
    public void removeDeviceListener(IDeviceChangeListener listener) {
        mDeviceHandler.removeListener(listener);
    }

    @Override
    public void initHostMicrophones(CallBack<List<DeviceInfoModel>, BizCodeModel> back) {
        mDeviceHandler.initHostMicrophones(back);
    }

    @Override
    public void initHostSpeakers(CallBack<List<DeviceInfoModel>, BizCodeModel> cb) {
        mDeviceHandler.initHostSpeakers(cb);
    }

    @Override
    public List<DeviceInfoModel> getMicrophones() {
        return mDeviceHandler.getMicrophones();
    }

    @Override
    public void getMicrophones(CallBack<List<DeviceInfoModel>, BizCodeModel> back) {
        mDeviceHandler.getMicrophones(back);
    }

    @Override
    public List<DeviceInfoModel> getSpeakers() {
        return mDeviceHandler.getSpeakers();
    }

    @Override
    public void getSpeakers(CallBack<List<DeviceInfoModel>, BizCodeModel> back) {
        mDeviceHandler.getSpeakers(back);
    }

    @Override
    public List<DeviceInfoModel> getCameras() {
        return mDeviceHandler.getCameras();
    }

    @Override
    public void setMicrophones(List<DeviceInfoModel> list) {
        mDeviceHandler.setMicrophones(list);
    }

    @Override
    public void uploadMicrophones() {
        // Feeds the handler's current microphone list back into setMicrophones; uploadSpeakers and
        // the two current-device uploads below follow the same pattern.
        mDeviceHandler.setMicrophones(mDeviceHandler.getMicrophones());
    }

    @Override
    public void setSpeakers(List<DeviceInfoModel> list) {
        mDeviceHandler.setSpeakers(list);
    }

    public void uploadSpeakers() {
        mDeviceHandler.setSpeakers(mDeviceHandler.getSpeakers());
    }

    @Override
    public String getCurrentUsedMicrophone() {
        return mDeviceHandler.getCurrentUsedMicrophone();
    }

    @Override
    public String getCurrentUsedSpeaker() {
        return mDeviceHandler.getCurrentUsedSpeaker();
    }

    @Override
    public String getCurrentUsedCamera() {
        return mDeviceHandler.getCurrentUsedCamera();
    }

    public DeviceInfoModel getSystemUsedMic() {
        return mDeviceHandler.getSystemUsedMic();
    }

    public DeviceInfoModel getSystemUsedSpk() {
        return mDeviceHandler.getSystemUsedSpk();
    }

    @Override
    public void setCurrentUsedMicrophone(String deviceId) {
        mDeviceHandler.setCurrentUsedMicrophone(deviceId);
    }

    @Override
    public void uploadCurrentUsedMicrophone() {
        // Re-sends the current microphone id by passing whatever getCurrentUsedMicrophone returns
        // to setCurrentUsedMicrophone.
        mDeviceHandler.setCurrentUsedMicrophone(mDeviceHandler.getCurrentUsedMicrophone());
    }

    @Override
    public void setCurrentUsedSpeaker(String deviceId) {
        mDeviceHandler.setCurrentUsedSpeaker(deviceId);
    }

    @Override
    public void uploadCurrentUsedSpeaker() {
        mDeviceHandler.setCurrentUsedSpeaker(mDeviceHandler.getCurrentUsedSpeaker());
    }

    @Override
    public void setCurrentUsedCamera(String deviceId) {
        mDeviceHandler.setCurrentUsedCamera(deviceId);
    }

    @Override
    public DeviceInfoModel getMatchedMicrophone(String mic) {
        return mDeviceHandler.getMatchedMicrophone(mic);
    }

    @Override
    public DeviceInfoModel getMatchedSpeaker(String spk) {
        return mDeviceHandler.getMatchedSpeaker(spk);
    }

    @Override
    public boolean isBuiltInAecAvailable() {
        return mDeviceHandler.isBuiltInAecAvailable();
    }

    @Override
    public boolean isBuiltInAgcAvailable() {
        return mDeviceHandler.isBuiltInAgcAvailable();
    }

    @Override
    public boolean isBuiltInAnsAvailable() {
        return mDeviceHandler.isBuiltInAnsAvailable();
    }

    @Override
    public void enableBuiltInAec(boolean enabled) {
        mDeviceHandler.enableBuiltInAec(enabled);
    }

    @Override
    public void enableBuiltInAgc(boolean enabled) {
        mDeviceHandler.enableBuiltInAgc(enabled);
    }

    @Override
    public void enableBuiltInAns(boolean enabled) {
        mDeviceHandler.enableBuiltInAns(enabled);
    }


    @Override
    public String getSerial() {
        // Any Throwable from the handler, Errors included, falls back to Build.SERIAL.
        try {
            return mDeviceHandler.getSerial();
        } catch (Throwable e) {
            return Build.SERIAL;
        }
    }

    @Override
    public String getLocalMacAddress() {
        return mDeviceHandler.getLocalMacAddress();
    }

    @Override
    public String getDeviceSiteName() {
        return mDeviceHandler.getDeviceSiteName();
    }

    @Override
    public boolean isOnSystemCall() {
        // Missing data counts as no system call; otherwise any status other than 3 means a call is
        // on.
        Response<SystemCallStatus.Data> systemCallStatus = Audio.getSystemCallStatus();
        // status 3 means no system call is in progress
        return systemCallStatus.getData() != null && systemCallStatus.getData().getData() != 3;
    }

    @Override
    public void updateBluetoothPermissionStatus(boolean status) {
        // No callback is passed, so these permission updates and stopRingTone report no result
        // here.
        Device.updateBluetoothPermissionStatus(status, null);
    }

    @Override
    public void updateMicrophonePermissionStatus(boolean status) {
        Device.updateMicrophonePermissionStatus(status, null);
    }

    @Override
    public void updateSystemCallPermissionStatus(boolean status) {
        Device.updateSystemCallPermissionStatus(status, null);
    }

    @Override
    public boolean hasWiredHeadset() {
        // Speaker ids match AudioDevice kinds only where they come from ModelUtil.speakerKind. For
        // example, ids [SpeakerPhone, WiredHeadset] give true at the second entry, and a null or
        // empty list gives false. Objects.equals lets a null id simply fail the match.
        boolean bHas = false;
        List<DeviceInfoModel> list = getSpeakers();
        if (list != null && !list.isEmpty()) {
            for (DeviceInfoModel model : list) {
                if (Objects.equals(model.getDeviceId(), AudioDevice.WIRED_HEADSET)) {
                    bHas = true;
                    break;
                }
            }
        }
        return bHas;
    }

    @Override
    public boolean hasBluetoothHeadset() {
        // Same scan as hasWiredHeadset, but matching AudioDevice.BLUETOOTH, which speakerKind
        // gives to both SCO and A2DP devices.
        boolean bHas = false;
        List<DeviceInfoModel> list = getSpeakers();
        if (list != null && !list.isEmpty()) {
            for (DeviceInfoModel model : list) {
                if (Objects.equals(model.getDeviceId(), AudioDevice.BLUETOOTH)) {
                    bHas = true;
                    break;
                }
            }
        }
        return bHas;
    }

    @Override
    public void stopRingTone() {
        Audio.stopRingTone(null);
    }

    @Override
    public void notifyCurrentUsedSpeakerChanged() {
        if(mDeviceHandler != null) {
            mDeviceHandler.notifyCurrentUsedSpeakerChanged();
        }
    }

}
