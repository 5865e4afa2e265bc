/*
 * Notification channel id constants; CHANNEL_ID_SERVICE refers to AppNotify.CHANNEL_ID, so it
 * names the channel that AppNotify registers.
 */
package com.lanvilio.notify;

public class Channel {

    public final static String CHANNEL_ID_INCOMING = "CHANNEL_ID_INCOMING";
    public final static String CHANNEL_ID_INVITE = "CHANNEL_ID_INVITE";
    public final static String CHANNEL_ID_TALKING = "CHANNEL_ID_FORE";
    public final static String CHANNEL_ID_INCOMING_THIRD = "90001";
    public final static String CHANNEL_ID_SERVICE = AppNotify.CHANNEL_ID;
    public final static String CHANNEL_ID_CHAT = "chat";
}
