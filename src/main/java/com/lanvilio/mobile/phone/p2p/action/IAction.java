/*
 * Lifecycle contract: release() frees whatever listeners or dialogs an action holds.
 */
package com.lanvilio.mobile.phone.p2p.action;

public interface IAction {
    void release();
}
