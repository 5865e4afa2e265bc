package com.lanvilio.call.meetingcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.meetingcontrol.render.InvitedModel;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowMeetingUsers;

/**
 * J37: the member list's tabs show rows with the names of the members in the meeting and of those invited who have not come; the host mutes all
 * participants from it once the confirmation is given.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListScreenTest {
    private ActivityController<MemberListActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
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
        assertEquals(List.of(List.of("Me", "Frank", "Grace"), List.of("Carol Wu")), tabs(mScreen.get()));
        assertTrue(ShadowMeetingUsers.isMicOn(talkId, "Frank"));

        mScreen.get().findViewById(R.id.mute_all_button).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppStart.idle();

        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Frank"));
        assertFalse(ShadowMeetingUsers.isMicOn(talkId, "Grace"));
    }
}
