package com.lanvilio.call.calldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.DebugStatsItem;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J29: the call statistics list shows each statistic as a name and a value, with section titles
 * drawn in another colour than the values; the meeting title opens the details window, whose quality bar opens the
 * statistics; the host app reads a meeting's statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStatisticsRowsTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
        mScreen = null;
    }

    @Test
    public void theTitleOpensTheDetailsAndTheirQualityBarTheStatistics() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        MeetingCallActivity screen = mScreen.get();
        screen.findViewById(R.id.rl_name_container).performClick();
        AppStart.idle();
        assertEquals("Meeting ID: 100 01", ((TextView) screen.findViewById(R.id.conference_id)).getText().toString());

        screen.findViewById(R.id.quality_bar).performClick();
        Intent statistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallDataActivity.class.getName(), statistics.getComponent().getClassName());
    }

    @Test
    public void rowsShowNameAndValueAndTitlesStandOut() {
        Application app = RuntimeEnvironment.getApplication();
        DebugFormAdapter adapter = new DebugFormAdapter(app);
        adapter.setData(Arrays.asList(
                new DebugStatsItem("Audio send", "", DebugStatsItem.DebugStatsType.TITLE),
                new DebugStatsItem("Bitrate", "48 kbps", DebugStatsItem.DebugStatsType.ITEM)));
        FrameLayout parent = new FrameLayout(app);

        View title = adapter.getView(0, null, parent);
        View item = adapter.getView(1, null, parent);
        assertEquals("Bitrate", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals("48 kbps", ((TextView) item.findViewById(R.id.first_value)).getText().toString());
        assertNotEquals(((TextView) title.findViewById(R.id.first_value)).getCurrentTextColor(),
                ((TextView) item.findViewById(R.id.first_value)).getCurrentTextColor());
    }

    /** In a meeting the host app reads which streams flow: the members' voices come in, mine goes out once I unmute. */
    @Test
    public void theHostAppReadsTheMeetingsStatistics() throws Exception {
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10001");
        try {
            List<CallStatistic> stats = new ArrayList<>();
            CallBack<CallStatistic, BizCodeModel> read = new CallBack<CallStatistic, BizCodeModel>() {
                @Override
                public void onSuccess(CallStatistic statistic) {
                    stats.add(statistic);
                }
            };
            LanvilioSdk.getMeetingService().getMeetingQualityStatisticInfo(read);
            AppStart.idle();
            assertTrue(stats.get(0).getRecvAudioChannel().isEnable());
            assertFalse(stats.get(0).getSendAudioChannel().isEnable());

            screen.get().findViewById(R.id.mic).performClick();
            AppStart.idle();
            LanvilioSdk.getMeetingService().getMeetingQualityStatisticInfo(read);
            AppStart.idle();
            assertTrue(stats.get(1).getSendAudioChannel().isEnable());
        } finally {
            AppStart.leave(screen);
        }
    }
}
