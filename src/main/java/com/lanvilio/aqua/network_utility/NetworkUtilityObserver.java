/*
 * Empty-bodied callbacks for proxy and SM changes; a subclass overrides only the ones it needs.
 */
package com.lanvilio.aqua.network_utility;

public class NetworkUtilityObserver {
     public void onProxyChange() { }

     public void onSmChange() { }
}
