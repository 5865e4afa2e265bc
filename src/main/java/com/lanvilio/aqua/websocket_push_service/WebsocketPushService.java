/*
 * Static native registration points for websocket push service observers; the class exposes no
 * other calls.
 */
package com.lanvilio.aqua.websocket_push_service;

public class WebsocketPushService {
    public static native void addObserver(WebsocketPushServiceObserver observer);
    public static native void removeObserver(WebsocketPushServiceObserver observer);
}
