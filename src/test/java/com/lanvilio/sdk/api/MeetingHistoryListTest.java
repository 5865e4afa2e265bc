package com.lanvilio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowMeetingHistory;

/**
 * J67: the host reads the meetings taken part in and the numbers joined; it deletes one record and
 * clears the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingHistoryListTest {

    @After
    public void tearDown() throws Exception {
        AppStart.leave();
    }

    @Test
    public void theHistoryIsListedDeletedAndCleared() throws Exception {
        AppStart.awaitSdk();
        IMeetingService sdk = LanvilioSdk.getMeetingService();
        MeetingRecordDetail sync = ShadowMeetingHistory.record(new MeetingRecordDetail().setTitle("Weekly sync")
                .setMeetingNumber("10001").setJoinTime(1000L));
        ShadowMeetingHistory.record(new MeetingRecordDetail().setTitle("Board meeting").setMeetingNumber("10002")
                .setJoinTime(2000L));

        List<String> titles = titles(sdk);
        assertTrue(titles.toString(), titles.indexOf("Board meeting") < titles.indexOf("Weekly sync"));
        assertTrue(done(cb -> sdk.deleteMeetingRecordByRecordId(Integer.parseInt(sync.getRecordId()), cb)));
        titles = titles(sdk);
        assertFalse(titles.contains("Weekly sync"));
        assertTrue(titles.contains("Board meeting"));
        // a record that is gone cannot be deleted again
        assertFalse(done(cb -> sdk.deleteMeetingRecordByRecordId(Integer.parseInt(sync.getRecordId()), cb)));
        assertTrue(done(sdk::clearAllMeetingRecord));
        assertTrue(titles(sdk).isEmpty());

        // the join-number history keeps the number of a meeting joined, until it is deleted
        AppStart.joinMeeting("10001");
        List<MeetingRecordEntity> joined = joinedNumbers();
        assertEquals("10001", joined.get(0).getMeetingNumber());
        assertTrue(done(cb -> ServiceManager.getJoinHistoryService().deleteMeetingHistory(joined.get(0).getRecordId(), cb)));
        for (MeetingRecordEntity record : joinedNumbers()) {
            assertFalse(record.getRecordId() == joined.get(0).getRecordId());
        }
    }

    private static List<String> titles(IMeetingService sdk) throws InterruptedException {
        AtomicReference<List<MeetingRecordEntity>> result = new AtomicReference<>();
        sdk.getMeetingHistoryList(new BizCodeCallback<List<MeetingRecordEntity>>() {
            @Override
            protected void onSuccessGetResult(List<MeetingRecordEntity> list) {
                result.set(list);
            }
        });
        IdleMainLooper.until(() -> result.get() != null);
        List<String> titles = new ArrayList<>();
        for (MeetingRecordEntity record : result.get()) {
            titles.add(record.getTitle());
        }
        return titles;
    }

    private static List<MeetingRecordEntity> joinedNumbers() throws InterruptedException {
        AtomicReference<List<MeetingRecordEntity>> result = new AtomicReference<>();
        ServiceManager.getJoinHistoryService().getMeetingHistory(new BizCodeCallback<List<MeetingRecordEntity>>() {
            @Override
            protected void onSuccessGetResult(List<MeetingRecordEntity> list) {
                result.set(list);
            }
        });
        IdleMainLooper.until(() -> result.get() != null);
        return result.get();
    }

    /** Runs a call that answers a VoidCallback: true on success, false on failure. */
    private static boolean done(java.util.function.Consumer<VoidCallback> call) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        call.accept(new VoidCallback() {
            @Override
            protected void onSuccessGetResult(Void aVoid) {
                result.set(true);
            }

            @Override
            public void onFailure(BizCodeModel error) {
                result.set(false);
            }
        });
        IdleMainLooper.until(() -> result.get() != null);
        return result.get();
    }
}
