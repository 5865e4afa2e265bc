package com.lanvilio.core;

/**
 * Matches ISettingsDispatcher method for method; a signature change here must be made there too.
 */
public interface ISettingsListener {
    /**
     * 字符串类型设置有改变
     * @param key 设置key
     * @param value 新的值
     */
    void onStringSettingChange(String key, String value);

    /**
     * Int类型设置有改变
     * @param key 设置key
     * @param value 新的值
     */
    void onIntSettingChange(String key, int value);

    /**
     * bool类型设置有改变
     * @param key 设置key
     * @param value 新的值
     */
    void onBoolSettingChange(String key, boolean value);

    void onChatShowModeChange(int showMode);
}
