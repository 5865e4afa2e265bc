/*
 * Contract for an upgrade handler that exposes a single no-argument setMode operation.
 */
package com.lanvilio.ytms;

public interface IUpgradeHandler {

    void setMode();
}
