// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera parameter node.
package lanvilio.logic.camera.structure;

public class XCameraParamNode {
    public XCameraParamNode[] subItems;
    public String currentValue;
}
