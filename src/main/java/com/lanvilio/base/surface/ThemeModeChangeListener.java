/*
 * Single-method listener interface with a no-argument onChanged notification.
 */
package com.lanvilio.base.surface;

public interface ThemeModeChangeListener {
    void onChanged();
}
