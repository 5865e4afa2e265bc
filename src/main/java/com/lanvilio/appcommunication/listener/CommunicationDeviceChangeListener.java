/*
 * Empty listener implementation; subclasses override onSiteNameChanged to react to site-name
 * changes.
 */
package com.lanvilio.appcommunication.listener;

public class CommunicationDeviceChangeListener implements ICommunicationDeviceChangeListener {
    @Override
    public void onSiteNameChanged(String siteName) {

    }
}
