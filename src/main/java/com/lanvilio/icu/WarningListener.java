/*
 * Callback receiving the detector name when a performance warning fires.
 */
package com.lanvilio.icu;

public interface WarningListener {
    void warning(String type);
}
