/*
 * Declares a callback for toggling the 4K resolution setting, with SettingEvent as an empty
 * default implementation.
 */
package com.lanvilio.core;

public interface ISettingEvent {

    /**
     * 当设置中，开启或关闭4K分辨率时
     */
    void on4KEnableChange();

    class SettingEvent implements ISettingEvent {

        @Override
        public void on4KEnableChange() {
        }
    }
}
