package com.lanvilio.call.meetingcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.entity.meeting.UnjoinedMemberInfo;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.aqua.ShadowCall;
import standin.aqua.ShadowMeetingUsers;

/**
 * J38: inviting other terminals; the typed list is split at ";" (empty pieces dropped), the chosen
 * protocol goes with it, and the confirm button waits for input. The host app invites by number through the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteOtherTerminalsTest {

    @Test
    public void typedTerminalsReturnWithTheChosenProtocol() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteOtherActivity.class)
                .putExtra("extra_arg2", true);
        InviteOtherActivity activity = Robolectric.buildActivity(InviteOtherActivity.class, intent).setup().get();

        TextView sure = activity.findViewById(R.id.tv_sure);
        assertFalse(sure.isEnabled());
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(" 8001 ;; ;sip:room@example.org; ");
        assertTrue(sure.isEnabled());

        // H.323, SIP and other number are offered; SIP is picked instead of the default H.323.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        sure.performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        InviteInfoModel model = shadow.getResultIntent().getParcelableExtra("extra_arg1");
        assertEquals(Arrays.asList("8001", "sip:room@example.org"), model.getContacts());
        assertEquals(MeetingInviteType.SIP, model.getInviteType());
    }

    /** A build that is no YMS build invites other terminals from the meeting through the third-party client screen. */
    @Test
    public void theThirdPartyClientScreenOpensInAMeeting() throws InterruptedException {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10001");
        try {
            InviteThirdClientActivity.inMeetingInvite(meeting.get(), 1);
            Robolectric.buildActivity(InviteThirdClientActivity.class, shadowOf(meeting.get()).getNextStartedActivity()).setup();
        } finally {
            AppStart.leave(meeting);
        }
    }

    /**
     * The host app invites staff by number; they stay unjoined and can be called again, and an empty list is refused; one
     * who answers joins.
     */
    @Test
    public void theHostAppInvitesByNumberAndCallsTheUnjoinedAgain() throws InterruptedException {
        AppStart.joinMeeting("10001");
        try {
            IMeetingService sdk = LanvilioSdk.getMeetingService();
            List<String> results = new ArrayList<>();
            sdk.getMeetingInviteController().inviteContactByNumbers(Arrays.asList("6001", "6002"), record(results, "invite"));
            sdk.getMeetingInviteController().inviteContactByNumbers(new ArrayList<>(), record(results, "nobody"));
            AppStart.idle();
            assertEquals(Arrays.asList("invite ok", "nobody refused"), results);

            List<UnjoinedMemberInfo> unjoined = sdk.getUnJoinedMemberInfoList();
            assertEquals(2, unjoined.size());
            assertEquals("Alice Chen", unjoined.get(0).displayName);
            assertEquals("Bob Li", unjoined.get(1).displayName);
            assertEquals(200, sdk.getMeetingInviteController().callUnjoinedMember(unjoined.get(1)));
            assertEquals(-200, sdk.getMeetingInviteController().callUnjoinedMember(
                    new UnjoinedMemberInfo("Carol Wu", "", "6003", "", "6003", MeetingInviteType.ACCOUNT, 0)));
            AppStart.idle();
            assertEquals(2, sdk.getUnJoinedMemberInfoList().size());

            // Once they have rung, Bob answers as phones.properties says and joins; Alice, whom it does not name, stays unjoined.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ShadowCall.RING_SECONDS));
            AppStart.idle();
            assertTrue(ShadowMeetingUsers.isMicOn(AppStart.talkId(), "Bob Li"));
            assertEquals(1, sdk.getUnJoinedMemberInfoList().size());
            assertEquals("Alice Chen", sdk.getUnJoinedMemberInfoList().get(0).displayName);

            // The host app takes Alice off the invited list.
            assertEquals(200, sdk.removeUnjoindedMember(sdk.getUnJoinedMemberInfoList().get(0)));
            AppStart.idle();
            assertTrue(sdk.getUnJoinedMemberInfoList().isEmpty());
        } finally {
            AppStart.leave();
        }
    }

    private static CallBack<Void, BizCodeModel> record(List<String> results, String what) {
        return new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                results.add(what + " ok");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add(what + " refused");
            }
        };
    }
}
