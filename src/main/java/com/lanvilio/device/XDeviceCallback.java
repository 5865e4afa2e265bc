/*
 * Gives an empty implementation of the device service callback: every notification method, from
 * reboot and factory-reset notices to speaker, microphone, HDMI, network, access-point and USB
 * events, does nothing. A subclass can override only the events it must handle and inherit silence
 * for the rest. No state is kept, so calls may arrive in any order.
 */
package com.lanvilio.device;

import android.os.IBinder;
import android.os.RemoteException;

import lanvilio.logic.device.service.IDeviceCallback;
import lanvilio.logic.device.structure.XApClientInfomation;
import lanvilio.logic.device.structure.XDeviceDetailInfo;
import lanvilio.logic.device.structure.XDeviceTypeInfo;
import lanvilio.logic.device.structure.XDisplaySourceInfo;
import lanvilio.logic.device.structure.XHdmiFeatureConfig;
import lanvilio.logic.device.structure.XNetworkInterfaceInfo;
import lanvilio.logic.device.structure.XUsbDevExportLogRet;

public class XDeviceCallback extends IDeviceCallback.Default {

    /**
     * Each body here is empty and returns at once; none throws the RemoteException the interface
     * declares, so callers see no failure from this class.
     */
    @Override
    public void readyToRebootDevice(String reason) throws RemoteException {

    }

    @Override
    public void onExternalStatusChange(int eStatus, int iParam) throws RemoteException {

    }

    @Override
    public void readyToSwitchDisplaySource(int iSourceId) throws RemoteException {

    }

    /**
     * The type code and string pass through unread; no reset step runs here.
     */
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

    /**
     * Both added and removed clients arrive through this one method, told apart by the flag; both
     * are ignored here.
     */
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

    /**
     * Device identifiers come as long values; none is kept, so a plug and unplug pair leaves
     * nothing behind.
     */
    @Override
    public void onHotPlugStateChange(long deviceid, long vendorid, long productid, int action, String busid) throws RemoteException {

    }

    /**
     * Returns null, as the generated Default class does, so this object carries no Binder of its
     * own; a remote service needs a Binder-backed stub to call back into it.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
