package com.lanvilio.call.breakoutroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.breakoutroom.list.BreakoutRoomListActivity;
import com.lanvilio.mobile.phone.PhoneUIRouterTest;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.aqua.ShadowMeeting;
import standin.aqua.ShadowMeetingBreakoutRoom;

/**
 * J45: once the host opens breakout rooms, the room list shows them, marking the members assigned to a room but not yet
 * in it, and joining one moves me into that room, where the list counts me and draws my picture; from there I ask the
 * host for help, switch to another room or return to the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakoutRoomListTest {
    private ActivityController<BreakoutRoomListActivity> mScreen;
    private int mMainTalkId = -1;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
        // Leaving the room leaves the meeting it belongs to as well.
        ShadowMeeting.endByHost(mMainTalkId);
        AppStart.idle();
    }

    /** Joins 10001, where the host opens rooms of these subjects (A and B first), and joins room B from the list. */
    private void joinRoomB(String... subjects) throws InterruptedException {
        AppStart.joinMeeting("10001");
        mMainTalkId = AppStart.talkId();
        ShadowMeetingBreakoutRoom.startDiscuss(mMainTalkId, subjects);
        mScreen = Robolectric.buildActivity(BreakoutRoomListActivity.class).setup();
        ExpandableListAdapter rooms = ((ExpandableListView) mScreen.get().findViewById(R.id.member_list)).getExpandableListAdapter();
        IdleMainLooper.until(() -> rooms.getGroupCount() == subjects.length);
        assertEquals(subjects.length, rooms.getGroupCount());
        chooseRoom(1, "Room B");
    }

    /**
     * Chooses the listed room at that position, named so, and waits until I am in another talk, which the waiting
     * screen calls joining a room, and the list counts me in that room.
     */
    private void chooseRoom(int position, String subject) throws InterruptedException {
        int talkId = MeetingUiController.getInstance().getActiveMeetingId();
        ExpandableListView list = mScreen.get().findViewById(R.id.member_list);
        View room = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position)) - list.getFirstVisiblePosition());
        assertEquals(subject, ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        AppStart.tap(mScreen.get().getWindow().getDecorView(), room.findViewById(R.id.tv_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        IdleMainLooper.until(() -> MeetingUiController.getInstance().getActiveMeetingId() != talkId);
        assertEquals(mScreen.get().getString(R.string.tk_meeting_breakout_room_joining_text), joiningText());
        awaitMembers(position, "(1)");
    }

    /** Waits until the list (refreshed at most every 200 ms) counts that many members in the room at that position. */
    private void awaitMembers(int position, String count) throws InterruptedException {
        IdleMainLooper.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return count.equals(members(position));
        });
    }

    private String members(int position) {
        ExpandableListView list = mScreen.get().findViewById(R.id.member_list);
        View room = list.getExpandableListAdapter().getGroupView(position, false, null, list);
        return ((TextView) room.findViewById(R.id.tv_num)).getText().toString();
    }

    /** The row of the member listed at that place in the room at that position. */
    private View memberRow(int position, int member) {
        ExpandableListView list = mScreen.get().findViewById(R.id.member_list);
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(position, member)) - list.getFirstVisiblePosition());
    }

    /** What the waiting screen that the last move started says. */
    private static String joiningText() {
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started = JoiningBreakoutRoomActivity.class.getName().equals(i.getComponent().getClassName()) ? i : started;
        }
        ActivityController<JoiningBreakoutRoomActivity> joining = Robolectric.buildActivity(JoiningBreakoutRoomActivity.class, started).create();
        String text = ((TextView) joining.get().findViewById(R.id.tv_join_breakout_roon)).getText().toString();
        joining.destroy();
        return text;
    }

    @Test
    public void joiningAListedRoomMovesMeIntoIt() throws Exception {
        PhoneUIRouterTest.signInWithAPicture(40);
        joinRoomB("Room A=Bob", "Room B", "Room C");

        assertNotEquals(mMainTalkId, MeetingUiController.getInstance().getActiveMeetingId());
        assertEquals("Room B", ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getSubject());
        // Bob, assigned to room A but not in it, is marked so; I, in room B, am not; room C lists no one.
        View bob = memberRow(0, 0);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        TextView mark = bob.findViewById(R.id.tv_un_join);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(mScreen.get().getString(R.string.meeting_unjoined), mark.getText().toString());
        assertEquals(View.GONE, memberRow(1, 0).findViewById(R.id.tv_un_join).getVisibility());
        // my row in my room draws the picture that I have set
        IdleMainLooper.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return PhoneUIRouterTest.avatar(memberRow(1, 0)) instanceof BitmapDrawable;
        });
        assertEquals(40, ((BitmapDrawable) PhoneUIRouterTest.avatar(memberRow(1, 0))).getBitmap().getWidth());
        assertEquals("(0)", members(2));
    }

    @Test
    public void inMyRoomIAskTheHostForHelp() throws InterruptedException {
        joinRoomB("Room A", "Room B");

        mScreen.get().findViewById(R.id.rl_help).performClick();
        AppStart.idle();

        assertTrue(ShadowMeetingBreakoutRoom.asksForHelp(mMainTalkId, 2));
        assertEquals(mScreen.get().getString(R.string.tk_breakout_room_meeting_help_cancel),
                ((TextView) mScreen.get().findViewById(R.id.tv_help)).getText().toString());
    }

    @Test
    public void fromMyRoomISwitchToAnotherAndReturnToTheMeeting() throws InterruptedException {
        joinRoomB("Room A", "Room B");
        int roomB = MeetingUiController.getInstance().getActiveMeetingId();

        chooseRoom(0, "Room A");
        assertNotEquals(roomB, MeetingUiController.getInstance().getActiveMeetingId());
        assertEquals("Room A", ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getSubject());
        assertEquals("(0)", members(1));
        mScreen.get().findViewById(R.id.rl_help).performClick();
        AppStart.idle();
        assertTrue(ShadowMeetingBreakoutRoom.asksForHelp(mMainTalkId, 1));

        mScreen.get().findViewById(R.id.rl_back).performClick();
        IdleMainLooper.until(() -> MeetingUiController.getInstance().getActiveMeetingId() == mMainTalkId);
        assertEquals(mMainTalkId, MeetingUiController.getInstance().getActiveMeetingId());
        assertEquals(mScreen.get().getString(R.string.tk_meeting_main_room_joining_text), joiningText());
        awaitMembers(0, "(0)");
        assertTrue(TextUtils.isEmpty(ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid()));
    }
}
