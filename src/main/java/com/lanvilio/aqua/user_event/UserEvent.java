/*
 * Exposes native static calls for user events: observers are added or removed, events are
 * submitted one at a time or as a list, and two audit flags are read back, each result wrapped in
 * a Response.
 */
package com.lanvilio.aqua.user_event;

public class UserEvent {
    public static native void addObserver(com.lanvilio.aqua.user_event.UserEventObserver observer);

    public static native void removeObserver(com.lanvilio.aqua.user_event.UserEventObserver observer);

    public static native com.lanvilio.aqua.Response<Void> addEvent(com.lanvilio.aqua.user_event.UserEventInfo info);

    public static native com.lanvilio.aqua.Response<Void> addEvents(java.util.ArrayList<com.lanvilio.aqua.user_event.UserEventInfo> list);

    public static native com.lanvilio.aqua.Response<Boolean> isAuditEnabled();

    public static native com.lanvilio.aqua.Response<Boolean> isForceAndroidCaptureAuditEnabled();
}
