package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvilio.call.view.AutoMuteTypeWindow;
import android.widget.Switch;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.chat.activity.ChatPermissionActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.ChatPermission;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.aqua.ShadowCall;

/**
 * J39: the host locks newcomers out, lets members rename themselves, share and annotate, forbids them to turn their
 * cameras on, opens the lobby (and closes it, keeping whom it lets in), picks the meeting's mute-on-join mode and turns
 * the watermark on while no guest is in from the meeting settings screen; attendees get no such switch. The host app
 * sets the attendees' chat permission through the SDK, and opens the chat settings where a webinar's host lets the
 * audience chat in the group.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingScreenTest {
    private ActivityController<MeetingSettingActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    private MeetingSettingActivity open(String number) throws InterruptedException {
        AppStart.joinMeeting(number);
        mScreen = Robolectric.buildActivity(MeetingSettingActivity.class).setup();
        AppStart.idle();
        return mScreen.get();
    }

    @Test
    public void theHostLocksTheMeeting() throws InterruptedException {
        // In 10003 I host.
        MeetingSettingActivity screen = open("10003");
        View lock = screen.findViewById(R.id.tk_meeting_setting_forbid_new_join);
        assertTrue(lock.isShown());
        assertFalse(ServiceManager.getActiveCall().getMeeting().getLock());

        lock.performClick();
        AppStart.idle();

        assertTrue(ServiceManager.getActiveCall().getMeeting().getLock());

        // Mute on join: the row offers its modes in a menu; choosing one shows it on the row and sets the meeting's mode.
        ViewGroup rows = muteOnJoinMenu(screen);
        assertEquals(4, rows.getChildCount());
        assertEquals("Cancel", ((TextView) rows.getChildAt(3).findViewById(R.id.button)).getText().toString());
        rows.getChildAt(0).performClick();
        AppStart.idle();
        assertEquals(((TextView) rows.getChildAt(0).findViewById(R.id.button)).getText().toString(),
                ((TextView) screen.findViewById(R.id.tk_meeting_setting_mute_on_join).findViewById(R.id.setting_value)).getText().toString());
        assertEquals(MuteModeEntity.Opened, ServiceManager.getActiveCall().getMeeting().getMuteMode());
        muteOnJoinMenu(screen).getChildAt(2).performClick();
        AppStart.idle();
        assertEquals(MuteModeEntity.AutoMuteOverSixUsers, ServiceManager.getActiveCall().getMeeting().getMuteMode());
        // Cancel leaves the mode as it is.
        muteOnJoinMenu(screen).getChildAt(3).performClick();
        AppStart.idle();
        assertEquals(MuteModeEntity.AutoMuteOverSixUsers, ServiceManager.getActiveCall().getMeeting().getMuteMode());

        // The host lets members rename themselves, then takes it back.
        Switch rename = screen.findViewById(R.id.tk_meeting_setting_allow_rename);
        assertFalse(rename.isChecked());
        rename.performClick();
        AppStart.idle();
        assertTrue(ServiceManager.getActiveCall().getMeeting().getAllowRenameSelf());
        rename.performClick();
        AppStart.idle();
        assertFalse(ServiceManager.getActiveCall().getMeeting().getAllowRenameSelf());
        assertFalse(rename.isChecked());

        // The host lets attendees share and annotate, forbids them to turn their cameras on (which they may until then),
        // and opens the lobby once its window is confirmed, letting in by themselves those whom the host and co-hosts
        // invite; the screen opened again shows them so.
        int[] switches = {R.id.tk_meeting_setting_allow_share, R.id.tk_meeting_setting_allow_annotation,
                R.id.tk_meeting_setting_allow_open_video, R.id.tk_meeting_setting_lobby};
        for (int id : switches) {
            screen.findViewById(id).performClick();
            AppStart.idle();
        }
        ((CompoundButton) screen.getWindow().getDecorView().findViewById(R.id.invitor)).setChecked(true);
        ((CompoundButton) screen.getWindow().getDecorView().findViewById(R.id.radio_only_host_invite)).setChecked(true);
        screen.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        AppStart.idle();
        assertEquals(MeetingSharePermission.ALL_GRAB, ServiceManager.getActiveCall().getMeeting().getSharePermission());
        assertTrue(ServiceManager.getActiveCall().getMeeting().getLobbySetting().getEnable());
        assertFalse(ServiceManager.getActiveCall().getMeeting().getAllowUnMuteSelfVideo());
        mScreen.pause().stop().destroy();
        mScreen = Robolectric.buildActivity(MeetingSettingActivity.class).setup();
        AppStart.idle();
        for (int id : switches) {
            assertEquals(id != R.id.tk_meeting_setting_allow_open_video, ((Switch) mScreen.get().findViewById(id)).isChecked());
        }

        // Turning the lobby off keeps its rule: opened again, its window still lets in those whom the host invites.
        mScreen.get().findViewById(R.id.tk_meeting_setting_lobby).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppStart.idle();
        assertFalse(ServiceManager.getActiveCall().getMeeting().getLobbySetting().getEnable());
        mScreen.get().findViewById(R.id.tk_meeting_setting_lobby).performClick();
        AppStart.idle();
        assertTrue(((CompoundButton) mScreen.get().getWindow().getDecorView().findViewById(R.id.radio_only_host_invite)).isChecked());
    }

    /** Taps the mute-on-join row where it shows and answers the rows of the menu it opens. */
    private static ViewGroup muteOnJoinMenu(MeetingSettingActivity screen) throws InterruptedException {
        AppStart.tapShown(screen.getWindow().getDecorView(), screen.getString(R.string.tk_meeting_mute_when_join));
        AutoMuteTypeWindow menu = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AutoMuteTypeWindow) {
                menu = (AutoMuteTypeWindow) f;
            }
        }
        return menu.getView().findViewById(R.id.listview);
    }

    /**
     * The host turns the watermark on while only signed-in members are in the meeting; once a guest (someone invited by
     * a number outside the directory) has joined, turning it on again is refused and it goes back off.
     */
    @Test
    public void theHostTurnsTheWatermarkOnUnlessAGuestIsIn() throws InterruptedException {
        MeetingSettingActivity screen = open("10003");
        CompoundButton watermark = screen.findViewById(R.id.tk_meeting_setting_water_mark);
        turnOn(watermark);
        assertTrue(ServiceManager.getActiveCall().getMeeting().getWatermarkSetting().isEnabled());
        assertTrue(watermark.isChecked());

        watermark.performClick();
        LanvilioSdk.getMeetingService().getMeetingInviteController().inviteContactByNumbers(List.of("6004"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ShadowCall.RING_SECONDS));
        turnOn(watermark);
        assertFalse(ServiceManager.getActiveCall().getMeeting().getWatermarkSetting().isEnabled());
        assertFalse(watermark.isChecked());
        // Over a visible screen the app's toast carries its own view.
        TextView refused = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(screen.getString(R.string.tk_water_mark_toast), refused.getText().toString());
    }

    /** Turns the watermark switch on, confirms, and waits for the check for guests that follows. */
    private static void turnOn(CompoundButton watermark) throws InterruptedException {
        watermark.performClick();
        AppStart.idle();
        ThreadPoolExecutor jobs = (ThreadPoolExecutor) ThreadPool.getCommonExecutor();
        long done = jobs.getCompletedTaskCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        IdleMainLooper.until(() -> jobs.getCompletedTaskCount() > done);
        AppStart.idle();
    }

    @Test
    public void anAttendeeSeesNoLockSwitch() throws InterruptedException {
        MeetingSettingActivity screen = open("10001");
        assertFalse(screen.findViewById(R.id.tk_meeting_setting_forbid_new_join).isShown());
    }

    @Test
    public void theHostAppLetsAttendeesChatOnlyWithTheHost() throws InterruptedException {
        AppStart.joinMeeting("10003");
        assertEquals(200, LanvilioSdk.getMeetingService().getMeetingChatController().setMeetingAttendeeChatPermission(ChatPermission.HOST));
        AppStart.idle();
        assertEquals(MeetingChatPermission.HOST, ServiceManager.getActiveCall().getMeeting().getAttendeeChatPermission());
    }
    @Test
    public void theWebinarHostLetsTheAudienceChatInTheGroup() throws InterruptedException {
        // In the webinar 10007 I host; the host app opens the chat settings through the SDK.
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10007");
        try {
            LanvilioSdk.getMeetingService().getMeetingChatController().showMeetingChatSettingUI(meeting.get());
            ActivityController<ChatPermissionActivity> chat = Robolectric.buildActivity(ChatPermissionActivity.class,
                    shadowOf(meeting.get()).getNextStartedActivity()).setup();
            Switch group = chat.get().findViewById(R.id.sw_allowGroup);
            AppStart.tap(chat.get().getWindow().getDecorView(), group);
            assertEquals(MeetingChatPermission.PUBLIC, ServiceManager.getActiveCall().getMeeting().getAudienceChatPermission());
            assertTrue(group.isChecked());
            // The switch answers again once the first change is through: the audience may chat with the host only.
            AppStart.tap(chat.get().getWindow().getDecorView(), group);
            assertEquals(MeetingChatPermission.HOST, ServiceManager.getActiveCall().getMeeting().getAudienceChatPermission());
            assertFalse(group.isChecked());
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }
}
