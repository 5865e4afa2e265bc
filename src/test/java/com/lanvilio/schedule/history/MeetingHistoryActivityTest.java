package com.lanvilio.schedule.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowMeetingHistory;

/**
 * J66: the meeting history lists the meetings by day, newest first, and marks them read; a record opens and copies its
 * number and shows its organiser, with his avatar once downloaded (J75), and the join button or, once ended, that the
 * meeting has ended; one that arrives while the list is open shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingHistoryActivityTest {

    @Test
    public void theHistoryIsListedByDayAndRead() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        record("Older", format.parse("2026-12-14 09:00").getTime());
        record("Morning", format.parse("2026-12-15 09:00").getTime());
        record("Afternoon", format.parse("2026-12-15 15:00").getTime());

        MeetingHistoryActivity history = Robolectric.buildActivity(MeetingHistoryActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        android.widget.ListView list = history.findViewById(R.id.meeting_listview);
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) list.getAdapter();
        assertEquals(2, adapter.getSectionCount());
        assertEquals(2, adapter.getCountForSection(0));
        assertEquals(1, adapter.getCountForSection(1));
        AtomicReference<Integer> unread = new AtomicReference<>();
        ServiceManager.getMeetingService().getUnRead(new CallBack<Integer, Void>() {
            @Override
            public void onSuccess(Integer count) {
                unread.set(count);
            }
        });
        for (int i = 0; i < 100 && unread.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Integer.valueOf(0), unread.get());

        IContactServiceRouter contacts = ModuleManager.getService(IContactServiceRouter.PATH);
        IdleMainLooper.<ResponseData<Boolean>, String>answer(cb -> contacts.refreshUserAvatar(List.of("bob"), cb));
        adapter.getItemView(0, 0, null, list).performClick();
        MeetingHistoryDetailActivity detail = Robolectric.buildActivity(MeetingHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the organiser's name comes from the directory
        TextView organizer = detail.findViewById(R.id.tv_organizer);
        IdleMainLooper.until(() -> organizer.getText().length() > 0);
        assertEquals("Bob Li", organizer.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_joinMeeting).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_finished).getVisibility());
        CircleImageView head = (CircleImageView) ((ViewGroup) detail.findViewById(R.id.avatar_view)).getChildAt(0);
        IdleMainLooper.until(() -> head.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.icon_copy).performClick();
        String number = ((TextView) detail.findViewById(R.id.tv_meeting_num)).getText().toString();
        assertEquals("7001", number.replace(" ", ""));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Meeting ID: " + number, clipboard.getText().toString());

        // a meeting that ends while the list is open joins it
        record("Evening", format.parse("2026-12-16 19:00").getTime());
        for (int i = 0; i < 100 && adapter.getSectionCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, adapter.getSectionCount());
        assertEquals(1, adapter.getCountForSection(0));

        // an organiser who is not in the directory shows by the record's name; his meeting has ended
        long later = format.parse("2026-12-17 10:00").getTime();
        ShadowMeetingHistory.record(new MeetingRecordDetail().setTitle("Partner").setMeetingNumber("7002").setOrganizerId("pat")
                .setOrganizerName("Pat Partner").setJoinTime(later).setMeetingStartTime(later).setMeetingStopTime(later + 3_600_000));
        IdleMainLooper.until(() -> adapter.getSectionCount() == 4);
        adapter.getItemView(0, 0, null, list).performClick();
        MeetingHistoryDetailActivity partner = Robolectric.buildActivity(MeetingHistoryDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView partnerOrganizer = partner.findViewById(R.id.tv_organizer);
        IdleMainLooper.until(() -> partnerOrganizer.getText().length() > 0);
        assertEquals("Pat Partner", partnerOrganizer.getText().toString());
        TextView finished = partner.findViewById(R.id.tv_finished);
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals("The meeting has ended", finished.getText().toString());
        assertEquals(View.GONE, partner.findViewById(R.id.tv_joinMeeting).getVisibility());
    }

    private static void record(String title, long time) {
        ShadowMeetingHistory.record(new MeetingRecordDetail().setTitle(title).setMeetingNumber("7001")
                .setOrganizerId("bob").setJoinTime(time).setMeetingStartTime(time));
    }
}
