/*
 * Declares setting attendee chat permission and opening the meeting chat and chat settings screens
 * from an Activity.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.sdk.base.call.ChatPermission;

public interface IMeetingChatController {
    int setMeetingAttendeeChatPermission(ChatPermission permission);

    int showMeetingChatUI(Activity activity);

    int showMeetingChatSettingUI(Activity activity);
}
