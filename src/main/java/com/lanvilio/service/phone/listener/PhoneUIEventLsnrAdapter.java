/*
 * Empty IPhoneUIEventListener bodies; onResumeIncoming keeps the interface's own no-op default.
 */
package com.lanvilio.service.phone.listener;

public class PhoneUIEventLsnrAdapter implements IPhoneUIEventListener {


    @Override
    public void onPhoneWindowMinimizeChange(boolean isMinimize) {
    }

    @Override
    public void  onActiveCallChange(int activeCallId){

    }
}
