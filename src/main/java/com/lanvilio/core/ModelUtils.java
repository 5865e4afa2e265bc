/*
 * Translates proxy, party package and room hardware settings between the aqua data classes and the
 * core entity classes. The two convert overloads map a proxy config in each direction, send type
 * and mode through the switch helpers, and turn the port between int and String. The other two
 * methods build entity objects from aqua configs field by field. All methods are static and keep
 * no state beyond the log tag.
 */
package com.lanvilio.core;

import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.common_info.RoomsHardwareConfig;
import com.lanvilio.aqua.network_utility.ProxyConfig;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.data.ProxyConfigEntity;
import com.lanvilio.core.entity.PartyPackageConfigEntity;
import com.lanvilio.core.entity.RoomsHardwareConfigEntity;

class ModelUtils {

    private static final String TAG = "ModelUtils";


    /**
     * The port becomes text here, so 8080 gives "8080". Type and mode pass through
     * convertProxyType and convertProxyMode, so unknown codes arrive in the entity as 0.
     */
    public static ProxyConfigEntity convert(ProxyConfig proxyConfig) {
        ProxyConfigEntity proxyConfigEntity = new ProxyConfigEntity();
        proxyConfigEntity.setProxyType(convertProxyType(proxyConfig.getType()));
        proxyConfigEntity.setProxyMode(convertProxyMode(proxyConfig.getMode()));
        proxyConfigEntity.setHost(proxyConfig.getHost());
        proxyConfigEntity.setPort(String.valueOf(proxyConfig.getPort()));
        proxyConfigEntity.setUsername(proxyConfig.getUsername());
        proxyConfigEntity.setPassword(proxyConfig.getPassword());
        return proxyConfigEntity;
    }

    public static ProxyConfig convert(ProxyConfigEntity entity) {
        ProxyConfig proxyConfig = new ProxyConfig();
        proxyConfig.setType(revertProxyType(entity.getProxyType()));
        proxyConfig.setMode(revertProxyMode(entity.getProxyMode()));
        proxyConfig.setHost(entity.getHost());
        // The entity keeps the port as a String. Text that Integer.parseInt rejects, such as "80a"
        // or null, is logged and stored as port 0 instead of failing the whole conversion.
        try {
            proxyConfig.setPort(Integer.parseInt(entity.getPort()));
        } catch (Exception e) {
            YLog.i(TAG, "proxy port format wrong：" + entity.getPort());
            proxyConfig.setPort(0);
        }
        proxyConfig.setUsername(entity.getUsername());
        proxyConfig.setPassword(entity.getPassword());
        return proxyConfig;
    }


    /**
     * A null input is allowed and yields a new entity whose three limits are never set by this
     * method.
     */
    public static PartyPackageConfigEntity convertPartyPackageConfig(PartyPackageConfig partyPackageConfig) {

        PartyPackageConfigEntity partyPackageConfigEntity = new PartyPackageConfigEntity();
        if (partyPackageConfig != null) {
            partyPackageConfigEntity.setMaxConfConcurrent(partyPackageConfig.getMaxConfConcurrent());
            partyPackageConfigEntity.setMaxConfPort(partyPackageConfig.getMaxConfPort());
            partyPackageConfigEntity.setMaxConfTime(partyPackageConfig.getMaxConfTime());
        }

        return partyPackageConfigEntity;
    }


    /**
     * Copies the ten port and feature fields one to one. There is no null branch here, so the
     * argument must be non-null.
     */
    public static RoomsHardwareConfigEntity convertRoomsHardwareConfig(RoomsHardwareConfig hardwareConfig) {

        RoomsHardwareConfigEntity roomsHardwareConfigEntity = new RoomsHardwareConfigEntity();
        roomsHardwareConfigEntity.setHdmiIn(hardwareConfig.getHdmiIn());
        roomsHardwareConfigEntity.setHdmiOut2(hardwareConfig.getHdmiOut2());
        roomsHardwareConfigEntity.setHdmiOut3(hardwareConfig.getHdmiOut3());
        roomsHardwareConfigEntity.setLineIn(hardwareConfig.getLineIn());
        roomsHardwareConfigEntity.setLineOut(hardwareConfig.getLineOut());
        roomsHardwareConfigEntity.setAudio(hardwareConfig.getAudio());
        roomsHardwareConfigEntity.setVch(hardwareConfig.getVch());
        roomsHardwareConfigEntity.setUsb(hardwareConfig.getUsb());
        roomsHardwareConfigEntity.setUsbC(hardwareConfig.getUsbC());
        roomsHardwareConfigEntity.setInternet(hardwareConfig.getInternet());
        return roomsHardwareConfigEntity;
    }

    /**
     * Codes 1, 2 and 3 map to themselves, and any other value, for example 5 or -1, becomes 0.
     */
    public static int convertProxyType(int aquaProxyType) {
        int type;
        switch (aquaProxyType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Mode uses a smaller range: 1 and 2 pass through, and anything else, such as 3, becomes 0.
     */
    public static int convertProxyMode(int aquaProxyMode) {
        int mode;
        switch (aquaProxyMode) {
            case 1:
                mode = 1;
                break;
            case 2:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }
        return mode;
    }

    /**
     * Mirrors convertProxyType for the entity-to-aqua direction with the same range, so a round
     * trip of type 2 returns 2.
     */
    public static int revertProxyType(int entityProxyType) {
        int type;
        switch (entityProxyType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Mirrors convertProxyMode: modes outside 1..2 reach aqua as 0.
     */
    public static int revertProxyMode(int entityProxyMode) {
        int mode;
        switch (entityProxyMode) {
            case 1:
                mode = 1;
                break;
            case 2:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }
        return mode;
    }
}
