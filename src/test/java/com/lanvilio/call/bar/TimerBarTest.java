package com.lanvilio.call.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.pop.MessageAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.aqua.ShadowMeetingBreakoutRoom;
import standin.aqua.ShadowMeetingUsers;

/**
 * J32: the timer bar over the meeting shows the lock icon once the host locks newcomers out, and drops it on unlock; the
 * notices over the meeting tell the host of raised hands, the lobby and broadcasts; the host of a free meeting reads its
 * limit beside the timer and is warned ten minutes before it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerBarTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void theLockIconFollowsTheMeetingLock() throws InterruptedException {
        // In 10003 I host.
        mScreen = AppStart.openMeetingScreen("10003");
        View lock = mScreen.get().findViewById(R.id.conference_lock);
        assertEquals(View.GONE, lock.getVisibility());

        ServiceManager.getActiveCall().getMeeting().setLock(true, new VoidCallback());
        AppStart.idle();
        assertEquals(View.VISIBLE, lock.getVisibility());

        ServiceManager.getActiveCall().getMeeting().setLock(false, new VoidCallback());
        AppStart.idle();
        assertEquals(View.GONE, lock.getVisibility());
    }

    /** The notices over the meeting, top first. */
    private static List<String> notices(View view, List<String> notices) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof MessageAdapter) {
            ListAdapter list = ((ListView) view).getAdapter();
            for (int i = 0; i < list.getCount(); i++) {
                MessageModel notice = (MessageModel) list.getItem(i);
                notices.add(notice.getTag() + " " + notice.getMsg());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                notices(((ViewGroup) view).getChildAt(i), notices);
            }
        }
        return notices;
    }

    /** J32: the host reads notices of a raised hand, of newcomers waiting in the lobby, of a full meeting and of a broadcast to the rooms, which its close dismisses. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHostReadsHandUpLobbyAndBroadcastNotices() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10003");
        int talkId = AppStart.talkId();
        ShadowMeetingUsers.raiseHand(talkId, "Frank");
        ShadowMeetingUsers.knock(talkId, "Heidi");
        ShadowMeetingUsers.knock(talkId, "Ivan");
        ShadowMeetingBreakoutRoom.broadcast(talkId, "Grace Montgomery-Fitzgerald", "Please wrap up in five minutes");
        AppStart.idle();

        // 10003 is a free meeting for three (server.properties), which Frank, Grace and I fill.
        String full = "TAG_MEETING_PERSON_LIMIT " + mScreen.get().getString(R.string.tk_meeting_time_person_limit_reach_host, 3);
        assertEquals(List.of("TAG_MEETING_OTHER_HANDUP 1", "TAG_MEETING_OTHER_HOLDON 2", full, "TAG_MEETING_BROADCAST_MSG Please wrap up in five minutes"),
                notices(mScreen.get().getWindow().getDecorView(), new ArrayList<>()));
        // The raised hands' count stands apart from its words: "1 Asking to speak".
        View words = AppStart.shown(mScreen.get().getWindow().getDecorView(), mScreen.get().getString(R.string.apply_to_speak));
        assertTrue(words.getLeft() > ((View) words.getParent()).findViewById(R.id.text1).getRight());
        // They sit below the top bar, not over the meeting's number.
        int[] notice = new int[2];
        int[] title = new int[2];
        mScreen.get().findViewById(R.id.listView).getLocationInWindow(notice);
        View number = mScreen.get().findViewById(R.id.top_title);
        number.getLocationInWindow(title);
        assertTrue(notice[1] + " " + title[1], notice[1] >= title[1] + number.getHeight());

        // The host lets Frank speak: his hand goes down and the notice with it.
        for (MeetingMemberInfo m : ServiceManager.getActiveCall().getMeeting().getAllMembers()) {
            if (m.getDisplayName().equals("Frank")) {
                ServiceManager.getActiveCall().getMeeting().allowHandUp(m.getUserId(), new VoidCallback());
            }
        }
        AppStart.idle();
        assertEquals(3, notices(mScreen.get().getWindow().getDecorView(), new ArrayList<>()).size());
        assertTrue(ShadowMeetingUsers.isMicOn(talkId, "Frank"));

        // Whatever the sender's name's length, it, the message and "sent a broadcast message" each read whole, broken
        // only between words; the broadcast's close, at the end of its row, takes the broadcast away.
        View broadcast = (View) AppStart.shown(mScreen.get().getWindow().getDecorView(), "Please wrap up in five minutes").getParent();
        for (int id : new int[]{R.id.tv_title, R.id.tv_content, R.id.tv_speak}) {
            TextView text = broadcast.findViewById(id);
            for (int line = 1; line < text.getLineCount(); line++) {
                assertTrue(text.getText().toString(), " -".indexOf(text.getText().charAt(text.getLayout().getLineStart(line) - 1)) >= 0);
            }
        }
        AppStart.tap(mScreen.get().getWindow().getDecorView(), broadcast.findViewById(R.id.iv_close));
        assertEquals(List.of("TAG_MEETING_OTHER_HOLDON 2", full), notices(mScreen.get().getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Whether a dialog that reads the given title is up. */
    private static boolean dialogShows(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tv_content);
            if (d.isShowing() && content != null && title.contentEquals(content.getText())) {
                return true;
            }
        }
        return false;
    }

    /** J32: the host of a free meeting reads its limit beside the timer and is warned ten minutes before it ends. */
    @Test
    public void theHostOfAFreeMeetingIsWarnedTenMinutesBeforeItsEnd() throws InterruptedException {
        // In 10003 I host; a person's meeting is free, for 40 minutes (server.properties).
        mScreen = AppStart.openMeetingScreen("10003");
        String time = ((TextView) mScreen.get().findViewById(R.id.timer_view).findViewById(R.id.time)).getText().toString();
        assertTrue(time, time.endsWith("(40" + mScreen.get().getString(R.string.time_minute) + ")"));
        assertFalse(dialogShows(mScreen.get().getString(R.string.tk_meeting_time_left)));
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertTrue(dialogShows(mScreen.get().getString(R.string.tk_meeting_time_left)));
    }
}
