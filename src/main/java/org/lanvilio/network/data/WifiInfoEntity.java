package org.lanvilio.network.data;

/**
 * The Wi-Fi network that mirroring clients join: its name and password. Both are empty when Wi-Fi
 * is off.
 */
public class WifiInfoEntity {
    private String netName;
    private String password;

    public WifiInfoEntity() {
    }

    public WifiInfoEntity(String netName, String password) {
        this.netName = netName;
        this.password = password;
    }

    public String getNetName() {
        return netName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "WifiInfoEntity{netName=" + netName + "}";
    }
}
