package com.lanvilio.service.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.InputPasswordActivity;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.ui.DefaultMeetingUI;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.DefaultMeetingEvent;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J11, J16, J28: joining through the SDK runs the meeting steps against the engine stand-in (meetings.properties):
 * the meeting screen opens over the joined meeting and its members, a wrong password takes the password gate,
 * and ending the meeting closes it and tells the host app why.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            idle();
        }
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        // what /yltalk/router's init does
        MeetingUiController.getInstance().setMeetingUIProxy(new DefaultMeetingUI());
        idle();
    }

    /** The meeting singletons outlive a test: leave what it joined. */
    @After
    public void leave() throws Exception {
        if (MeetingUiController.getInstance().getActiveMeetingId() != -1) {
            ServiceManager.getActiveCall().getMeeting().leave(null);
            idle();
        }
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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

    @Test
    public void aWrongPasswordTakesThePasswordGate() throws Exception {
        join("10002", "111111");

        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(InputPasswordActivity.class.getName(), gate.getComponent().getClassName());
        Robolectric.buildActivity(InputPasswordActivity.class, gate).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lanvilio.base.R.id.et_input)).setText("123456");
        dialog.findViewById(com.lanvilio.base.R.id.tv_confirm).performClick();
        idle();

        assertTrue(started().contains(MeetingCallActivity.class.getName()));
        assertEquals("10002", ServiceManager.getActiveCall().getMeeting().getMeetingNumber());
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
}
