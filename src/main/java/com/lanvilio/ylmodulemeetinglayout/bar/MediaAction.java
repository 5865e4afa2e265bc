/*
 * Groups media action types; MicStatus enumerates the microphone control states, including hand
 * raising.
 */
package com.lanvilio.ylmodulemeetinglayout.bar;

public class MediaAction {
    public enum MicStatus {
        GONE,
        MUTE,//静音
        UNMUTE,//取消静音
        HAND_UP,//举手
        HAND_DOWN,//放下
        DENIED,
        UNENABLE
    }

}
