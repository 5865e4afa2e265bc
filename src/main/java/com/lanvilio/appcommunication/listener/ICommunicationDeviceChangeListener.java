/*
 * Callback that receives the new site name value.
 */
package com.lanvilio.appcommunication.listener;

public interface ICommunicationDeviceChangeListener {
    void onSiteNameChanged(String siteName);
}
