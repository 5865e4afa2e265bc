/*
 * Callback pair that reports when the contact module is created and when it is destroyed.
 */
package com.lanvilio.ylcontact.listener;

public interface IContactLifeCycleListener {

    void onCreate();

    void onDestroy();
}
