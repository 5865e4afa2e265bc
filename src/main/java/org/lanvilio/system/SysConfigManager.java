/*
 * Lazily created single access point that forwards typed configuration reads and writes to
 * XConfigManager, held from construction in mConfigService. Each short overload fills the
 * sub-indexes it lacks with NO_PARAM, and each write overload lacking isMannual passes false;
 * every call ends in the longest overload, which is the only one reaching the service. Booleans
 * are stored as ints, so getBoolean and setBoolean go through getInt and setInt. Results,
 * including success flags, come back from the service unchanged.
 */
package org.lanvilio.system;

import lanvilio.logic.config.service.XConfigManager;
import lanvilio.logic.config.structure.XConfigItem;

/**
 * 系统配置相关
 */
public class SysConfigManager {

    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static SysConfigManager instance = null;

    /**
     * Passed for every sub-index a caller leaves out, so getInt(key) reaches the service as
     * getInt(key, -1, -1).
     */
    private static final int NO_PARAM = -1;

    private XConfigManager mConfigService;

    private SysConfigManager() {
        mConfigService = XConfigManager.getInstance();
    }

    public static SysConfigManager getInstance() {
        if (instance == null) {
            instance = new SysConfigManager();
        }
        return instance;
    }

    public int getInt(String key) {
        return getInt(key, NO_PARAM, NO_PARAM);
    }

    public int getInt(String key, int subIdx) {
        return getInt(key, subIdx, NO_PARAM);
    }

    public int getInt(String key, int subIdx, int subIdx1) {
        return mConfigService.getInt(key, subIdx, subIdx1);
    }

    public boolean getBoolean(String key) {
        // Any non-zero stored value reads as true, so 2 or -1 give true and only 0 gives false.
        return getInt(key) != 0;
    }

    public boolean getBoolean(String key, int subIdx, int subIdx1) {
        return getInt(key, subIdx, subIdx1) != 0;
    }

    public void setBoolean(String key, boolean value) {
        // Stored as 1 or 0 through setInt(key, int), which passes isMannual false; the success
        // flag returned by setInt is dropped here.
        setInt(key, value ? 1 : 0);
    }

    public void setBoolean(String key, boolean value, int subIdx, int subIdx1) {
        // Same 1/0 mapping; the four-argument setInt also passes isMannual false.
        setInt(key, value ? 1 : 0, subIdx, subIdx1);
    }

    public float getFloat(String key) {
        // Floats have only a key-only getter, so both sub-indexes always reach the service as
        // NO_PARAM.
        return mConfigService.getFloat(key, NO_PARAM, NO_PARAM);
    }

    public String getString(String key) {
        return getString(key, NO_PARAM, NO_PARAM);
    }

    public String getString(String key, int subIdx) {
        return getString(key, subIdx, NO_PARAM);
    }

    public String getString(String key, int subIdx, int subIdx1) {
        return mConfigService.getString(key, subIdx, subIdx1);
    }

    /**
     * 设置int值
     *
     * @param key   key
     * @param value value
     * @return true-设置成功，false-设置失败
     */
    public boolean setInt(String key, int value) {
        // Every setInt overload funnels into the five-argument form, the only one that calls the
        // service.
        return setInt(key, value, NO_PARAM, NO_PARAM, false);
    }

    public boolean setInt(String key, int value, boolean isMannual) {
        return setInt(key, value, NO_PARAM, NO_PARAM, isMannual);
    }

    public boolean setInt(String key, int value, int subIdx) {
        return setInt(key, value, subIdx, NO_PARAM, false);
    }

    public boolean setInt(String key, int value, int subIdx, boolean isMannual) {
        return setInt(key, value, subIdx, NO_PARAM, isMannual);
    }

    public boolean setInt(String key, int value, int subIdx, int subIdx1) {
        return setInt(key, value, subIdx, subIdx1, false);
    }

    public boolean setInt(String key, int value, int subIdx, int subIdx1, boolean isMannual) {
        return mConfigService.setInt(key, value, subIdx, subIdx1, isMannual);
    }

    public boolean setFloat(String key, float value) {
        return setFloat(key, value, false);
    }

    public boolean setFloat(String key, float value, boolean isMannual) {
        return mConfigService.setFloat(key, value, NO_PARAM, NO_PARAM, isMannual);
    }

    public boolean setString(String key, String value) {
        return setString(key, value, NO_PARAM, NO_PARAM, false);
    }

    public boolean setString(String key, String value, boolean isMannual) {
        return setString(key, value, NO_PARAM, NO_PARAM, isMannual);
    }

    public boolean setString(String key, String value, int subIdx) {
        return setString(key, value, subIdx, NO_PARAM, false);
    }

    public boolean setString(String key, String value, int subIdx, boolean isMannual) {
        return setString(key, value, subIdx, NO_PARAM, isMannual);
    }

    public boolean setString(String key, String value, int subIdx, int subIdx1) {
        return setString(key, value, subIdx, subIdx1, false);
    }

    public boolean setString(String key, String value, int subIdx, int subIdx1, boolean isMannual) {
        return mConfigService.setString(key, value, subIdx, subIdx1, isMannual);
    }

    public boolean cleanPassword(String key, String value) {
        return mConfigService.cleanPassword(key, value);
    }

    public XConfigItem[] findItem(String module) {
        // Asks XConfigManager.getInstance() at call time instead of going through mConfigService.
        return XConfigManager.getInstance().findItem(module);
    }

    public String getAttribute(String key, String item) {
        return mConfigService.getAttribute(key, item);
    }

    public String getLevel(String module, String key) {
        // Returns the service's getLevelPermission result for the module and key pair.
        return mConfigService.getLevelPermission(module, key);
    }
}
