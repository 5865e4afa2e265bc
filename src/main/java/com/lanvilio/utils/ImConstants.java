/*
 * Holds notification extra keys, the chat notify type, and fixed business and request codes.
 */
package com.lanvilio.utils;

public interface ImConstants {
    String KEY_NOTIFY_TYPE = "NotifyType";
    String KEY_NOTIFY_RECENT_SESSION_ID = "NotifyRecentSessionId";
    int NOTIFY_TYPE_CHAT = 2;

    int BIZCODE_903301 = 903301;
    int REQ_CODE_MEETING_INFO_SHARE = 4000;

    int FORWARD_REQUESTCODE = 600;
}
