package com.lanvilio.base.debug.monitor;

/**
 * Hears the StrictMode violations of the app (through ProxyStrictModeViolationListener).
 */
public interface StrictModeViolationListener {

    void onViolation(String s);
}
