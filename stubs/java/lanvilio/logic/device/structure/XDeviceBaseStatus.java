// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): device base status.
package lanvilio.logic.device.structure;

public class XDeviceBaseStatus {
    public String serialNumber;
    public String model;
    public String mac;
    public String ip;
}
