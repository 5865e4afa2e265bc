/*
 * Callback base with empty bodies, so a subclass overrides only the login-state events it needs.
 */
package com.lanvilio.aqua.net_disk_account;

public class NetDiskLoginUrlStateObserver {
     public void onGetting() { }

     public void onWaitingScan(String type, LoginUri url) { }

     public void onConfirmed() { }

     public void onClosed(int reason, String des) { }
}
