/*
 * Receives notifications as a bus name plus a string content.
 */
package com.lanvilio.aqua;

public interface PluginObserver {
    void onNotifyListeners(String busName, String content);
}
