package com.lanvilio.call.meetingcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.meetingcontrol.render.InvitedModel;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.aqua.ShadowCall;
import standin.aqua.ShadowMeetingChat;
import standin.aqua.ShadowMeetingUsers;

/**
 * J37: the member list's tabs show rows with the names of the members in the meeting and of those invited who have not come; the host mutes all
 * participants from it once the confirmation is given; a member's row offers the host spotlight (J30), private chat (which takes what I type) and
 * removal; the host lowers all raised hands; the search screen finds members and invitees by name; the host admits all who wait in the lobby.
 * J37 also: while no host is in the meeting, a member claims the host's role with the meeting's host key; the host forbids
 * and allows a member's chat and local recording, and stops a member's share.
 * J37 also: an interpreter's row names the language that they speak.
 * J38: ending an invitation that is still dialling leaves the invitee unjoined, to be called again.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListScreenTest {
    private ActivityController<MemberListActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
        Profile.setBoolProfile("meeting.enable_new_im", false);
    }

    /** The names that each tab's rows show, tab by tab, as the member list draws them. */
    private static List<List<String>> tabs(MemberListActivity screen) {
        List<List<String>> tabs = new ArrayList<>();
        ViewGroup pager = screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ExpandableListView list = pager.getChildAt(i).findViewById(R.id.member_list);
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            List<String> names = new ArrayList<>();
            for (int g = 0; g < rows.getGroupCount(); g++) {
                for (int c = 0; c < rows.getChildrenCount(g); c++) {
                    View row = rows.getChildView(g, c, c == rows.getChildrenCount(g) - 1, null, list);
                    TextView name = row.findViewById(rows.getChild(g, c) instanceof InvitedModel ? R.id.name_view : R.id.tv_name);
                    names.add(name.getText().toString());
                }
            }
            tabs.add(names);
        }
        return tabs;
    }

    @Test
    public void theHostMutesEveryoneElse() throws InterruptedException {
        // In 10003 I host Frank and Grace, who joined with their microphones on; Carol is invited and has not come.
        AppStart.joinMeeting("10003");
        int talkId = AppStart.talkId();
        LanvilioSdk.getMeetingService().getMeetingInviteController().inviteContactByNumbers(List.of("6003"), null);
        mScreen = Robolectric.buildActivity(MemberListActivity.class).setup();
        AppStart.idle();
        // My own row, loaded as the list shows it, names me as myself.
        String me = "Me(" + mScreen.get().getString(R.string.yl_me) + ")";
        List<List<String>> shown = List.of(List.of(me, "Frank", "Grace"), List.of("Carol Wu"));
        settle(() -> tabs(mScreen.get()).equals(shown));
        assertEquals(shown, tabs(mScreen.get()));
        assertTrue(ShadowMeetingUsers.isMicOn(talkId, "Frank"));

        // The rows have the room that the screen gives the list, and the host's bar names its buttons.
        assertTrue(((View) mScreen.get().findViewById(R.id.view_pager)).getHeight() > 0);
        AppStart.tapShown(mScreen.get().getWindow().getDecorView(), mScreen.get().getString(R.string.tk_member_mute_all));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppStart.idle();

        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Frank"));
        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Grace"));

        // Carol's invitation is still dialling; ending it leaves her unjoined, and calling her again dials her until she refuses.
        invited("Carol Wu").findViewById(R.id.extra_button).performClick();
        String notReplied = mScreen.get().getString(R.string.tk_meeting_state_not_replied);
        settle(() -> state("Carol Wu").equals(notReplied));
        assertEquals(notReplied, state("Carol Wu"));
        invited("Carol Wu").findViewById(R.id.reinvite_button).performClick();
        String dialing = mScreen.get().getString(R.string.tk_meeting_state_dialing);
        settle(() -> state("Carol Wu").equals(dialing));
        assertEquals(dialing, state("Carol Wu"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ShadowCall.RING_SECONDS));
        String refused = mScreen.get().getString(R.string.tk_meeting_state_refused);
        settle(() -> state("Carol Wu").equals(refused));
        assertEquals(refused, state("Carol Wu"));

        // A row's actions: the host spotlights Frank (user 2) and opens a private chat with him, then removes Grace once
        // the removal is confirmed.
        tapAction("Frank", "Spotlight video");
        assertEquals(List.of(2), ServiceManager.getActiveCall().getMeeting().getSpotLightIds());
        tapAction("Frank", "Private chat");
        Intent chat = shadowOf(mScreen.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("USER_ID", -1));
        // The private chat takes what I type to Frank.
        ActivityController<ChatActivity> privateChat = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        ((EditText) privateChat.get().findViewById(R.id.et_chat_input)).setText("Hi Frank");
        AppStart.tap(privateChat.get().getWindow().getDecorView(), privateChat.get().findViewById(R.id.iv_send_msg));
        assertEquals("Hi Frank", ShadowMeetingChat.history(talkId, 2).get(0).getContent());
        privateChat.pause().stop().destroy();
        tapAction("Grace", "Remove");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        settle(() -> tabs(mScreen.get()).get(0).equals(List.of(me, "Frank")));
        assertEquals(List.of(me, "Frank"), tabs(mScreen.get()).get(0));
        // Mute all asks again, without the lobby check box of the removal.
        AppStart.tapShown(mScreen.get().getWindow().getDecorView(), mScreen.get().getString(R.string.tk_member_mute_all));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_checkbox).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();

        // Frank raises his hand; the host lowers all hands from More.
        ShadowMeetingUsers.raiseHand(talkId, "Frank");
        View window = mScreen.get().getWindow().getDecorView();
        AppStart.tap(window, AppStart.shown(window, mScreen.get().getString(R.string.tk_submenu_more)));
        AppStart.tap(window, AppStart.shown(window, mScreen.get().getString(R.string.tk_cancel_all_hand_up)));
        assertTrue(ServiceManager.getActiveCall().getMeeting().getParticipantHandingUpList().isEmpty());

        // Two newcomers wait in the lobby; from its tab the host admits them all.
        ShadowMeetingUsers.knock(talkId, "Henry");
        ShadowMeetingUsers.knock(talkId, "Ivy");
        settle(() -> tabs(mScreen.get()).size() == 3);
        ((ViewPager) mScreen.get().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppStart.idle();
        AppStart.tapShown(mScreen.get().getWindow().getDecorView(), mScreen.get().getString(R.string.tk_member_allow_all));
        // The refreshed rows name me once they have loaded again.
        settle(() -> tabs(mScreen.get()).get(0).equals(List.of(me, "Frank", "Henry", "Ivy")));
        assertEquals(List.of(me, "Frank", "Henry", "Ivy"), tabs(mScreen.get()).get(0));

        // The search screen finds Carol by part of her name, in any case.
        ActivityController<SearchMemberActivity> search = Robolectric.buildActivity(SearchMemberActivity.class).setup();
        ((EditText) search.get().findViewById(R.id.key_edit)).setText("CAR");
        ExpandableListAdapter found = ((ExpandableListView) search.get().findViewById(R.id.member_list)).getExpandableListAdapter();
        settle(() -> found.getGroupCount() > 0);
        assertEquals("Carol Wu", ((InvitedModel) found.getChild(0, 0)).info.getDisplayName());
        // A key that matches nobody says so, and Carol's row goes.
        ((EditText) search.get().findViewById(R.id.key_edit)).setText("zzz");
        settle(() -> search.get().findViewById(R.id.tv_noData).isShown());
        assertEquals(0, found.getGroupCount());
        search.pause().stop().destroy();
    }

    @Test
    public void aMemberClaimsHostWithTheHostKey() throws InterruptedException {
        // 10008's host is not in it and its host key is enabled: my bar as an attendee offers Claim host.
        AppStart.joinMeeting("10008");
        mScreen = Robolectric.buildActivity(MemberListActivity.class).setup();
        View window = mScreen.get().getWindow().getDecorView();
        View claim = mScreen.get().findViewById(R.id.be_host_button);
        settle(claim::isShown);
        assertTrue(claim.isShown());

        // A wrong key is refused and the screen says so; I stay an attendee.
        claimHost(window, claim, "135790");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(mScreen.get().getString(R.string.tk_meeting_be_host_key_err), toast.getText().toString());
        assertFalse(ServiceManager.getActiveCall().getMeeting().selfIsHost());

        // The meeting's key makes me host: the bar gives the host's buttons and no longer offers Claim host.
        claimHost(window, claim, "246810");
        View muteAll = mScreen.get().findViewById(R.id.mute_all_button);
        settle(muteAll::isShown);
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfIsHost());
        assertTrue(muteAll.isShown());
        assertFalse(claim.isShown());
    }

    @Test
    public void theHostSetsAMembersChatAndRecordingAndStopsHisShare() throws InterruptedException {
        // With the new IM the member dialog offers chat; in 10011 members can record locally and Liam (user 2) shares.
        Profile.setBoolProfile("meeting.enable_new_im", true);
        AppStart.joinMeeting("10011");
        mScreen = Robolectric.buildActivity(MemberListActivity.class).setup();
        settle(() -> !tabs(mScreen.get()).isEmpty() && tabs(mScreen.get()).get(0).size() == 3);
        liam(R.string.tk_member_disable_chat, m -> !m.getPermitChat());
        liam(R.string.tk_member_allow_chat, ItemMemberModel::getPermitChat);
        liam(R.string.tk_allow_record, ItemMemberModel::getPermitRecord);
        liam(R.string.tk_forbid_record, m -> !m.getPermitRecord());
        liam(R.string.tk_stop_sharing, m -> !m.getIsShareSending());
    }

    @Test
    public void myRowAsAnInterpreterNamesTheLanguageISpeak() throws InterruptedException {
        // In 10003 I host; the host makes me the German-Japanese interpreter and I accept.
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        ShadowMeetingUsers.startInterpretation(AppStart.talkId(), "de", "ja");
        ShadowMeetingUsers.makeMeInterpreter(AppStart.talkId(), "de", "ja");
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertEquals("Host, Interpreter-German", myRole());

        // Switched to Japanese on the meeting screen, my row says so.
        meeting.get().findViewById(R.id.sw_translation).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Host, Interpreter-Japanese", myRole());
        meeting.pause().stop().destroy();
    }

    /** Opens the member list and reads the role line of my row (the first) once it has loaded, then closes the list. */
    private static String myRole() throws InterruptedException {
        ActivityController<MemberListActivity> screen = Robolectric.buildActivity(MemberListActivity.class).setup();
        AppStart.idle();
        ExpandableListView list = memberList(screen.get(), 0);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        settle(() -> rows.getGroupCount() > 0 && rows.getChildrenCount(0) > 0);
        ItemMemberModel me = (ItemMemberModel) rows.getChild(0, 0);
        View row = rows.getChildView(0, 0, false, null, list);
        IdleMainLooper.until(() -> me.getLoadStatus() == 1);
        String role = ((TextView) row.findViewById(R.id.tv_role)).getText().toString();
        screen.pause().stop().destroy();
        return role;
    }

    /** The list of the screen's tab (0: those who joined, 1: those invited). */
    private static ExpandableListView memberList(MemberListActivity screen, int tab) {
        return ((ViewGroup) screen.findViewById(R.id.view_pager)).getChildAt(tab).findViewById(R.id.member_list);
    }

    /** Taps the action on Liam's row; his row then shows it done. */
    private void liam(int action, Predicate<ItemMemberModel> done) throws InterruptedException {
        tapAction("Liam", mScreen.get().getString(action));
        ExpandableListAdapter rows = memberList(mScreen.get(), 0).getExpandableListAdapter();
        BooleanSupplier shown = () -> {
            for (int c = 0; c < rows.getChildrenCount(0); c++) {
                ItemMemberModel m = (ItemMemberModel) rows.getChild(0, c);
                if (m.getDisplayName().equals("Liam")) {
                    return done.test(m);
                }
            }
            return false;
        };
        settle(shown);
        assertTrue(shown.getAsBoolean());
    }

    /** Taps Claim host, types the key into the dialog it opens and taps its confirm, as a user does. */
    private static void claimHost(View window, View claim, String key) throws InterruptedException {
        AppStart.tap(window, claim);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lanvilio.base.R.id.et_input)).setText(key);
        AppStart.tap(dialog.getWindow().getDecorView(), dialog.findViewById(com.lanvilio.base.R.id.tv_confirm));
    }

    /** Lets the lists' throttled refreshes and the rows' loads run until the condition holds (five seconds at most). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Taps the member's row once it has loaded, and in the dialog it opens the action that shows the given text, as a user finds it. */
    private void tapAction(String member, String action) throws InterruptedException {
        ExpandableListView list = memberList(mScreen.get(), 0);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        for (int c = 0; c < rows.getChildrenCount(0); c++) {
            ItemMemberModel model = (ItemMemberModel) rows.getChild(0, c);
            if (model.getDisplayName().equals(member)) {
                View row = rows.getChildView(0, c, false, null, list);
                IdleMainLooper.until(() -> model.getLoadStatus() == 1);
                list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), 0);
            }
        }
        AppStart.idle();
        AppStart.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
    }

    /** The invited tab's row of that invitee. */
    private View invited(String name) {
        ExpandableListView list = memberList(mScreen.get(), 1);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        for (int c = 0; c < rows.getChildrenCount(0); c++) {
            if (((InvitedModel) rows.getChild(0, c)).info.getDisplayName().equals(name)) {
                return rows.getChildView(0, c, false, null, list);
            }
        }
        throw new AssertionError(name + " is not invited");
    }

    private String state(String invitee) {
        return ((TextView) invited(invitee).findViewById(R.id.state_view)).getText().toString();
    }
}
