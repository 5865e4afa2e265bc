// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): device identity and microphones, kept in memory.
package lanvilio.logic.device.service;

import android.os.Build;

import lanvilio.logic.device.structure.XDeviceBaseStatus;
import lanvilio.logic.device.structure.XDeviceTypeInfo;

public class XDeviceManager {
    private static final XDeviceManager INSTANCE = new XDeviceManager();
    private final XDeviceBaseStatus baseStatus = new XDeviceBaseStatus();
    private volatile String sitename;
    private volatile XDeviceTypeInfo[] microphones = new XDeviceTypeInfo[0];

    private XDeviceManager() {
        baseStatus.model = Build.MODEL;
        baseStatus.serialNumber = Build.SERIAL;
    }

    public static XDeviceManager getInstance() {
        return INSTANCE;
    }

    public XDeviceBaseStatus getDeviceBaseStatus() {
        return baseStatus;
    }

    public String getDeviceSitename() {
        return sitename != null ? sitename : baseStatus.model;
    }

    public XDeviceTypeInfo[] getMicrophones() {
        return microphones;
    }
}
