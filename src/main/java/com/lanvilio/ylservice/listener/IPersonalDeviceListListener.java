/*
 * One abstract method, so a lambda or method reference can implement it.
 */
package com.lanvilio.ylservice.listener;

public interface IPersonalDeviceListListener {

    /**
     * 个人设备列表发生改变
     */
    void onDeviceListChanged();
}
