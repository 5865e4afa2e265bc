package com.lanvilio.call;

import static org.junit.Assert.assertEquals;

import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.ChatPermission;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: the host app sets the attendees' chat permission of the meeting I host through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingScreenTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    @Test
    public void theHostAppLetsAttendeesChatOnlyWithTheHost() throws InterruptedException {
        AppStart.joinMeeting("10003");
        assertEquals(200, LanvilioSdk.getMeetingService().getMeetingChatController().setMeetingAttendeeChatPermission(ChatPermission.HOST));
        AppStart.idle();
        assertEquals(MeetingChatPermission.HOST, ServiceManager.getActiveCall().getMeeting().getAttendeeChatPermission());
    }
}
