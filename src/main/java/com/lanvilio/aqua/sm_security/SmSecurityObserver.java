/*
 * Base class with empty handlers, so a subclass overrides only the events it needs.
 */
package com.lanvilio.aqua.sm_security;

public class SmSecurityObserver {

    public void onRegisterInfoChange(RegisterInfo registerInfo) {
    }

    public void onAuthStateChange(int state, int mutualAuthResult) {
    }
}
