// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share client.
package lanvilio.logic.share.structure;

public class XShareClientInfo {
    public String name;
}
