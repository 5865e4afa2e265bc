package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanvilio.call.AppStart.idle;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.partner.YLPartnerManager;
import com.lanvilio.service.meeting.step.IProjectionUIProxy;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.lanvilio.audio.VolumeChangeHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

import standin.aqua.ShadowMeeting;
import standin.aqua.ShadowShare;

/**
 * J23: the meeting background service (started by the start's startCallService) hears an invitation while no screen
 * is showing and posts a notification; once the invitation is answered on my other device, the notification says so
 * and no ring screen follows; it hands the phone's volume and Wi-Fi changes to the engine, and a partner app's call
 * state to the host's share-key window.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingBackgroundTest {

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    private static String lastNotice(NotificationManager nm) {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void anInvitationInTheBackgroundIsNotifiedUntilAnsweredElsewhere() throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        int talk = ShadowMeeting.invite("10001", "Alice");
        idle();
        assertEquals(app.getString(R.string.tk_push_meeting_invite_tip, "Weekly sync"), lastNotice(nm));

        ShadowMeeting.cancelInvite(talk, 900200);
        idle();
        assertEquals(app.getString(R.string.tk_push_talk_has_been_answered_tip, "Weekly sync"), lastNotice(nm));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The voice-call volume set on the phone reaches the engine as a share of the loudest; switching Wi-Fi off clears
     * the network and the Miracast name that the engine gives out.
     */
    @Test
    public void theVolumeAndWifiReachTheEngine() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max / 2, 0);
        app.sendBroadcast(new Intent(VolumeChangeHelper.VOLUME_CHANGE_ACTION)
                .putExtra(VolumeChangeHelper.EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_VOICE_CALL));
        idle();
        assertEquals(Math.round(100f * (max / 2) / max), (int) SystemDevice.getSystemVolume().getData());

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        ServiceManager.getMeetingService().setMiraCastDeviceName("Room 5-Miracast");
        assertEquals("Room 5-Miracast", ServiceManager.getMeetingService().getDeviceName());
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        idle();
        assertEquals("", ServiceManager.getMeetingService().getDeviceName());
        assertEquals("", ServiceManager.getMeetingService().getWifiInfo().getNetName());
    }

    /** A partner app's call state reaches the host's share-key window, with the meeting state. */
    @Test
    public void aPartnersCallStateRefreshesTheShareKeyWindow() throws Exception {
        AppStart.awaitSdk();
        List<String> refreshed = new ArrayList<>();
        MeetingUiController.getInstance().setProjectionUIProxy(new IProjectionUIProxy() {
            @Override
            public void refreshShareKeyFloatWindow(int callState, MeetingState meetingState) {
                refreshed.add(callState + " " + meetingState);
            }

            @Override
            public void initShareKeyFlowWindow() {
            }

            @Override
            public void startMeetingProjectionGuideActivity(boolean isForeground) {
            }

            @Override
            public void removeShareKeyFloatWindow() {
            }

            @Override
            public void startProjectionActivity() {
            }
        });
        try {
            YLPartnerManager.getInstance().setCallState(1);
            assertEquals(List.of("1 " + MeetingState.IDLE), refreshed);
        } finally {
            YLPartnerManager.getInstance().setCallState(4);
            MeetingUiController.getInstance().setProjectionUIProxy(null);
        }
    }

    /**
     * A laptop nearby asks to project onto the phone while no meeting runs: the projection opens the call screen, is
     * established and carries the laptop's stream (J120); upgraded, it becomes a meeting that I host, which connects and
     * is laid out, and upgrading it again is refused.
     */
    @Test
    public void aProjectionRequestOpensTheCallScreen() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        int share = ShadowShare.requestProjection("Gina's laptop");
        idle();

        assertNotNull(callScreen(app));
        assertEquals(share, MeetingUiController.getInstance().getActiveProjectionId());
        assertEquals(ProjectionState.ESTABLISHED, MeetingUiController.getInstance().getProjectionState());
        ProjectionStreamEntity stream = ServiceManager.getActiveCall().getProjection().getProjectionStreamInfo();
        assertEquals(share, stream.mVideoId);
        assertEquals(List.of(1), stream.mSourceId);

        ServiceManager.getActiveCall().getProjection().upgradeProjectionToMeeting(true, true, false, false);
        idle();
        int meeting = MeetingUiController.getInstance().getActiveMeetingId();
        assertEquals(meeting, ServiceManager.getActiveCall().getCid());
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfIsHost());
        ServiceManager.getActiveCall().getProjection().upgradeProjectionToMeeting(true, true, false, false);
        idle();
        assertEquals(ErrorUtils.getBizCodeMessage(901300), ShadowToast.getTextOfLatestToast());
        assertEquals(meeting, MeetingUiController.getInstance().getActiveMeetingId());

        // the meeting's screen lays out its members (the layout waits out its throttle on its own thread)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ActivityController<MeetingCallActivity> meetingScreen = Robolectric.buildActivity(MeetingCallActivity.class, callScreen(app)).setup();
        IdleMainLooper.until(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return MeetingLayoutController.getInstance().getCurrentLayoutManager().getCurrentLayoutMode() == MeetingLayoutModeEnum.FREE2;
        });
        meetingScreen.pause().stop().destroy();
    }

    /** The next call screen started, null when none. */
    private static Intent callScreen(Application app) {
        Intent screen = shadowOf(app).getNextStartedActivity();
        while (screen != null && !MeetingCallActivity.class.getName().equals(screen.getComponent().getClassName())) {
            screen = shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }
}
