/*
 * Translates proxy settings, package limits and small integer codes between the network library's
 * model types and the app's entity types. The two convert overloads copy proxy fields in opposite
 * directions, passing type and mode through the code mappers below and turning the port between
 * int and String. Every mapper keeps the codes it recognises unchanged and turns any other value
 * into 0.
 */
package com.lanvilio.service.meeting.utils;

import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.network_utility.ProxyConfig;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.data.ProxyConfigEntity;
import com.lanvilio.core.entity.PartyPackageConfigEntity;

public class ModelUtils {

    private static final String TAG = "ModelUtils";

    /**
     * proxyConfig must be non-null; the int port becomes its decimal string, so 8080 gives "8080".
     */
    public static ProxyConfigEntity convert(ProxyConfig proxyConfig) {
        ProxyConfigEntity entity = new ProxyConfigEntity();
        entity.setProxyType(convertProxyType(proxyConfig.getType()));
        entity.setProxyMode(convertProxyMode(proxyConfig.getMode()));
        entity.setHost(proxyConfig.getHost());
        entity.setPort(String.valueOf(proxyConfig.getPort()));
        entity.setUsername(proxyConfig.getUsername());
        entity.setPassword(proxyConfig.getPassword());
        return entity;
    }

    public static ProxyConfig convert(ProxyConfigEntity entity) {
        ProxyConfig config = new ProxyConfig();
        config.setType(revertProxyType(entity.getProxyType()));
        config.setMode(revertProxyMode(entity.getProxyMode()));
        config.setHost(entity.getHost());
        // A null or non-numeric port such as "80a" makes parseInt throw, which is logged and
        // stored as port 0 so the rest of the copy still happens.
        try {
            config.setPort(Integer.parseInt(entity.getPort()));
        } catch (Exception e) {
            YLog.i(TAG, "proxy port format wrong：" + entity.getPort());
            config.setPort(0);
        }
        config.setUsername(entity.getUsername());
        config.setPassword(entity.getPassword());
        return config;
    }

    /**
     * A null input yields an entity holding its default values rather than null.
     */
    public static PartyPackageConfigEntity convertPartyPackageConfig(PartyPackageConfig partyPackageConfig) {
        PartyPackageConfigEntity entity = new PartyPackageConfigEntity();
        if (partyPackageConfig != null) {
            entity.setMaxConfConcurrent(partyPackageConfig.getMaxConfConcurrent());
            entity.setMaxConfPort(partyPackageConfig.getMaxConfPort());
            entity.setMaxConfTime(partyPackageConfig.getMaxConfTime());
        }
        return entity;
    }

    public static int convert2AquaStreamMode(int mode) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return 0;
    }

    /**
     * Codes 1 to 3 pass through and anything else becomes 0; case 3 falls into default, which only
     * breaks, so 3 still maps to 3.
     */
    public static int convertProxyType(int proxy) {
        int proxyType = 0;
        switch (proxy) {
            case 1:
                proxyType = 1;
                break;

            case 2:
                proxyType = 2;
                break;

            case 3:
                proxyType = 3;

            default:
                break;
        }
        return proxyType;
    }

    /**
     * Uses the same table as convertProxyType, so a round trip keeps 0 to 3 and turns any other
     * value into 0.
     */
    public static int revertProxyType(int proxyType) {
        int proxy = 0;
        switch (proxyType) {
            case 1:
                proxy = 1;
                break;

            case 2:
                proxy = 2;
                break;

            case 3:
                proxy = 3;

            default:
                break;
        }
        return proxy;
    }

    /**
     * Modes 1 and 2 pass through; 0 and every other value give 0, and revertProxyMode mirrors
     * this.
     */
    public static int convertProxyMode(int proxyMode) {
        int mode = 0;
        switch (proxyMode) {
            case 1:
                mode = 1;
                break;

            case 2:
                mode = 2;
                break;

            default:
                break;
        }
        return mode;
    }

    public static int revertProxyMode(int mode) {
        int proxyMode = 0;
        switch (mode) {
            case 1:
                proxyMode = 1;
                break;

            case 2:
                proxyMode = 2;
                break;

            default:
                break;
        }
        return proxyMode;
    }

    /**
     * Levels 4 to 7 are kept and all others collapse to 0; revertUiResolutionLevel uses the same
     * table.
     */
    public static int convertUiResolutionLevel(int level) {
        switch (level) {
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static int revertUiResolutionLevel(int level) {
        switch (level) {
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }
}
