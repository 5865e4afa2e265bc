/*
 * Static native entry points: one fetches the current contact configuration wrapped in a Response,
 * and two register or unregister an observer.
 */
package com.lanvilio.aqua.contact_config;

import com.lanvilio.aqua.Response;

public class ContactConfig {

    public native static Response<ContactConfigInfo> queryContactConfigInfo();

    public native static void addObserver(ContactConfigObserver observer);

    public native static void removeObserver(ContactConfigObserver observer);
}
