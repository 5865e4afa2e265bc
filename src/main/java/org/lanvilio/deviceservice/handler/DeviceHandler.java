/*
 * Connects the aqua Device and Audio layers, the platform AudioManager and YLAudioManager to the
 * IDeviceChangeListener listeners held by BaseDeviceHandler. initialize registers the observers.
 * Their callbacks convert the device data and send it on through postDeviceEvent. The host
 * microphone and speaker lists are rebuilt in ThreadPool jobs, which first push the list down with
 * setMicrophones/setSpeakers and then, when YLAudioManager supplied it, the activated entry with
 * setCurrentUsed*. The synchronous getters unwrap a Response and return an empty list, an empty
 * model, "" or false when the bizCode is not a success. mAudioManager is only assigned by
 * initialize on non-controller builds, so the AudioManager-based branches depend on initialize
 * having run first.
 */
package org.lanvilio.deviceservice.handler;

import android.content.Context;
import android.media.AudioManager;
import android.os.IBinder;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.aqua.audio_device.Device;
import com.lanvilio.aqua.audio_device.DeviceInfo;
import com.lanvilio.aqua.audio_device.DeviceObserver;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.VersionHelper;
import com.lanvilio.sdk.audio.YLAudioManager;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.utils.DevType;
import com.lanvilio.utils.DeviceNetworkUtils;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.ModelUtil;

import lanvilio.logic.config.service.XConfigManager;
import lanvilio.logic.device.service.XDeviceManager;

/**
 * Each public method either forwards to the static Device API (the camera calls go to
 * camera_device.Device), reads an XDeviceManager value, or posts a background job that rebuilds a
 * device list. Listener events go out through the inherited postDeviceEvent.
 */
public class DeviceHandler extends BaseDeviceHandler<IDeviceChangeListener> implements IDeviceHandler {

    private static final String TAG = "DeviceHandler";

    /**
     * Stays null on controller builds and before initialize. initHostMicrophones/initHostSpeakers
     * read it directly on non-Lanvilio devices, while
     * getMicrophones(CallBack)/getSpeakers(CallBack) check it for null first.
     */
    private AudioManager mAudioManager;
    /**
     * 需要监听的设置项
     */
    private final String[] DEVICE_SETTING_MONITOR_CONFIG = {"setting.site_name"};
    private static final String SETTING_SITE_NAME = "setting.site_name";
    private static final String PHONE_SETTING_PRODUCT_NAME = "phone_setting.product_name";
    private static final String KEY_HOST_PRIVATE_DEVICE_MODEL = "KEY_HOST_PRIVATE_DEVICE_MODEL";

    /**
     * Created at most once per handler, because initialize checks it for null first. The same
     * instance is passed to unregisterDevicesChangeListener in unInitialize.
     */
    private DevicesChangeListenerAdapter mDevicesChangeListener;

    /**
     * Each callback logs the event and forwards it to every listener through postDeviceEvent. The
     * list callbacks convert DeviceInfo to DeviceInfoModel before posting, so listeners receive
     * the converted list captured at callback time. A null incoming list is logged as size 0; what
     * it converts to depends on ModelUtil.convert.
     */
    private DeviceObserver observer = new DeviceObserver() {
        @Override
        public void onMicrophonesChanged(ArrayList<DeviceInfo> motifyMicrophoneList) {
            List<DeviceInfoModel> microphoneList = ModelUtil.convert(motifyMicrophoneList);
            logIEvent("onMicrophonesChanged devices:" + (motifyMicrophoneList == null ? 0 : motifyMicrophoneList.size()));
            postDeviceEvent(listener -> listener.onMicrophonesChanged(microphoneList));
        }

        @Override
        public void onSpeakersChanged(ArrayList<DeviceInfo> motifySpeakerList) {
            List<DeviceInfoModel> speakerList = ModelUtil.convert(motifySpeakerList);
            logIEvent("onSpeakersChanged devices:" + (motifySpeakerList == null ? 0 : motifySpeakerList.size()));
            postDeviceEvent(listener -> listener.onSpeakersChanged(speakerList));
        }

        @Override
        public void onCurrentUsedMicrophoneChanged(String deviceId) {
            logIEvent("onCurrentUsedMicrophoneChanged deviceId:" + deviceId);
            postDeviceEvent(listener -> listener.onCurrentUsedMicrophoneChanged(deviceId));
        }

        @Override
        public void onMicrophoneSet(String deviceId, int reason) {
            logIEvent("onMicrophoneSet deviceId:" + deviceId + " ,reason:"+ reason);
            postDeviceEvent(listener -> listener.onMicrophoneSet(deviceId, reason));
        }

        @Override
        public void onCurrentUsedSpeakerChanged(String deviceId) {
            logIEvent("onCurrentUsedSpeakerChanged deviceId:" + deviceId);
            postDeviceEvent(listener -> listener.onCurrentUsedSpeakerChanged(deviceId));
        }

        @Override
        public void onSpeakerSet(String deviceId, int reason) {
            logIEvent("onSpeakerSet deviceId:" + deviceId + " ,reason:"+ reason);
            postDeviceEvent(listener -> listener.onSpeakerSet(deviceId, reason));
        }

        @Override
        public void onBluetoothDeviceConnectFailed() {
            YLog.i(TAG, "onBluetoothDeviceConnectFailed");
            postDeviceEvent(listener -> listener.onBluetoothDeviceConnectFailed());
        }
    };

