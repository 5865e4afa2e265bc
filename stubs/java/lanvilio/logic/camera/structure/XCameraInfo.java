// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera description.
package lanvilio.logic.camera.structure;

public class XCameraInfo {
    public String cameraId;
    public String mac;
    public String model;
    public String ip;
    public String sn;
    public String firmware;
    public String hardware;
    public String spec;
    public int type;
    public boolean uvcCamera;
    public String name;
    public int state;
}
