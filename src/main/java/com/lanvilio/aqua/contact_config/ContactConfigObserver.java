/*
 * Base observer whose change callback does nothing; a subclass overrides it to react.
 */
package com.lanvilio.aqua.contact_config;

public class ContactConfigObserver {

    public void onContactConfigChanged() {
        // not implement.
    }
}
