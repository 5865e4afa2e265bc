package com.lanvilio.core;

/**
 * Declares the same methods as ISettingsListener, so one class can implement both with a single
 * set of methods.
 */
public interface ISettingsDispatcher {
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
