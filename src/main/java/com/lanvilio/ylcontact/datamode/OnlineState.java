/*
 * Source-only int constants for presence states, running from -1 for unknown through 10 for mobile
 * online; Offline is 0 and is the default state in PresenceEntity.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OnlineState {
    int Unknow = -1;
    int Offline = 0;
    int Away = 1;
    int Dnd = 2;
    int Focus = 3;
    int FocusDnd = 4;
    int Talking = 5;
    int Meeting = 6;
    int Sharing = 7;
    int Online = 8;
    int CustomState = 9;
    //移动端在线
    int MobileOnline = 10;
}
