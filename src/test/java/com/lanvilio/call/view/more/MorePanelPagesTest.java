package com.lanvilio.call.view.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.qa.activity.QAListActivity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * J33: the More panel spreads its entries over pages of eight; each cell shows its entry with the
 * unread count and hands its tag on when tapped. In the meeting, the More button opens the panel with its pages of entries,
 * among them votes and Q&A where the meeting has them.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePanelPagesTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        if (mScreen != null) {
            AppStart.leave(mScreen);
            mScreen = null;
        }
    }

    @Test
    public void theMoreButtonOpensThePanel() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        MeetingCallActivity screen = mScreen.get();
        screen.findViewById(R.id.more).performClick();
        AppStart.idle();
        ViewPager pages = screen.findViewById(R.id.viewPager_view);
        assertTrue(pages.getAdapter().getCount() > 0);
        GridView first = (GridView) pages.getChildAt(0);
        assertTrue(first.getAdapter().getCount() > 0);
    }

    /** A webinar with votes and Q&A offers both; its Q&A entry opens the question list. */
    @Test
    public void aMeetingWithVotesAndQaOffersThem() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10007");
        MeetingCallActivity screen = mScreen.get();
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_qa_menu));
        assertEquals(QAListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> vote = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(vote, screen.getString(R.string.tk_vote_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, vote.size());
    }

    @Test
    public void pagesHoldTheirSliceAndCellsReportTheirTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MoreItemEntity> items = new ArrayList<>();
        for (int tag = 1; tag <= 10; tag++) {
            items.add(new MoreItemEntity(0, "item" + tag, new ColorDrawable(), tag));
        }
        items.get(9).setCount(3);
        MoreGridViewAdapter first = new MoreGridViewAdapter(activity, 0, 8, items);
        MoreGridViewAdapter second = new MoreGridViewAdapter(activity, 1, 8, items);
        assertEquals(8, first.getCount());
        assertEquals(2, second.getCount());

        int[] clicked = {0};
        second.setGridViewItemClickListener(tag -> clicked[0] = tag);
        TextView cell = (TextView) second.getView(1, null, new FrameLayout(activity));
        assertEquals("item10 (3)", cell.getText().toString());
        cell.performClick();
        assertEquals(10, clicked[0]);
    }
}
