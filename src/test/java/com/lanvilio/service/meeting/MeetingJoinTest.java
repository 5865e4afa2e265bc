package com.lanvilio.service.meeting;

import static com.lanvilio.call.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.JoinMeetingServerSettingActivity;
import com.lanvilio.MeetingInviteActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.AppointPresenterActivity;
import com.lanvilio.call.CheckNetActivity;
import com.lanvilio.call.ExitMeetingActivity;
import com.lanvilio.call.InputPasswordActivity;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.MeetingNowActivity;
import com.lanvilio.call.MeetingTypeChooseActivity;
import com.lanvilio.call.TryJoinMeetingActivity;
import com.lanvilio.call.view.ApprovalActivity;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.JoinThirdParam;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.DefaultMeetingEvent;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.aqua.ShadowMeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * J11, J12, J14, J16, J17, J18, J28: joining through the SDK and the screens runs the meeting steps against the engine
 * stand-in (meetings.properties): the meeting screen opens over the joined meeting and its members (also for a guest),
 * an instant meeting opens with me as host, a wrong password takes the password gate, a dropped meeting is joined again
 * from the retry screen, an invitation is accepted from the ring screen, and the meeting's end closes it and says why;
 * the host appoints a co-host before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        idle();
    }

    /** The singletons and the stand-in outlive a test: leave, close the screens, forget the numbers joined, sign out. */
    @After
    public void leave() throws Exception {
        if (MeetingUiController.getInstance().getActiveMeetingId() != -1) {
            ServiceManager.getActiveCall().getMeeting().leave(null);
            idle();
        }
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ServiceManager.getJoinHistoryService().clearMeetingHistory(new VoidCallback());
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void join(String number, String password) throws Exception {
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = number;
        request.getMeetingOptions().password = password;
        request.getUserInfo().nickName = "Alice Chen";
        LanvilioSdk.getMeetingService().join(app, request);
        idle();
    }

    /** The screens started since the last call, by class name. */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static List<String> names(IMeetingHandlerWrapper meeting) {
        List<String> names = new ArrayList<>();
        for (MeetingMemberInfo m : meeting.getAllMembers()) {
            names.add(m.getDisplayName());
        }
        return names;
    }

    @Test
    public void joiningOpensTheMeetingScreenWithItsMembers() throws Exception {
        join("10001", "");

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertEquals("10001", meeting.getMeetingNumber());
        assertEquals(List.of("Alice Chen", "Alice", "Bob"), names(meeting));
    }

    /** J12: after a sign-out the join screen lets a guest in by name; the SDK's guest join keeps the host's dispatchers. */
    @Test
    public void aGuestJoinsWithoutSigningIn() throws Exception {
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        idle();
        JoinMeetingActivity screen = open(JoinMeetingActivity.class, null);
        ((TextView) screen.findViewById(R.id.et_name)).setText("");
        ((JoinMeetingDropEditText) screen.findViewById(R.id.et_meeting_id)).getEditText().setText("10001");
        assertFalse(screen.findViewById(R.id.btn_join).isEnabled());
        ((TextView) screen.findViewById(R.id.et_name)).setText("Gina (guest)");
        screen.findViewById(R.id.btn_join).performClick();
        idle();
        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals(List.of("Gina (guest)", "Alice", "Bob"), names(ServiceManager.getActiveCall().getMeeting()));
        ServiceManager.getActiveCall().getMeeting().leave(null);
        idle();

        LanvilioSdk.getMeetingService().setMeetingDispatchers(new ArrayList<>(List.of("https://a.example.test", "https://b.example.test")));
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = "10003";
        request.getUserInfo().nickName = "Hank (guest)";
        LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(app, request);
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals(List.of("Hank (guest)", "Frank", "Grace"), names(ServiceManager.getActiveCall().getMeeting()));
        assertEquals("https://a.example.test", ServiceManager.getMeetingService().getMeetingDispatcher());
    }

    /**
     * J12: on a build with the guest server form, a guest sets the server on the server setting screen (a port that
     * is no number is refused there) and joins through it as the meeting dispatcher.
     */
    @Test
    public void aGuestJoinsThroughATypedServer() throws Exception {
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).logout();
        idle();
        BuildConfigInfo.getInstance().setUc(true);
        try {
            ActivityController<JoinMeetingActivity> join = Robolectric.buildActivity(JoinMeetingActivity.class).setup();
            screens.add(join);
            JoinMeetingActivity screen = join.get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.et_server_addr).getVisibility());
            screen.getTitleBarView(JoinMeetingActivity.LOC_RIGHT).performClick();
            Intent setting = shadowOf(app).getNextStartedActivity();
            assertEquals(JoinMeetingServerSettingActivity.class.getName(), setting.getComponent().getClassName());
            JoinMeetingServerSettingActivity server = open(JoinMeetingServerSettingActivity.class, setting);
            ((EditText) server.findViewById(R.id.server_address_value)).setText("meet.example.test:8443");
            ((EditText) server.findViewById(R.id.proxy_address_value)).setText("proxy.example.test");
            ((EditText) server.findViewById(R.id.proxy_port_value)).setText("31a8");
            server.getTitleBarView(JoinMeetingServerSettingActivity.LOC_RIGHT).performClick();
            idle();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
            assertEquals(app.getString(R.string.login_port_error), toast.getText().toString());
            assertFalse(server.isFinishing());
            ((EditText) server.findViewById(R.id.proxy_port_value)).setText("3128");
            server.getTitleBarView(JoinMeetingServerSettingActivity.LOC_RIGHT).performClick();
            assertTrue(server.isFinishing());
            shadowOf(screen).receiveResult(setting, Activity.RESULT_OK, shadowOf(server).getResultIntent());

            assertEquals("8443", ((TextView) screen.findViewById(R.id.et_server_port)).getText().toString());
            assertEquals(3128, SettingsManager.getInstance().getLoginProxyPort());
            ((TextView) screen.findViewById(R.id.et_name)).setText("Gina (guest)");
            ((JoinMeetingDropEditText) screen.findViewById(R.id.et_meeting_id)).getEditText().setText("10001");
            screen.findViewById(R.id.btn_join).performClick();
            idle();
            assertEquals("https://meet.example.test:8443", ServiceManager.getMeetingService().getMeetingDispatcher());
            assertTrue(started().contains(MeetingCallActivity.class.getName()));
        } finally {
            BuildConfigInfo.getInstance().setUc(false);
        }
    }

    @Test
    public void anInstantMeetingOpensWithMeAsItsHost() throws Exception {
        MeetingNowActivity screen = open(MeetingNowActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_meeting_subject)).setText("Sprint planning");
        screen.findViewById(R.id.tv_meetingNow).performClick();
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertEquals("Sprint planning", meeting.getMeetingTitle());
        assertTrue(meeting.selfIsHost());
    }

    @Test
    public void aWrongPasswordTakesThePasswordGate() throws Exception {
        join("10002", "111111");

        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(InputPasswordActivity.class.getName(), gate.getComponent().getClassName());
        open(InputPasswordActivity.class, gate);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lanvilio.base.R.id.et_input)).setText("123456");
        dialog.findViewById(com.lanvilio.base.R.id.tv_confirm).performClick();
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals("10002", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }

    /** A short number at a server is joined with its dots as stars and the server as typed. */
    @Test
    public void aShortNumberAtAServerKeepsTheServer() throws Exception {
        join("1.2@10.1.2.3", "");

        assertEquals("1*2@10.1.2.3", MeetingUiController.getInstance().getCallIntent().getNumber());
    }

    /**
     * J16: on a cellular network with the reminder on, the network gate asks first: declining joins nothing, going on
     * joins (here an H.323 meeting that the host app joins through the route).
     */
    @Test
    public void onACellularNetworkTheJoinAsksFirst() throws Exception {
        network(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        SettingConfig.setTrafficReminder(true);
        try {
            join("10001", "");
            open(CheckNetActivity.class, gate());
            ShadowDialog.getLatestDialog().findViewById(com.lanvilio.base.R.id.tv_cancel).performClick();
            idle();
            assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());

            JoinThirdParam param = new JoinThirdParam();
            param.setMeetingInviteType(MeetingInviteType.H323);
            param.setDefaultOpenCamera(2);
            ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).joinThirdMeeting(app, "h323:room30002@h323.example.test", param);
            idle();
            open(CheckNetActivity.class, gate());
            ShadowDialog.getLatestDialog().findViewById(com.lanvilio.base.R.id.tv_confirm).performClick();
            idle();
            assertTrue(started().contains(MeetingCallActivity.class.getName()));
            assertEquals("h323:room30002@h323.example.test", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
            List<MeetingRecordEntity> third = new ArrayList<>();
            ServiceManager.getJoinHistoryService().getThirdHistory(new BizCodeCallback<List<MeetingRecordEntity>>() {
                @Override
                protected void onSuccessGetResult(List<MeetingRecordEntity> records) {
                    third.addAll(records);
                }
            });
            idle();
            assertEquals(MeetingInviteType.H323, third.get(0).getInviteType());
        } finally {
            SettingConfig.setTrafficReminder(false);
            ServiceManager.getJoinHistoryService().clearThirdHistory(new VoidCallback());
        }
    }

    /**
     * J16: a meeting with registered attendees asks for my e-mail first: a mistyped address is refused on the spot,
     * an unregistered one keeps the screen open for another try, and a registered one typed next lets me in.
     */
    @Test
    public void aRegisteredAddressLetsMeIn() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        join("10005", "");
        Intent approval = shadowOf(app).getNextStartedActivity();
        while (!ApprovalActivity.class.getName().equals(approval.getComponent().getClassName())) {
            approval = shadowOf(app).getNextStartedActivity();
        }
        ApprovalActivity screen = open(ApprovalActivity.class, approval);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("gina.example.test");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(app.getString(R.string.tk_webinar_email_format_is_incorrect), toast.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_input)).setText("zed@example.test");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(app.getString(R.string.tk_webinar_enabled_email_registered), toast.getText().toString());
        assertFalse(screen.isFinishing());

        ((EditText) dialog.findViewById(R.id.et_input)).setText("hank@example.test");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals("10005", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        assertEquals(MeetingState.IN_MEETING, MeetingUiController.getInstance().getMeetingState());
    }

    /** J16: an e-mail typed before I leave the approval screen can be confirmed when I come back to it. */
    @Test
    public void aTypedAddressCanBeConfirmedAfterComingBack() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        join("10005", "");
        Intent approval = shadowOf(app).getNextStartedActivity();
        while (!ApprovalActivity.class.getName().equals(approval.getComponent().getClassName())) {
            approval = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<ApprovalActivity> screen = Robolectric.buildActivity(ApprovalActivity.class, approval).setup();
        screens.add(screen);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("hank@example.test");
        screen.pause().resume();
        AppStart.tap(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_confirm));
        assertTrue(screen.get().isFinishing());
    }

    /**
     * J16: a meeting whose registered attendees give their mobile number checks it by an SMS code: a wrong code is
     * refused and keeps the screen open, the code texted to the number lets me in.
     */
    @Test
    public void aRegisteredPhoneWithItsSmsCodeLetsMeIn() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        join("10022", "");
        Intent approval = shadowOf(app).getNextStartedActivity();
        while (!ApprovalActivity.class.getName().equals(approval.getComponent().getClassName())) {
            approval = shadowOf(app).getNextStartedActivity();
        }
        ApprovalActivity screen = open(ApprovalActivity.class, approval);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        // The area code is China's until the host app's country list picks another.
        assertEquals("+86", ((TextView) dialog.findViewById(R.id.tv_area_code)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("13900000010");
        AppStart.tap(window, dialog.findViewById(R.id.tv_send_code));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(app.getString(R.string.send_success), toast.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_input_code)).setText("111111");
        AppStart.tap(window, dialog.findViewById(R.id.tv_confirm));
        toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(app.getString(R.string.err_901014), toast.getText().toString());
        assertFalse(screen.isFinishing());

        ((EditText) dialog.findViewById(R.id.et_input_code)).setText("482615");
        AppStart.tap(window, dialog.findViewById(R.id.tv_confirm));
        assertTrue(screen.isFinishing());
        assertEquals("10022", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        assertEquals(MeetingState.IN_MEETING, MeetingUiController.getInstance().getMeetingState());
    }

    /** J16: while a meeting waits for its host, "be host" with a wrong key is refused; its host key makes me host. */
    @Test
    public void theHostKeyStartsAMeetingThatWaitsForItsHost() throws Exception {
        JoinMeetingActivity join = open(JoinMeetingActivity.class, null);
        ((JoinMeetingDropEditText) join.findViewById(R.id.et_meeting_id)).getEditText().setText("10021");
        AppStart.tap(join.getWindow().getDecorView(), join.findViewById(R.id.btn_join));
        Intent call = shadowOf(app).getNextStartedActivity();
        while (!MeetingCallActivity.class.getName().equals(call.getComponent().getClassName())) {
            call = shadowOf(app).getNextStartedActivity();
        }
        MeetingCallActivity screen = open(MeetingCallActivity.class, call);
        idle();
        View beHost = screen.findViewById(R.id.ll_wait_host_be_host);
        assertTrue(beHost.isShown());

        giveHostKey(screen, beHost, "111111");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(app.getString(R.string.tk_meeting_be_host_key_err), toast.getText().toString());
        assertEquals(PreMeetingState.WAITING_HOST, MeetingUiController.getInstance().getPreMeetingState());

        giveHostKey(screen, beHost, "135790");
        assertEquals(MeetingState.IN_MEETING, MeetingUiController.getInstance().getMeetingState());
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfIsHost());
    }

    /** Taps "be host" on the waiting screen, types the key into the dialog it opens and taps its confirm. */
    private static void giveHostKey(Activity screen, View beHost, String key) throws InterruptedException {
        AppStart.tap(screen.getWindow().getDecorView(), beHost);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lanvilio.base.R.id.et_input)).setText(key);
        AppStart.tap(dialog.getWindow().getDecorView(), dialog.findViewById(com.lanvilio.base.R.id.tv_confirm));
    }

    /**
     * J16: a meeting whose host is away shows the meeting screen waiting for the host; a second join meanwhile is refused
     * and leaves the waiting meeting's settings (mic on) as they were; it starts when the host joins.
     */
    @Test
    public void aMeetingWaitsForItsHost() throws Exception {
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = "10006";
        request.getMeetingOptions().openMic = true;
        LanvilioSdk.getMeetingService().join(app, request);
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        while (!MeetingCallActivity.class.getName().equals(call.getComponent().getClassName())) {
            call = shadowOf(app).getNextStartedActivity();
        }
        MeetingCallActivity screen = open(MeetingCallActivity.class, call);
        idle();
        assertEquals(PreMeetingState.WAITING_HOST, MeetingUiController.getInstance().getPreMeetingState());
        TextView waiting = screen.findViewById(R.id.tv_wait_host_subtitle);
        assertTrue(waiting.isShown());
        assertEquals("Project kickoff", waiting.getText().toString());
        assertEquals(0, LanvilioSdk.getMeetingService().join(app, new MeetingRequest()));
        join("10001", "");

        ShadowMeeting.hostJoins(MeetingUiController.getInstance().getActiveMeetingId());
        idle();
        assertEquals(MeetingState.IN_MEETING, MeetingUiController.getInstance().getMeetingState());
        assertFalse(waiting.isShown());
        assertEquals("10006", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getAudioSendOn());
    }

    /**
     * J16: on a build that asks for the kind of meeting, an account that may start video meetings only goes straight
     * to the meeting-now screen.
     */
    @Test
    public void theKindOfMeetingFollowsTheAccountsPermissions() throws Exception {
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        BuildConfigInfo.getInstance().setUc(true);
        try {
            account.logout();
            account.loginByCommon("bob", "bob-pass", null);
            idle();
            ((IMeetingUIRouter) ModuleManager.getService("/yltalk/router")).createMeeting(app, new MeetingParam());
            open(MeetingTypeChooseActivity.class, shadowOf(app).getNextStartedActivity());
            assertTrue(started().contains(MeetingNowActivity.class.getName()));
        } finally {
            BuildConfigInfo.getInstance().setUc(false);
        }
    }

    /**
     * J16: an account that may start audio and video meetings picks the kind: cancelling the choice starts nothing,
     * choosing audio starts an audio meeting from the meeting-now screen.
     */
    @Test
    public void anAccountAllowedBothKindsChoosesOne() throws Exception {
        BuildConfigInfo.getInstance().setUc(true);
        try {
            IMeetingUIRouter router = ModuleManager.getService("/yltalk/router");
            router.createMeeting(app, new MeetingParam());
            MeetingTypeChooseActivity chooser = open(MeetingTypeChooseActivity.class, shadowOf(app).getNextStartedActivity());
            ViewGroup kinds = chooser.findViewById(com.lanvilio.base.R.id.listview);
            // the header, video, audio, cancel
            assertEquals(4, kinds.getChildCount());
            assertTrue(kinds.getChildAt(3).getWidth() > 0);
            kinds.getChildAt(3).performClick();
            idle();
            assertTrue(chooser.isFinishing());
            assertTrue(started().isEmpty());

            router.createMeeting(app, new MeetingParam());
            chooser = open(MeetingTypeChooseActivity.class, shadowOf(app).getNextStartedActivity());
            ((ViewGroup) chooser.findViewById(com.lanvilio.base.R.id.listview)).getChildAt(2).performClick();
            idle();
            Intent now = shadowOf(app).getNextStartedActivity();
            assertEquals(MeetingNowActivity.class.getName(), now.getComponent().getClassName());
            MeetingNowActivity screen = open(MeetingNowActivity.class, now);
            screen.findViewById(R.id.tv_meetingNow).performClick();
            idle();
            assertTrue(started().contains(MeetingCallActivity.class.getName()));
            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            assertTrue(meeting.isAudioOnly());
            assertEquals(MeetingTypes.AUDIO, meeting.getMeetingType());
        } finally {
            BuildConfigInfo.getInstance().setUc(false);
        }
    }

    /** The phone's network: its transport and what it offers. */
    private void network(int transport, int capability) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(capability);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The network gate that the join started. */
    private Intent gate() {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(CheckNetActivity.class.getName())) {
                return i;
            }
        }
        throw new AssertionError("no network gate");
    }

    @Test
    public void endingTheMeetingClosesItAndSaysWhy() throws Exception {
        List<BizCodeModel> finished = new ArrayList<>();
        LanvilioSdk.getMeetingService().addMeetingEvent(new DefaultMeetingEvent() {
            @Override
            public void onMeetingFinished(BizCodeModel reason) {
                finished.add(reason);
            }
        });
        join("10003", "");
        int meetingId = MeetingUiController.getInstance().getActiveMeetingId();
        assertTrue(meetingId > 0);

        assertEquals(900200, LanvilioSdk.getMeetingService().end());
        idle();

        assertEquals(1, finished.size());
        assertEquals("the meeting has ended", finished.get(0).getMsg());
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());
    }

    @Test
    public void whenTheHostEndsTheMeetingTheAttendeeIsToldWhy() throws Exception {
        JoinMeetingActivity joinScreen = open(JoinMeetingActivity.class, null);
        ((JoinMeetingDropEditText) joinScreen.findViewById(R.id.et_meeting_id)).getEditText().setText("10001");
        joinScreen.findViewById(R.id.btn_join).performClick();
        idle();
        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals(-1, LanvilioSdk.getMeetingService().end());

        ShadowMeeting.endByHost(MeetingUiController.getInstance().getActiveMeetingId());
        idle();

        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitMeetingActivity.class.getName(), exit.getComponent().getClassName());
        open(ExitMeetingActivity.class, exit);
        // the count-down dialog says the meeting has ended; confirming it closes the meeting
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.tk_meeting_finish_dialog_title), title.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());
    }

    @Test
    public void afterTheConnectionDropsTheMeetingIsJoinedAgain() throws Exception {
        join("10001", "");
        started();

        ShadowMeeting.dropConnection(MeetingUiController.getInstance().getActiveMeetingId());
        idle();
        Intent retry = shadowOf(app).getNextStartedActivity();
        assertEquals(TryJoinMeetingActivity.class.getName(), retry.getComponent().getClassName());
        open(TryJoinMeetingActivity.class, retry);
        ShadowDialog.getLatestDialog().findViewById(com.lanvilio.base.R.id.tv_confirm).performClick();
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals("10001", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }

    @Test
    public void anInvitationIsAcceptedFromTheRingScreen() throws Exception {
        open(JoinMeetingActivity.class, null);
        ShadowMeeting.invite("10001", "Alice");
        idle();

        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingInviteActivity.class.getName(), ring.getComponent().getClassName());
        MeetingInviteActivity screen = open(MeetingInviteActivity.class, ring);
        idle();
        assertEquals("Weekly sync", ((TextView) screen.findViewById(R.id.meeting_title)).getText().toString());
        screen.findViewById(R.id.confirm).performClick();
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals("10001", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
    }

    /** J18: the host app refuses an invitation that a push brought (its credential): the invitation is gone. */
    @Test
    public void theHostAppRefusesAnInvitation() throws Exception {
        int talk = ShadowMeeting.invite("10002", "Carol");
        idle();
        assertEquals(1, ServiceManager.getMeetingService().getMeetingState(talk).getMeetingState());
        MeetingInviteModel invite = new MeetingInviteModel();
        invite.setMeetingNumber("10002");
        invite.setCredential("credential-10002");
        invite.setInviteTransId("t-9");
        LanvilioSdk.getMeetingService().rejectMeetingInvite(invite);
        idle();

        assertEquals(0, ServiceManager.getMeetingService().getMeetingState(talk).getMeetingState());
    }

    /** J28: the only host leaving from the hang-up panel first makes the member he picks co-host. */
    @Test
    public void theHostAppointsACoHostBeforeLeaving() throws Exception {
        ActivityController<MeetingCallActivity> meetingScreen = AppStart.openMeetingScreen("10003");
        screens.add(meetingScreen);
        List<String> roles = new ArrayList<>();
        MeetingLsnAdapter roleChanges = new MeetingLsnAdapter() {
            @Override
            public void onInteractiveUserUpdated(int id, List<MeetingMemberInfo> members, List<MeetingMemberInfo> changed) {
                for (MeetingMemberInfo m : changed) {
                    roles.add(m.getDisplayName() + " " + m.getRole());
                }
            }
        };
        ServiceManager.getMeetingService().addMeetingListener(roleChanges);
        meetingScreen.get().findViewById(R.id.top_hangup).performClick();
        idle();
        meetingScreen.get().findViewById(R.id.pop_leave).performClick();
        idle();

        Intent appoint = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointPresenterActivity.class.getName(), appoint.getComponent().getClassName());
        // Frank, the first of the others, is shown picked; a touch on Grace moves the check to her.
        AppointPresenterActivity picker = open(AppointPresenterActivity.class, appoint);
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        assertTrue(checked(rows, 0) && !checked(rows, 1));
        AppStart.tap(picker.getWindow().getDecorView(), rows.getChildAt(1));
        assertTrue(!checked(rows, 0) && checked(rows, 1));
        AppStart.tap(picker.getWindow().getDecorView(), picker.findViewById(R.id.tv_appoint_and_leave));
        ServiceManager.getMeetingService().removeMeetingListener(roleChanges);

        assertEquals(List.of("Grace CO_HOST"), roles);
        assertEquals(-1, MeetingUiController.getInstance().getActiveMeetingId());
    }

    private static boolean checked(RecyclerView rows, int row) {
        View check = rows.getChildAt(row).findViewById(R.id.check_tag);
        return check.isShown() && check.getWidth() > 0;
    }
}
