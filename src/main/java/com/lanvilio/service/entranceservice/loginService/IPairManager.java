/*
 * Lifecycle contract for a pairing component: initialize to start, uninitialize to stop.
 */
package com.lanvilio.service.entranceservice.loginService;

public interface IPairManager {
    void initialize();

    void uninitialize();
}
