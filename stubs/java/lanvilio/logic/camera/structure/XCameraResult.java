// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera operation result.
package lanvilio.logic.camera.structure;

public class XCameraResult {
    public int code;
    public String info;
}
