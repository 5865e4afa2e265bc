package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanvilio.call.AppStart.idle;

import com.lanvilio.aqua.presence.DeviceMeetingData;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.aqua.presence.OnMeetingDevice;
import com.lanvilio.call.AppStart;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.aqua.ShadowPresence;

/**
 * Other ways into a meeting: a telecom JSON request through the SDK, taking a meeting over from my other device,
 * being moved into the meeting that a call was upgraded to, and upgrading my call into a meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntryTest {

    @Before
    public void signIn() throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        idle();
    }

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    /** J22: the host app hands a telecom JSON request to the SDK, which joins its meeting under its nickname. */
    @Test
    public void aTelecomRequestJoinsItsMeeting() throws Exception {
        String answer = LanvilioSdk.getMeetingService().joinTelecomMeeting(RuntimeEnvironment.getApplication(),
                "{\"meetingOptions\":{\"meetingId\":\"10003\",\"openMic\":true},\"userInfo\":{\"nickName\":\"Desk phone\"}}");
        idle();

        assertEquals(512, new JSONObject(answer).getInt("code"));
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertEquals("10003", meeting.getMeetingNumber());
        assertEquals("Desk phone", meeting.selfGetInfo().getDisplayName());
        assertTrue(meeting.selfGetInfo().getAudioSendOn());
    }

    /** J22: a request that is no JSON, or one that comes while I am signed out, is answered 1058 and joins nothing. */
    @Test
    public void aBadTelecomRequestJoinsNothing() throws Exception {
        assertEquals(1058, new JSONObject(LanvilioSdk.getMeetingService()
                .joinTelecomMeeting(RuntimeEnvironment.getApplication(), "not json")).getInt("code"));
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        idle();
        assertEquals(1058, new JSONObject(LanvilioSdk.getMeetingService().joinTelecomMeeting(RuntimeEnvironment.getApplication(),
                "{\"meetingOptions\":{\"meetingId\":\"10003\"},\"userInfo\":{\"nickName\":\"Desk phone\"}}")).getInt("code"));
        idle();
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());
    }

    /** J20: my phone is in meeting 10001; taking it over from there joins it here and the phone leaves it. */
    @Test
    public void aMeetingOnMyOtherDeviceIsTakenOver() throws Exception {
        ShadowPresence.reportMeetingDevices(List.of(new OnMeetingDevice().setClientId("alice-phone")
                .setMeetingData(new DeviceMeetingData().setMeetingNum("10001").setSubject("Weekly sync"))));
        IMeetingUIRouter router = ModuleManager.getService("/yltalk/router");
        assertTrue(router.hasOnMeetingDevices());

        JoinWhenChangeDeviceParam param = new JoinWhenChangeDeviceParam();
        param.setReplaceClientId("alice-phone");
        param.setMeetingNumber("10001");
        param.setDefaultOpenMic(2);
        router.joinMeetingWhenDeviceChange(RuntimeEnvironment.getApplication(), param);
        idle();

        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertEquals("10001", meeting.getMeetingNumber());
        assertFalse(meeting.selfGetInfo().getAudioSendOn());
        assertFalse(router.hasOnMeetingDevices());
    }

    /**
     * J21: the peer has upgraded our call into meeting 10002 and I am moved into it; with my call already gone, the
     * microphone follows the meeting-entry default.
     */
    @Test
    public void theUpgradedCallsMeetingIsJoined() throws Exception {
        LanvilioSdk.getMeetingService().setEnableMicOnMeetingEntry(true);
        try {
            ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).beUpdatedMeetingFromPhone(5, "10002", "123456");
            idle();

            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            assertEquals("10002", meeting.getMeetingNumber());
            assertTrue(meeting.selfGetInfo().getAudioSendOn());
        } finally {
            LanvilioSdk.getMeetingService().setEnableMicOnMeetingEntry(false);
        }
    }

    /** J21: a call that Bob answered is upgraded into a meeting that he is in too; the call ends. */
    @Test
    public void anAnsweredCallIsUpgradedIntoAMeeting() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        int callId = PhoneUIController.getInstance().getActiveCallId();

        ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router"))
                .updateMeetingFromPhone(RuntimeEnvironment.getApplication(), callId, "Call with Bob", true, false);
        idle();

        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertEquals("Call with Bob", meeting.getMeetingTitle());
        assertTrue(meeting.selfIsHost());
        assertEquals(2, meeting.getAllMembers().size());
        assertTrue(calls.events.contains("finish 900200"));
        // the ended call is in the call log, which outlives the test
        LanvilioSdk.getPhoneHistoryService().clearCallHistory(new BizCodeCallback<Void>() {
            @Override
            protected void onSuccessGetResult(Void response) {
            }
        });
        idle();
    }

    /** J21: upgrading a call that has just ended is refused, and the next join is not taken for a meeting already on. */
    @Test
    public void aRefusedUpgradeLeavesTheNextJoinFree() throws Exception {
        PhoneCalls calls = PhoneCalls.signIn();
        calls.talkTo("6002");
        int callId = PhoneUIController.getInstance().getActiveCallId();
        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);

        ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router"))
                .updateMeetingFromPhone(RuntimeEnvironment.getApplication(), callId, "Call with Bob", true, false);
        idle();
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());

        AppStart.joinMeeting("10001");
        assertEquals("10001", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        calls.end();
    }
}
