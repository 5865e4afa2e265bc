/*
 * Converts between the SDK's audio, camera and USB device types and the app's DeviceInfoModel and
 * UsbInfoModel, copying the id and name, or the five USB fields, field by field. Audio devices and
 * USB info also convert back. Every converter returns a new non-null result and gives an empty
 * model or list for null input. Two converters build models from system audio lists instead:
 * YLAudioDevice entries get ids from their list position, and AudioDeviceInfo entries get their
 * system id or, for speakers, their AudioDevice kind, with nameless entries dropped.
 */
package org.lanvilio.deviceservice.manager;

import android.media.AudioDeviceInfo;
import android.text.TextUtils;

import com.lanvilio.aqua.audio_device.DeviceInfo;
import com.lanvilio.aqua.ytms.UsbInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;
import com.lanvilio.ylservice.device.bean.UsbInfoModel;
import com.lanvilio.ylservice.utils.AudioUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {
    private static final String TAG = "ModelUtil";

    /**
     * Null input gives an empty model rather than null. The list converters rely on this, so a
     * null element becomes an empty entry and the output size matches the input.
     */
    public static DeviceInfoModel convert(DeviceInfo device) {
        if (device == null) {
            return new DeviceInfoModel();
        }
        DeviceInfoModel model = new DeviceInfoModel();
        model.setDeviceId(device.getDeviceId());
        model.setFriendlyName(device.getFriendlyName());
        return model;
    }

    /**
     * Fully qualified because the audio DeviceInfo already holds that simple name in the imports.
     */
    public static DeviceInfoModel convert(com.lanvilio.aqua.camera_device.DeviceInfo device) {
        if (device == null) {
            return new DeviceInfoModel();
        }
        DeviceInfoModel model = new DeviceInfoModel();
        model.setDeviceId(device.getDeviceId());
        model.setFriendlyName(device.getFriendlyName());
        return model;
    }

    /**
     * Copies the client id, model, version, mac and serial; reconvert(UsbInfoModel) copies the
     * same five fields back.
     */
    public static UsbInfoModel convert(UsbInfo model) {
        if (model == null) {
            return new UsbInfoModel();
        }

        UsbInfoModel ret = new UsbInfoModel();
        ret.setUsbClientId(model.getUsbClientId());
        ret.setClientModel(model.getClientModel());
        ret.setClientVersion(model.getClientVersion());
        ret.setMac(model.getMac());
        ret.setSn(model.getSn());
        return ret;
    }

    /**
     * Null and empty lists both give a new empty ArrayList; the result is always a fresh list,
     * never the input.
     */
    public static List<DeviceInfoModel> convert(List<DeviceInfo> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            return new ArrayList<>();
        }

        List<DeviceInfoModel> list = new ArrayList<>();
        for (DeviceInfo model : deviceList) {
            list.add(convert(model));
        }
        return list;
    }

    public static List<DeviceInfoModel> convertCameraDevice(List<com.lanvilio.aqua.camera_device.DeviceInfo> cameraList) {
        if (cameraList == null || cameraList.size() == 0) {
            return new ArrayList<>();
        }

        List<DeviceInfoModel> list = new ArrayList<>();
        for (com.lanvilio.aqua.camera_device.DeviceInfo model : cameraList) {
            list.add(convert(model));
        }
        return list;
    }

    /**
     * The USB list follows the same rule, and a null element becomes an empty UsbInfoModel.
     */
    public static List<UsbInfoModel> convertUsbList(List<UsbInfo> clientList) {
        if (clientList == null || clientList.size() == 0) {
            return new ArrayList<>();
        }

        List<UsbInfoModel> list = new ArrayList<>();
        for (UsbInfo model : clientList) {
            list.add(convert(model));
        }

        return list;
    }

    /**
     * Inverse of convert(DeviceInfo): only the id and friendly name are copied, and nothing else
     * crosses over.
     */
    public static DeviceInfo reconvert(DeviceInfoModel device) {
        if (device == null) {
            return new DeviceInfo();
        }
        DeviceInfo di = new DeviceInfo();
        di.setDeviceId(device.getDeviceId());
        di.setFriendlyName(device.getFriendlyName());
        return di;
    }

    public static UsbInfo reconvert(UsbInfoModel model) {
        if (model == null) {
            return new UsbInfo();
        }
        UsbInfo info = new UsbInfo();
        info.setUsbClientId(model.getUsbClientId());
        info.setClientModel(model.getClientModel());
        info.setClientVersion(model.getClientVersion());
        info.setMac(model.getMac());
        info.setSn(model.getSn());
        return info;
    }

    public static List<DeviceInfo> reconvert(List<DeviceInfoModel> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            return new ArrayList<>();
        }

        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfoModel model : deviceList) {
            list.add(reconvert(model));
        }
        return list;
    }

    /**
     * Ids come from list position, not from the device: index i gets the string of i + 1000, so
     * the third device gets "1002", and reordering the list gives a device a different id.
     */
    public static List<DeviceInfoModel> convertYLAudioDevice(List<YLAudioDevice> infoList) {
        List<DeviceInfoModel> list = new ArrayList<>();
        if (infoList == null || infoList.isEmpty()) {
            YLog.i(TAG, "convertYLAudioDevice: infoList is null");
            return list;
        }
        for (int i = 0; i < infoList.size(); i++) {
            YLAudioDevice info = infoList.get(i);
            DeviceInfoModel model = new DeviceInfoModel();
            model.setDeviceId(String.valueOf(i + 1000));
            model.setFriendlyName(info.name);
            list.add(model);
        }
        return list;
    }

    /**
     * Converts system audio devices, skipping those without a name. A speaker's id is its kind
     * (AudioDevice), by which the app chooses and looks for speakers.
     */
    public static List<DeviceInfoModel> convertAudioDevice(AudioDeviceInfo[] audioInputDeviceList, boolean isSpeaker) {
        List<DeviceInfoModel> list = new ArrayList<>();
        if (audioInputDeviceList == null || audioInputDeviceList.length == 0) {
            YLog.i(TAG, "convertAudioDevice: audioInputDeviceList is null");
            return list;
        }
        for (int i = 0; i < audioInputDeviceList.length; i++) {
            AudioDeviceInfo info = audioInputDeviceList[i];
            DeviceInfoModel model = new DeviceInfoModel();
            // A microphone's ID comes from the system AudioDeviceInfo id, so it does not depend on
            // array position.
            model.setDeviceId(isSpeaker ? speakerKind(info) : String.valueOf(info.getId()));
            model.setFriendlyName(AudioUtils.getAudioDeviceName(info));
            // Entries with a null or empty name are logged and dropped, so the result can be
            // shorter than the input: three devices, one of them unnamed, give two models.
            if (!TextUtils.isEmpty(model.getFriendlyName())) {
                list.add(model);
            } else {
                YLog.i(TAG, "convertAudioDevice deviceName is null!  type:" + info.getType());
            }
        }
        return list;
    }

    /**
     * Maps a speaker's type to its AudioDevice kind. Wired headsets and headphones share
     * WIRED_HEADSET, and Bluetooth SCO and A2DP share BLUETOOTH, so two outputs of one kind get
     * the same id. Other types keep their numeric system id, which cannot equal a kind string, and
     * NONE is never returned.
     */
    private static String speakerKind(AudioDeviceInfo info) {
        switch (info.getType()) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return AudioDevice.WIRED_HEADSET;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return AudioDevice.BLUETOOTH;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return AudioDevice.EARPIECE;
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return AudioDevice.SPEAKER_PHONE;
            default:
                return String.valueOf(info.getId());
        }
    }
}
