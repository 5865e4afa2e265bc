/*
 * Listener with a start notice and a finish notice that carries a boolean result.
 */
package com.lanvilio.service.meeting.utils;

public interface ICopyCacheFileListener {
    void copyStart();

    void copyFinish(boolean result);
}
