// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera preset.
package lanvilio.logic.camera.structure;

public class XCameraPresetInfo {
    public String cameraId;
    public String name;
    public long addTime;
    public int key;
    public String path;
}
