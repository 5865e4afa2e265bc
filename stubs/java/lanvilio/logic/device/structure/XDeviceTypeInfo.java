// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): audio device description.
package lanvilio.logic.device.structure;

public class XDeviceTypeInfo {
    public int feature;
}
