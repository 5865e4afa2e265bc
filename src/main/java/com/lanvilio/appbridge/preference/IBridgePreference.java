/*
 * Defines the preference API that works the same in both roles: initialize picks server or client,
 * typed gets and puts answer through a CallBack, and listeners receive change events.
 */
package com.lanvilio.appbridge.preference;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public interface IBridgePreference {

    /**
     * mode is BridgePreference.MODE_SERVER or MODE_CLIENT; only the first call takes effect.
     */
    void initialize(int mode);

    void addPreferenceListener(IPreferenceListener listener);

    void removePreferenceListener(IPreferenceListener listener);

    void getBoolean(String key, CallBack<Boolean, BizCodeModel> callBack);

    void getBoolean(String key, boolean defaultValue, CallBack<Boolean, BizCodeModel> callBack);

    /**
     * On success callBack receives true; on failure a BizCodeModel carries the code and message.
     */
    void putBoolean(String key, boolean value, CallBack<Boolean, BizCodeModel> callBack);

    void getString(String key, CallBack<String, BizCodeModel> callBack);

    void getString(String key, String defaultValue, CallBack<String, BizCodeModel> callBack);

    void putString(String key, String value, CallBack<Boolean, BizCodeModel> callBack);

    void getInt(String key, CallBack<Integer, BizCodeModel> callBack);

    void getInt(String key, int defaultValue, CallBack<Integer, BizCodeModel> callBack);

    void putInt(String key, int value, CallBack<Boolean, BizCodeModel> callBack);

    void getLong(String key, CallBack<Long, BizCodeModel> callBack);

    void getLong(String key, long defaultValue, CallBack<Long, BizCodeModel> callBack);

    void putLong(String key, long value, CallBack<Boolean, BizCodeModel> callBack);

    /**
     * Takes no callback, so the caller cannot learn whether the key was removed.
     */
    void remove(String key);

}
