// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): config item.
package lanvilio.logic.config.structure;

public class XConfigItem {
    public String key;
    public String value;
}
