package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanvilio.call.AppStart.idle;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowMeetingUsers;

/**
 * J35, J34: the in-meeting control API over a joined meeting (ServiceManager.getActiveCall().getMeeting()) and the
 * host app's control through the SDK's MeetingService, against the engine stand-in's meetings (meetings.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingControlTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        idle();
    }

    /** The meeting and account singletons and the stand-in outlive a test: leave, forget the numbers joined, sign out. */
    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    private IMeetingHandlerWrapper join(String number) throws Exception {
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = number;
        request.getMeetingOptions().openMic = true;
        request.getUserInfo().nickName = "Alice Chen";
        LanvilioSdk.getMeetingService().join(RuntimeEnvironment.getApplication(), request);
        idle();
        return ServiceManager.getActiveCall().getMeeting();
    }

    private <T> CallBack<T, BizCodeModel> record(String what) {
        return new CallBack<T, BizCodeModel>() {
            @Override
            public void onSuccess(T v) {
                results.add(what + " ok");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add(what + " refused");
            }
        };
    }

    private static MeetingMemberInfo member(IMeetingHandlerWrapper meeting, String name) {
        for (MeetingMemberInfo m : meeting.getAllMembers()) {
            if (m.getDisplayName().equals(name)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void theHostLocksTheMeetingAndMutesHimself() throws Exception {
        IMeetingHandlerWrapper meeting = join("10003");
        assertEquals(3, meeting.getAllMembers().size());
        assertTrue(meeting.selfIsHost());
        assertFalse(meeting.isHost(member(meeting, "Frank")));
        assertTrue(meeting.selfGetInfo().getAudioSendOn());

        meeting.setLock(true, record("lock"));
        meeting.selfMute(record("mute"));
        idle();

        assertEquals(List.of("lock ok", "mute ok"), results);
        assertTrue(meeting.getLock());
        assertFalse(meeting.selfGetInfo().getAudioSendOn());
    }

    @Test
    public void anAttendeeCannotLockTheMeeting() throws Exception {
        IMeetingHandlerWrapper meeting = join("10001");
        assertFalse(meeting.selfIsHost());

        meeting.setLock(true, record("lock"));
        idle();

        assertEquals(List.of("lock refused"), results);
        assertFalse(meeting.getLock());
    }

    @Test
    public void theHostAppMutesAndExpelsMembersThroughTheSdk() throws Exception {
        IMeetingHandlerWrapper meeting = join("10003");
        IMeetingService sdk = LanvilioSdk.getMeetingService();
        assertTrue(sdk.getIsHost());
        assertEquals(3, sdk.getMemberCount());

        sdk.setUserAudioMute(member(meeting, "Frank").getUserId());
        sdk.expelUser(member(meeting, "Grace").getUserId());
        sdk.setMeetingLock(true);
        idle();

        assertFalse(member(meeting, "Frank").getAudioSendOn());
        assertEquals(null, member(meeting, "Grace"));
        assertEquals(2, sdk.getMemberCount());
        assertTrue(sdk.getMeetingLock());

        int frank = member(meeting, "Frank").getUserId();
        sdk.changeUserName(frank, "Franky");
        // A blank name is asked for again, not sent.
        sdk.changeUserName(frank, " ");
        sdk.setUserRole(frank, MeetingMemberRole.CO_HOST);
        sdk.setUserVideoUnmute(frank);
        idle();
        MeetingMemberInfo franky = member(meeting, "Franky");
        assertEquals(MeetingMemberRole.CO_HOST, franky.getRole());
        assertTrue(franky.getVideoSendOn());

        sdk.setUserVideoMute(frank);
        idle();
        assertFalse(member(meeting, "Franky").getVideoSendOn());
    }

    /** My audio goes into an interpretation channel; a share device connects to the meeting and leaves it. */
    @Test
    public void audioSendChannelAndShareDevices() throws Exception {
        IMeetingHandlerWrapper meeting = join("10003");
        meeting.setAudioSendChannel(2, record("send channel"));
        Callback<Void> device = new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                results.add("device ok");
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("device refused");
            }
        };
        meeting.notifyShareDeviceConnectedEx(new DeviceConfigEx().setCameraId("hdmi-1").setDeviceName("HDMI 1"), device);
        meeting.notifyProjectionDeviceDisconnected("hdmi-1", device);
        idle();
        assertEquals(List.of("send channel ok", "device ok", "device ok"), results);
    }

    /** J34: the host app lets one newcomer in from the lobby and refuses another. */
    @Test
    public void theHostAppAdmitsAndRefusesNewcomersInTheLobby() throws Exception {
        IMeetingHandlerWrapper meeting = join("10003");
        IMeetingService sdk = LanvilioSdk.getMeetingService();
        ShadowMeetingUsers.knock(AppStart.talkId(), "Heidi");
        ShadowMeetingUsers.knock(AppStart.talkId(), "Ivan");
        idle();
        List<MeetingMemberInfo> waiting = sdk.getWaitingUserList();
        assertEquals(2, waiting.size());
        assertEquals("Heidi", waiting.get(0).getDisplayName());
        assertEquals("Ivan", waiting.get(1).getDisplayName());
        assertEquals(3, sdk.getMemberCount());

        sdk.admitToMeeting(waiting.get(0).getUserId());
        sdk.refuseToMeeting(waiting.get(1).getUserId());
        idle();

        assertTrue(sdk.getWaitingUserList().isEmpty());
        assertEquals(4, sdk.getMemberCount());
        assertEquals(null, member(meeting, "Ivan"));
    }
}
