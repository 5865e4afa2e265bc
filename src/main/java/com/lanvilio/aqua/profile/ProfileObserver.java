/*
 * Base listener for Profile.addObserver, whose onProfileChanged receives a changed key and does
 * nothing unless overridden.
 */
package com.lanvilio.aqua.profile;

public class ProfileObserver {
    public void onProfileChanged(String key){}
}
