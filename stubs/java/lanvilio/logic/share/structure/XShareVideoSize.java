// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share video size.
package lanvilio.logic.share.structure;

public class XShareVideoSize {
    public int width;
    public int height;
}