    @Override
    public void initialize() {
        // The Device and Audio observers are added on every build, controller or not. The
        // YLAudioManager listener below is added only on non-controller builds.
        Device.addObserver(observer);
        Audio.addObserver(mAudioObserver);
        // Controller builds skip both the AudioManager lookup and the YLAudioManager device-change
        // listener, so mAudioManager keeps its null value there.
        if (!VersionHelper.isController()) {
            mAudioManager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
            try {
                if (mDevicesChangeListener == null) {
                    mDevicesChangeListener = new DevicesChangeListenerAdapter();
                    YLAudioManager.getInstance().registerDevicesChangeListener(mDevicesChangeListener, null);
                }
            } catch (Throwable ignored) {
            }
        }
        // 注册内部配置监听
        try {
            // Only the site-name setting is monitored, and a failure here is ignored just as the
            // audio registration failure is.
            XConfigManager.getInstance().registerConfigMonitor(DEVICE_SETTING_MONITOR_CONFIG);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void unInitialize() {
        // Mirrors the observer registration in initialize. The config monitor registered there is
        // not unregistered here.
        Device.removeObserver(observer);
        Audio.removeObserver(mAudioObserver);
        if (!VersionHelper.isController()) {
            try {
                // getInstance is checked for null before it is used, and the listener is skipped
                // if initialize never created it.
                if (YLAudioManager.getInstance() != null && mDevicesChangeListener != null) {
                    YLAudioManager.getInstance().unregisterDevicesChangeListener(mDevicesChangeListener);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Turns platform device-list changes into fresh host rebuilds. It passes a null callback, so
     * each result only reaches the Device layer through setMicrophones/setSpeakers and
     * setCurrentUsed*. The addedDevices argument is only logged; each rebuild re-queries the full
     * list.
     */
    private class DevicesChangeListenerAdapter extends YLAudioManager.DevicesChangeListener {

        // flags: 1 = input devices, 2 = output devices, 3 = both
        public void onAudioDeviceListChange(List<YLAudioDevice> addedDevices, int flags) {
            YLog.i(TAG, "onAudioDeviceListChange: addedDevices.size:" + (addedDevices == null ? 0 : addedDevices.size())
                    + " ,flags:" + flags);
            // Any flag other than 1, 2 or 3 triggers no rebuild. Flag 3 posts two independent
            // jobs, and their finishing order is not fixed.
            if (flags == 1) {
                initHostMicrophones(null);
            } else if (flags == 2) {
                initHostSpeakers(null);
            } else if (flags == 3) {
                initHostMicrophones(null);
                initHostSpeakers(null);
            }
        }
    }

    /**
     * Rebuilds the host microphone list on the common thread pool. On Lanvilio devices the list
     * comes only from YLAudioManager; if that yields nothing, an empty list is pushed. Elsewhere
     * it comes from AudioManager inputs, which needs initialize() to have run on a non-controller
     * build.
     */
    @Override
    public void initHostMicrophones(CallBack<List<DeviceInfoModel>, BizCodeModel> callBack) {
        YLog.i(TAG, "initHostMicrophones: ");
        ThreadPool.postCommonJob(new Job<List<DeviceInfoModel>>("getMicrophones") {
            @Override
            public List<DeviceInfoModel> run() {
                List<DeviceInfoModel> list = new ArrayList<>();
                List<YLAudioDevice> audioDeviceList = null;
                // Type 1 is requested for microphones and type 2 for speakers, the same numbering
                // the adapter's flags use.
                if (DevType.isLanvilio() && YLAudioManager.getInstance() != null) {
                    audioDeviceList = getYlAudioDeviceList(1);
                    // A null or empty result keeps the empty ArrayList from above, so
                    // setMicrophones is still called and clears the microphone list in the Device
                    // layer.
                    if (audioDeviceList != null && !audioDeviceList.isEmpty()) {
                        YLog.i(TAG, "getMicrophones audioDeviceList size: " + audioDeviceList.size());
                        // This loop only logs each device's name and activation state. The
                        // conversion happens after it in one call.
                        for (int i = 0; i < audioDeviceList.size(); i++) {
                            YLAudioDevice device = audioDeviceList.get(i);
                            YLog.i(TAG, "audioDevice name: " + device.name + "，isActivated: " + device.isActivated);
                        }
                        list = ModelUtil.convertYLAudioDevice(audioDeviceList);
                    }
                } else {
                    YLog.i(TAG, "getMicrophones:  current device is not lanvilio device.");
                    list = ModelUtil.convertAudioDevice(mAudioManager.getDevices(AudioManager.GET_DEVICES_INPUTS), false);
                }
                YLog.i(TAG, "getMicrophones: " + (list != null? list.size():0));
                // The list is pushed before the current device is chosen, so the Device layer
                // already holds the new list when the active id is set after it.
                setMicrophones(list);
                // Only the YLAudioManager path picks a current microphone. The AudioManager path
                // leaves the current selection unchanged.
                if (audioDeviceList != null && !audioDeviceList.isEmpty()) {
                    DeviceInfoModel curDeviceInfo = getCurUsedDeviceInfo(audioDeviceList);
                    if(curDeviceInfo != null){
                        YLog.i(TAG, "cur mic:" + curDeviceInfo.getFriendlyName() + "，cur id:" + curDeviceInfo.getDeviceId());
                        setCurrentUsedMicrophone(curDeviceInfo.getDeviceId());
                    }else {
                        YLog.i(TAG, "cur mic: null");
                    }
                }
                return list;
            }

            @Override
            public void finish(List<DeviceInfoModel> result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /**
     * Returns null in three cases: when no binder is registered under the SDK service name, when
     * the device is not Lanvilio, or when YLAudioManager has no instance. The callers treat null
     * and an empty list the same way.
     */
    private List<YLAudioDevice> getYlAudioDeviceList(int audioType) {
        List<YLAudioDevice> mYLAudioDeviceList = null;
        if (getSystemService("com.lanvilio.android.SDK_SERVICE") == null) {
            YLog.i(TAG, "getYlAudioDeviceList serviceManager is null. audioType:" + audioType);
        } else {
            YLog.i(TAG, "getYlAudioDeviceList serviceManager is not null. audioType:" + audioType);
            // Re-tests the same conditions initHostMicrophones/initHostSpeakers already checked,
            // so the method also guards itself when called on its own.
            if(DevType.isLanvilio() && YLAudioManager.getInstance() != null) {
                mYLAudioDeviceList = YLAudioManager.getInstance().getDevices(audioType);
            }
        }
        YLog.i(TAG, "getYlAudioDeviceList audioType:" + audioType + ", audioDeviceList.size:" +
                (mYLAudioDeviceList == null ? 0 : mYLAudioDeviceList.size()));
        return mYLAudioDeviceList;
    }

    /**
     * 取得当前正在使用的设备。
     *
     * @param list
     *            设备列表
     * @return 当前设备
     */
    private DeviceInfoModel getCurUsedDeviceInfo(List<YLAudioDevice> list) {
        // The method returns null for an empty list and for a list with no activated device, so
        // callers must null-check before using the id.
        if (list == null || list.size() == 0) {
            return null;
        }
        DeviceInfoModel deviceInfo = new DeviceInfoModel();
        YLog.i(TAG, "getCurUsedDeviceInfo listsize: "+list.size());
        for (int i = 0; i < list.size(); i++) {
            YLAudioDevice device = list.get(i);
            YLog.i(TAG, "getCurUsedDeviceInfo name: " + device.name + "，isActive: " + device.isActivated);
            if(device.isActivated){
                // The id is made from the device's position and not from the device itself. For
                // example, if the entry at index 2 is the first activated one, the id is "1002".
                // Only the first activated entry is used.
                deviceInfo.setDeviceId(String.valueOf(i + 1000));
                deviceInfo.setFriendlyName(device.name);
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * Reaches the hidden android.os.ServiceManager.getService(String) through reflection. Any
     * exception along the way, such as the class or method not being found, access being denied or
     * the cast failing, is logged and turned into null.
     */
    private IBinder getSystemService(String name) {
        try {
            Class<?> cServiceManager = Class.forName("android.os.ServiceManager");
            Method mGetService = cServiceManager.getMethod("getService", String.class);

            Object oServiceManager = null;        // static method not need create instance
            Object oService = mGetService.invoke(oServiceManager, name);
            // A null result from getService passes through the cast as null, and the caller reads
            // that as the service being absent.
            IBinder binder = (IBinder) oService;
            return binder;

        } catch (Exception e) {
            YLog.i(TAG, "getSystemService error:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like initHostMicrophones, but with device type 2, AudioManager outputs with true as
     * the conversion flag, setSpeakers and setCurrentUsedSpeaker.
     */
    @Override
    public void initHostSpeakers(CallBack<List<DeviceInfoModel>, BizCodeModel> callBack) {
        YLog.i(TAG, "initHostSpeakers: ");
        ThreadPool.postCommonJob(new Job<List<DeviceInfoModel>>("getSpeakers") {
            @Override
            public List<DeviceInfoModel> run() {
                List<DeviceInfoModel> list = new ArrayList<>();
                List<YLAudioDevice> audioDeviceList = null;
                // Only Lanvilio devices use YLAudioManager. On any other device mAudioManager must
                // already be set by initialize.
                if (DevType.isLanvilio() && YLAudioManager.getInstance() != null) {
                    audioDeviceList = getYlAudioDeviceList(2);
                    // An empty YLAudioManager result here does not fall back to AudioManager, so
                    // an empty speaker list is pushed.
                    if (audioDeviceList != null && !audioDeviceList.isEmpty()) {
                        YLog.i(TAG, "getSpeakers audioDeviceList size: " + audioDeviceList.size());
                        for (int i = 0; i < audioDeviceList.size(); i++) {
                            YLAudioDevice device = audioDeviceList.get(i);
                            YLog.i(TAG, "audioDevice name: " + device.name + "，isActivated: " + device.isActivated);
                        }
                        list = ModelUtil.convertYLAudioDevice(audioDeviceList);
                    }
                } else {
                    YLog.i(TAG, "getSpeakers:  current device is not lanvilio device.");
                    list = ModelUtil.convertAudioDevice(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS), true);
                }
                YLog.i(TAG, "getSpeakers: " + (list != null? list.size() : 0));
                setSpeakers(list);
                // As in the microphone path, only YLAudioManager data can change the current
                // speaker. It is set after setSpeakers has pushed the list.
                if (audioDeviceList != null && !audioDeviceList.isEmpty()) {
                    DeviceInfoModel curDeviceInfo = getCurUsedDeviceInfo(audioDeviceList);
                    if(curDeviceInfo != null){
                        YLog.i(TAG, "cur speaker:" + curDeviceInfo.getFriendlyName() + "，cur id:" + curDeviceInfo.getDeviceId());
                        setCurrentUsedSpeaker(curDeviceInfo.getDeviceId());
                    }else {
                        YLog.i(TAG, "cur speaker: null");
                    }
                }
                return list;
            }

            @Override
            public void finish(List<DeviceInfoModel> result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /**
     * Queries the Device layer directly on the calling thread. A failed bizCode gives a new empty
     * list instead of null.
     */
    @Override
    public List<DeviceInfoModel> getMicrophones() {
        Response<ArrayList<DeviceInfo>> response = Device.getMicrophones();
        logIEvent("getMicrophones", response.getBizCode(), response.getMessage());
        if (isSuccess(response.getBizCode())) {
            return ModelUtil.convert(response.getData());
        }
        return new ArrayList<>();
    }

    /**
     * Unlike initHostMicrophones, this gates on meeting-board devices. It also falls back to
     * AudioManager inputs whenever the YLAudioManager list is null or empty; a controller build,
     * which has no mAudioManager, then gets an empty list.
     */
    @Override
    public void getMicrophones(CallBack<List<DeviceInfoModel>, BizCodeModel> callBack) {
        YLog.d(TAG, "getMicrophones: ");
        ThreadPool.postCommonJob(new Job<List<DeviceInfoModel>>("getMicrophones") {
            @Override
            public List<DeviceInfoModel> run() {
                List<DeviceInfoModel> list = new ArrayList<>();
                List<YLAudioDevice> yLAudioDeviceList = null;
                // This path is gated on meeting-board devices. It calls getDevices without the SDK
                // service binder check that getYlAudioDeviceList makes.
                if (DevType.isMeetingBoardDevice() && YLAudioManager.getInstance() != null) {
                    yLAudioDeviceList = YLAudioManager.getInstance().getDevices(1);
                }
                if (yLAudioDeviceList != null && !yLAudioDeviceList.isEmpty()) {
                    list = ModelUtil.convertYLAudioDevice(yLAudioDeviceList);
                } else if (mAudioManager != null) {
                    YLog.d(TAG, "getMicrophones:  YlAudioDeviceList is null");
                    list = ModelUtil.convertAudioDevice(mAudioManager.getDevices(AudioManager.GET_DEVICES_INPUTS), false);
                }
                YLog.d(TAG, "getMicrophones: " + (list != null? list.size() : 0));
                setMicrophones(list);
                // The current microphone is only updated from YLAudioManager data, never from the
                // AudioManager fallback.
                if (yLAudioDeviceList != null && !yLAudioDeviceList.isEmpty()) {
                    DeviceInfoModel curDeviceInfo = getCurUsedDeviceInfo(yLAudioDeviceList);
                    if(curDeviceInfo != null){
                        YLog.i(TAG, "cur mic:" + curDeviceInfo.getFriendlyName());
                        setCurrentUsedMicrophone(curDeviceInfo.getDeviceId());
                    }else {
                        YLog.i(TAG, "cur mic: null");
                    }
                }
                return list;
            }

            @Override
            public void finish(List<DeviceInfoModel> result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /**
     * Same contract as getMicrophones(): a synchronous Device query, with an empty list on any
     * non-success code.
     */
    @Override
    public List<DeviceInfoModel> getSpeakers() {
        Response<ArrayList<DeviceInfo>> response = Device.getSpeakers();
        logIEvent("getSpeakers", response.getBizCode(), response.getMessage());
        if (isSuccess(response.getBizCode())) {
            return ModelUtil.convert(response.getData());
        }
        return new ArrayList<>();
    }

    /**
     * Works like getMicrophones(CallBack), but with device type 2, AudioManager outputs with true
     * as the conversion flag, setSpeakers and setCurrentUsedSpeaker.
     */
    @Override
    public void getSpeakers(CallBack<List<DeviceInfoModel>, BizCodeModel> callBack) {
        YLog.d(TAG, "getSpeakers: ");
        ThreadPool.postCommonJob(new Job<List<DeviceInfoModel>>("getSpeakers") {
            @Override
            public List<DeviceInfoModel> run() {
                List<DeviceInfoModel> list = new ArrayList<>();
                List<YLAudioDevice> yLAudioDeviceList = null;
                // A non-meeting-board device, or a null or empty YLAudioManager result, falls
                // through to AudioManager outputs when they are available.
                if (DevType.isMeetingBoardDevice() && YLAudioManager.getInstance() != null) {
                    yLAudioDeviceList = YLAudioManager.getInstance().getDevices(2);
                }
                if (yLAudioDeviceList != null && !yLAudioDeviceList.isEmpty()) {
                    list = ModelUtil.convertYLAudioDevice(yLAudioDeviceList);
                } else if (mAudioManager != null) {
                    YLog.d(TAG, "getSpeakers:  YlAudioDeviceList is null");
                    list = ModelUtil.convertAudioDevice(mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS), true);
                }
                YLog.i(TAG, "getSpeakers: " + (list != null? list.size() : 0));
                setSpeakers(list);
                if (yLAudioDeviceList != null && !yLAudioDeviceList.isEmpty()) {
                    DeviceInfoModel curDeviceInfo = getCurUsedDeviceInfo(yLAudioDeviceList);
                    if(curDeviceInfo != null){
                        YLog.i(TAG, "cur speaker:" + curDeviceInfo.getFriendlyName());
                        setCurrentUsedSpeaker(curDeviceInfo.getDeviceId());
                    }else {
                        YLog.i(TAG, "cur speaker: null");
                    }
                }
                return list;
            }

            @Override
            public void finish(List<DeviceInfoModel> result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /**
     * Uses a raw Response, so its data is cast to a raw List for the camera conversion. The data
     * is logged too, unlike in the audio getters.
     */
    @Override
    public List<DeviceInfoModel> getCameras() {
        Response response = com.lanvilio.aqua.camera_device.Device.getCameras();
        logIEvent("getCameras", response.getBizCode(), response.getMessage(), response.getData());
        if (isSuccess(response.getBizCode())) {
            return ModelUtil.convertCameraDevice((List) response.getData());
        }
        return new ArrayList<>();
    }

    /**
     * Converts the models back to DeviceInfo, logs each entry and hands the list to the Device
     * layer. The cast requires ModelUtil.reconvert to return an ArrayList, or it throws
     * ClassCastException.
     */
    @Override
    public void setMicrophones(List<DeviceInfoModel> deviceInfoModels) {
        List<DeviceInfo> list = ModelUtil.reconvert(deviceInfoModels);
        YLog.i(TAG, "setMicrophones list Size:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            DeviceInfo deviceInfos = list.get(i);
            YLog.i(TAG, "setMicrophones deviceInfo:" + deviceInfos.getDeviceId() + "，friendlyName:" + deviceInfos.getFriendlyName());
        }
        // This is where every host microphone rebuild in this class ends. Its result is not
        // checked.
        Device.setMicrophones((ArrayList<DeviceInfo>) list);
    }

    @Override
    public void setSpeakers(List<DeviceInfoModel> deviceInfoModels) {
        List<DeviceInfo> list = ModelUtil.reconvert(deviceInfoModels);
        YLog.i(TAG, "setSpeakers list Size:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            DeviceInfo deviceInfos = list.get(i);
            YLog.i(TAG, "setSpeakers deviceInfo:" + deviceInfos.getDeviceId() + "，friendlyName:" + deviceInfos.getFriendlyName());
        }
        Device.setSpeakers((ArrayList<DeviceInfo>) list);
    }

    @Override
    public String getCurrentUsedMicrophone() {
        Response<String> response = Device.getCurrentUsedMicrophone();
        YLog.i(TAG, "getCurrentUsedMicrophone getBizCode:" + response.getBizCode() + "，data:" + response.getData());
        logIEvent("getCurrentUsedMicrophone", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? response.getData() : "";
    }

    @Override
    public String getCurrentUsedSpeaker() {
        Response<String> response = Device.getCurrentUsedSpeaker();
        YLog.i(TAG, "getCurrentUsedSpeaker getBizCode:" + response.getBizCode() + "，data:" + response.getData());
        logIEvent("getCurrentUsedSpeaker", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? response.getData() : "";
    }

    @Override
    public String getCurrentUsedCamera() {
        Response<String> response = com.lanvilio.aqua.camera_device.Device.getCurrentUsedCamera();
        logIEvent("getCurrentUsedCamera", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? response.getData() : "";
    }

    @Override
    public DeviceInfoModel getSystemUsedMic() {
        Response<DeviceInfo> response = Device.getSystemUsedMic();
        logIEvent("getSystemUsedMic", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? ModelUtil.convert(response.getData()) : new DeviceInfoModel();
    }

    @Override
    public DeviceInfoModel getSystemUsedSpk() {
        Response<DeviceInfo> response = Device.getSystemUsedSpk();
        logIEvent("getSystemUsedSpk", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? ModelUtil.convert(response.getData()) : new DeviceInfoModel();
    }

    @Override
    public void setCurrentUsedMicrophone(String device) {
        YLog.i(TAG, "setCurrentUsedMicrophone deviceId: " + device);
        Device.setCurrentUsedMicrophone(device);
    }

    @Override
    public void setCurrentUsedSpeaker(String device) {
        YLog.i(TAG, "setCurrentUsedSpeaker deviceId: " + device);
        Device.setCurrentUsedSpeaker(device);
    }

    @Override
    public void setCurrentUsedCamera(String device) {
        com.lanvilio.aqua.camera_device.Device.setCurrentUsedCamera(device);
    }

    @Override
    public DeviceInfoModel getMatchedMicrophone(String deviceId) {
        Response<DeviceInfo> response = Device.getMatchedMicrophone(deviceId);
        logIEvent("getMatchedMicrophone", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? ModelUtil.convert(response.getData()) : new DeviceInfoModel();
    }

    @Override
    public DeviceInfoModel getMatchedSpeaker(String deviceId) {
        Response<DeviceInfo> response = Device.getMatchedSpeaker(deviceId);
        logIEvent("getMatchedSpeaker", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) ? ModelUtil.convert(response.getData()) : new DeviceInfoModel();
    }

    @Override
    public boolean isBuiltInAecAvailable() {
        Response<Boolean> response = Device.isBuiltInAecAvailable();
        logIEvent("isBuiltInAecAvailable", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) && response.getData();
    }

    @Override
    public boolean isBuiltInAgcAvailable() {
        Response<Boolean> response = Device.isBuiltInAgcAvailable();
        logIEvent("isBuiltInAgcAvailable", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) && response.getData();
    }

    @Override
    public boolean isBuiltInAnsAvailable() {
        Response<Boolean> response = Device.isBuiltInAnsAvailable();
        logIEvent("isBuiltInAnsAvailable", response.getBizCode(), response.getMessage());
        return isSuccess(response.getBizCode()) && response.getData();
    }

    @Override
    public void enableBuiltInAec(boolean enable) {
        Device.enableBuiltInAec(enable);
    }

    @Override
    public void enableBuiltInAgc(boolean enable) {
        Device.enableBuiltInAgc(enable);
    }

    @Override
    public void enableBuiltInAns(boolean enable) {
        Device.enableBuiltInAns(enable);
    }

    @Override
    public String getSerial() {
        return XDeviceManager.getInstance().getDeviceBaseStatus().serialNumber;
    }

    @Override
    public String getDeviceSiteName() {
        // Any Throwable, including a missing XDeviceManager, turns into null, so callers must
        // handle a null site name.
        try {
            return XDeviceManager.getInstance().getDeviceSitename();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getLocalMacAddress() {
        return DeviceNetworkUtils.getMacAddress();
    }

    /**
     * It is declared below initialize, but as an instance field it is already set when the
     * constructor finishes, so Audio.addObserver never receives null.
     */
    private final AudioObserver mAudioObserver = new AudioObserver() {

        @Override
        public void onAudioOccupied(int i) {
            YLog.i(TAG, "onAudioOccupied occupier:" + i);
            // The occupier code is reduced to a boolean: only 1 becomes true, and 0, 2 or any
            // other value becomes false.
            postDeviceEvent(listener -> listener.onAudioOccupyChange(i == 1));
        }

        @Override
        public void onAudioFocusStatus(boolean hasFocus) {
            YLog.i(TAG, "onAudioFocusStatus :" + hasFocus);
            postDeviceEvent(listener -> listener.onAudioFocusStatus(hasFocus));
        }
    };

    /**
     * Reads the current speaker synchronously and replays it through the Device observer as if the
     * Device layer had reported it, so listeners receive it through the same postDeviceEvent path.
     * A failed read sends "".
     */
    public void notifyCurrentUsedSpeakerChanged() {
        if (observer != null) {
            observer.onCurrentUsedSpeakerChanged(getCurrentUsedSpeaker());
        }
    }

}
