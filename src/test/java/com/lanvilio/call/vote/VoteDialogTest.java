package com.lanvilio.call.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.call.AppStart;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.aqua.ShadowMeetingVote;

import java.util.concurrent.TimeUnit;

/**
 * J43: the host starts a vote; I see it, touch an answer and submit, and my choice is counted; as host I see how long it
 * has been in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteDialogTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    /** Opens the vote dialog over the meeting once its questions are laid out (off the main thread). */
    private static VoteDialog open() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoteDialog dialog = new VoteDialog(activity);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_vote_list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return dialog;
    }

    @Test
    public void pickAnAnswerAndSubmit() throws InterruptedException {
        AppStart.joinMeeting("10001");
        int talkId = AppStart.talkId();
        String voteId = ShadowMeetingVote.startVote(talkId, "Lunch", "Where shall we eat?", "Pizza", "Sushi");

        VoteDialog dialog = open();
        ListView list = dialog.findViewById(R.id.lv_vote_list);
        assertEquals("Lunch", ((TextView) dialog.findViewById(R.id.tv_vote_title)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is the question, rows 1 and 2 its answers: touch Sushi's row and submit.
        AppStart.tap(dialog.getWindow().getDecorView(), list.getChildAt(2));
        AppStart.tap(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.tv_vote_commit));

        assertEquals(1, ShadowMeetingVote.votedCount(talkId, voteId, "Sushi"));
        assertEquals(0, ShadowMeetingVote.votedCount(talkId, voteId, "Pizza"));
        // An attendee's dialog closes once the choice is in.
        assertTrue(dialog.isRelease());
        assertFalse(dialog.isShowing());
    }

    /** The host's results page tells how long the vote has been in progress. */
    @Test
    public void theHostSeesHowLongTheVoteHasRun() throws InterruptedException {
        // In 10003 I host.
        AppStart.joinMeeting("10003");
        ShadowMeetingVote.startVote(AppStart.talkId(), "Lunch", "Where shall we eat?", "Pizza", "Sushi");
        VoteDialog dialog = open();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView time = dialog.findViewById(R.id.tv_vote_time);
        assertTrue(time.isShown());
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:00:\\d\\d"));
    }
}
