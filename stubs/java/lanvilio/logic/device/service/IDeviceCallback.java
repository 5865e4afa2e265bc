// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): device service callback.
package lanvilio.logic.device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import lanvilio.logic.device.structure.XApClientInfomation;
import lanvilio.logic.device.structure.XDeviceDetailInfo;
import lanvilio.logic.device.structure.XDeviceTypeInfo;
import lanvilio.logic.device.structure.XDisplaySourceInfo;
import lanvilio.logic.device.structure.XHdmiFeatureConfig;
import lanvilio.logic.device.structure.XNetworkInterfaceInfo;
import lanvilio.logic.device.structure.XUsbDevExportLogRet;

public interface IDeviceCallback extends IInterface {
    void readyToRebootDevice(String reason) throws RemoteException;

    void onExternalStatusChange(int eStatus, int iParam) throws RemoteException;

    void readyToSwitchDisplaySource(int iSourceId) throws RemoteException;

    void readyToResetFactory(int eType, String objString) throws RemoteException;

    void onSpeakersChanged(XDeviceTypeInfo[] list) throws RemoteException;

    void onMicrophonesChanged(XDeviceTypeInfo[] list) throws RemoteException;

    void onCurrentUsedMicrophoneChanged(XDeviceTypeInfo dev) throws RemoteException;

    void onCurrentUsedSpeakerChanged(XDeviceTypeInfo pdt_type) throws RemoteException;

    void onDevicePairStateChanged(XDeviceTypeInfo dev, int isPair, int appid) throws RemoteException;

    void onNetworkInterfaceChange(XNetworkInterfaceInfo device) throws RemoteException;

    void onApClientChanged(boolean isAdd, XApClientInfomation client) throws RemoteException;

    void onApBlackListChanged() throws RemoteException;

    void onAddDeviceToBlackList(String address, boolean isAdd) throws RemoteException;

    void onHdmiParamChanged(XHdmiFeatureConfig config) throws RemoteException;

    void onHdmiDisplayConfigChanged(XHdmiFeatureConfig config, boolean isAndroidControl) throws RemoteException;

    void onBuildInAppVersionChange(int iType, String filePath) throws RemoteException;

    void onSoftShutdownChange(boolean isNolonge) throws RemoteException;

    void onHdmiDisplaySourceInfoChanged(XDisplaySourceInfo info) throws RemoteException;

    void onUsbDevExportLogResult(XUsbDevExportLogRet info) throws RemoteException;

    void onChipUpgradeStateChange(boolean isUpgrading) throws RemoteException;

    void onDeviceChange(XDeviceDetailInfo info, int action) throws RemoteException;

    void onDeviceMuteStateChange(int source) throws RemoteException;

    void onSpeakerVolumeChanged(int etype, int volume) throws RemoteException;

    void onDiagnoseResultUpdate(String item, int type, boolean success) throws RemoteException;

    void onReadCecEvent(int command, int title) throws RemoteException;

    void onDispChipFactoryParamsInfo(String edid) throws RemoteException;

    void onHotPlugStateChange(long deviceid, long vendorid, long productid, int action, String busid) throws RemoteException;

    class Default implements IDeviceCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void readyToRebootDevice(String reason) throws RemoteException {
        }

        @Override
        public void onExternalStatusChange(int eStatus, int iParam) throws RemoteException {
        }

        @Override
        public void readyToSwitchDisplaySource(int iSourceId) throws RemoteException {
        }

        @Override
        public void readyToResetFactory(int eType, String objString) throws RemoteException {
        }

        @Override
        public void onSpeakersChanged(XDeviceTypeInfo[] list) throws RemoteException {
        }

        @Override
        public void onMicrophonesChanged(XDeviceTypeInfo[] list) throws RemoteException {
        }

        @Override
        public void onCurrentUsedMicrophoneChanged(XDeviceTypeInfo dev) throws RemoteException {
        }

        @Override
        public void onCurrentUsedSpeakerChanged(XDeviceTypeInfo pdt_type) throws RemoteException {
        }

        @Override
        public void onDevicePairStateChanged(XDeviceTypeInfo dev, int isPair, int appid) throws RemoteException {
        }

        @Override
        public void onNetworkInterfaceChange(XNetworkInterfaceInfo device) throws RemoteException {
        }

        @Override
        public void onApClientChanged(boolean isAdd, XApClientInfomation client) throws RemoteException {
        }

        @Override
        public void onApBlackListChanged() throws RemoteException {
        }

        @Override
        public void onAddDeviceToBlackList(String address, boolean isAdd) throws RemoteException {
        }

        @Override
        public void onHdmiParamChanged(XHdmiFeatureConfig config) throws RemoteException {
        }

        @Override
        public void onHdmiDisplayConfigChanged(XHdmiFeatureConfig config, boolean isAndroidControl) throws RemoteException {
        }

        @Override
        public void onBuildInAppVersionChange(int iType, String filePath) throws RemoteException {
        }

        @Override
        public void onSoftShutdownChange(boolean isNolonge) throws RemoteException {
        }

        @Override
        public void onHdmiDisplaySourceInfoChanged(XDisplaySourceInfo info) throws RemoteException {
        }

        @Override
        public void onUsbDevExportLogResult(XUsbDevExportLogRet info) throws RemoteException {
        }

        @Override
        public void onChipUpgradeStateChange(boolean isUpgrading) throws RemoteException {
        }

        @Override
        public void onDeviceChange(XDeviceDetailInfo info, int action) throws RemoteException {
        }

        @Override
        public void onDeviceMuteStateChange(int source) throws RemoteException {
        }

        @Override
        public void onSpeakerVolumeChanged(int etype, int volume) throws RemoteException {
        }

        @Override
        public void onDiagnoseResultUpdate(String item, int type, boolean success) throws RemoteException {
        }

        @Override
        public void onReadCecEvent(int command, int title) throws RemoteException {
        }

        @Override
        public void onDispChipFactoryParamsInfo(String edid) throws RemoteException {
        }

        @Override
        public void onHotPlugStateChange(long deviceid, long vendorid, long productid, int action, String busid) throws RemoteException {
        }
    }
}
