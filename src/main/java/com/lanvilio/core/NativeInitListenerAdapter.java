/*
 * Gives empty bodies for the two required callbacks, so subclasses override only what they need.
 */
package com.lanvilio.core;

public class NativeInitListenerAdapter implements NativeInitListener{
    @Override
    public void onInitFinish() {

    }

    @Override
    public void onNativeError(int errorCode) {

    }
}
