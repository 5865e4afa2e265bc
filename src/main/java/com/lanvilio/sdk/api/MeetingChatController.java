/*
 * Forwards the SDK's chat calls to the chat screens and to the active meeting, returning 200 once
 * the request has been handed on, without waiting for any result.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.chat.activity.ChatPermissionActivity;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.base.call.ChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;

public class MeetingChatController implements IMeetingChatController {

    @Override
    public int showMeetingChatUI(Activity activity) {
        ChatActivity.startToChatter(activity, 0, 206);
        return 200;
    }

    @Override
    public int showMeetingChatSettingUI(Activity activity) {
        ChatPermissionActivity.start(activity);
        return 200;
    }

    @Override
    public int setMeetingAttendeeChatPermission(ChatPermission chatPermission) {
        // Starts as INVALID, which is what gets sent when the argument matches none of the four
        // cases; a null argument throws NullPointerException at the switch instead.
        MeetingChatPermission permission = MeetingChatPermission.INVALID;
        switch (chatPermission) {
            case ALL:
                permission = MeetingChatPermission.ALL;
                break;
            case DISABLED:
                permission = MeetingChatPermission.DISABLED;
                break;
            case PUBLIC:
                permission = MeetingChatPermission.PUBLIC;
                break;
            case HOST:
                permission = MeetingChatPermission.HOST;
                break;
        }
        // Passes a null callback, so the outcome of the permission change never reaches the
        // caller.
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setAttendeeChatPermission(permission, null);
        return 200;
    }
}
