// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share stream.
package lanvilio.logic.share.structure;

public class XShareStreamInfo {
    public int streamId;
    public int type;
    public int width;
    public int height;
    public XShareClientInfo clientInfo;
}
