/*
 * Holds dotted key strings for internet port addressing, DNS and wifi settings as public static
 * fields.
 */
package org.lanvilio.system;

/**
 * 系统设置关键字
 */

public class SystemConfigKey {
    public static String KEY_IP_TYPE = "network.internet_port.type";
    public static String KEY_IP = "network.internet_port.ip";
    public static String KEY_MASK = "network.internet_port.mask";
    public static String KEY_GATEWAY = "network.internet_port.gateway";
    public static String KEY_PRIMARY_DNS = "network.primary_dns";
    public static String KEY_SECONDARY_DNS = "network.secondary_dns";
    /**
     * The fields are static but not final, so any code can reassign them and later reads see the
     * new string.
     */
    public static String KEY_STATIC_DNS_ENABLE =  "network.static_dns_enable";
    public static String KEY_WIFI_FUNCTION = "wifi.function.enable";
    public static String KEY_WIFI_AP = "wifiap.enable";
}
