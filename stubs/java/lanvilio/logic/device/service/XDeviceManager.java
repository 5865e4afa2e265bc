// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): device identity and microphones (the built-in one, in service), kept in memory.
package lanvilio.logic.device.service;

import android.os.Build;

import lanvilio.logic.device.structure.XDeviceBaseStatus;
import lanvilio.logic.device.structure.XDeviceTypeInfo;

public class XDeviceManager {
    private static final XDeviceManager INSTANCE = new XDeviceManager();
    private final XDeviceBaseStatus baseStatus = new XDeviceBaseStatus();
    private volatile String sitename;
    /** Feature bit of a microphone that is in service. */
    private static final int MIC_IN_SERVICE = 0x20;
    private volatile XDeviceTypeInfo[] microphones;

    private XDeviceManager() {
        baseStatus.model = Build.MODEL;
        baseStatus.serialNumber = Build.SERIAL;
        // The device's own microphone, in service.
        XDeviceTypeInfo builtIn = new XDeviceTypeInfo();
        builtIn.feature = MIC_IN_SERVICE;
        microphones = new XDeviceTypeInfo[] {builtIn};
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
