/*
 * Lists past meeting records in a pinned-header list, with a separate empty view shown when the
 * adapter has no rows. On creation it starts an asynchronous fetch of the record summaries,
 * registers a history listener and calls read on the meeting service. When the listener reports an
 * added or updated record, it calls read again and refetches the summaries. The listener is
 * removed when the activity is destroyed.
 */
package com.lanvilio.schedule.history;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.view.pinnedheaderlistview.PinnedHeaderListView;
import com.lanvilio.schedule.adapter.MeetingHistoryAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;

public class MeetingHistoryActivity extends YlTitleBarActivity {
    private final String TAG = "MeetingHistoryActivity";
    private PinnedHeaderListView listView;
    private MeetingHistoryAdapter adapter;
    /**
     * Holds the most recent summary request so that a newer request can cancel it while it is
     * still pending or running.
     */
    private AsyncTask mAsyncTask;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.meeting_history_activity);
        initTitleBar();
        listView = findViewById(R.id.meeting_listview);
        adapter = new MeetingHistoryAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.ll_empty_view));
        requestRecord();
        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
        ServiceManager.getMeetingService().read();
    }

    private void requestRecord() {
        // Only an unfinished task is cancelled; a finished task is simply replaced by the new one
        // below.
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
        mAsyncTask = ServiceManager.getMeetingService().getMeetingRecordSummaryList(new CallBack<ArrayList<MeetingRecordSummaryEntity>, Void>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordSummaryEntity> records) {
                super.onSuccess(records);
                // The fetched list goes straight to the adapter; this callback is the only place
                // the list receives rows.
                adapter.fillData(records);
            }
        });
    }

    private void initTitleBar() {
        setTitle(R.string.schedule_his);
        setTitleBarVisibility(View.VISIBLE, View.VISIBLE);
    }

    /**
     * A null activity makes this a no-op; REORDER_TO_FRONT brings an existing instance of this
     * screen forward instead of stacking a second copy.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, MeetingHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both events run the same steps, read first and then a fresh summary request, so the list
     * follows each added or changed record.
     */
    private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onMeetingRecordAdded1() {
            super.onMeetingRecordAdded1();
            YLog.i(TAG, "onMeetingRecordAdded1");
            ServiceManager.getMeetingService().read();
            requestRecord();
        }

        @Override
        public void onMeetingRecordUpdated2() {
            super.onMeetingRecordUpdated2();
            YLog.i(TAG, "onMeetingRecordUpdated2");
            ServiceManager.getMeetingService().read();
            requestRecord();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateCustom so that the service stops calling into this
        // destroyed activity.
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
    }
}
