/*
 * Shows a running call duration in a TextView, refreshed once a second by a self-reposting Handler
 * message. The start time comes from the meeting once it is initialized, and otherwise from when
 * the helper was created. bindTextView must run before the counter methods, since it creates the
 * Handler on the calling thread.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;

public class DurationHelper implements Handler.Callback{
    private Handler mHandler;
    private static final String TAG = "DurationHelper";
    private IMeetingHandler mApi;
    private TextView mTimeText;
    private String mAppendText = "";
    private long mCreatTime;
    private boolean isTimeLimit = false;

    private static final int MSG_UPDATE_CALL_DURATION = 101;

    /**
     * Looks up the meeting handler by id and records the creation time, which serves as the start
     * until the meeting reports its own.
     */
    public DurationHelper(int meetingid) {
        mApi= ServiceManager.getMeetingService().getMeeting(meetingid);
        mCreatTime = System.currentTimeMillis();
    }

    /**
     * Splits seconds into parts: 3725 gives 5 seconds, then 62 total minutes, which gives 2
     * minutes and 1 hour, so "01:02:05". 125 gives "02:05" because a zero hour part is dropped.
     * appendStr is added at the end.
     */
    public static String toDurationString(int time, String appendStr) {
        int second = time % 60;
        time /= 60;
        int minute = time % 60;
        time /= 60;
        int hour = time;
        if (hour <= 0) {
            return formatStr(minute) + ":" + formatStr(second) + appendStr;
        } else {
            return formatStr(hour) + ":" + formatStr(minute) + ":" + formatStr(second) + appendStr;
        }
    }

    /**
     * Pads single digits with one leading zero, so 7 becomes "07".
     */
    private static String formatStr(int num) {
        return num < 10 ? "0" + num : "" + num;
    }

    public void bindTextView(TextView view){
        mTimeText = view;
        mHandler = new Handler(this);
        startCallDurationCounter();
    }

    public void bindTextView(TextView view, String appendText){
        mTimeText = view;
        mAppendText = appendText;
        mHandler = new Handler(this);
        startCallDurationCounter();
    }

    public void startCallDurationCounter(){
        YLog.i(TAG, "startCallDurationCount");
        // A zero delay runs the first update on the next pass of the Handler's looper instead of
        // inline.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 0);
    }

    public void cancelCallDurationCount(){
        YLog.i(TAG, "cancelCallDurationCount");
        mHandler.removeMessages(MSG_UPDATE_CALL_DURATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == MSG_UPDATE_CALL_DURATION){
            // When the view is missing or not visible, no next message is posted, so updates stop
            // until startCallDurationCounter is called again.
            if (mTimeText != null && mTimeText.getVisibility() == View.VISIBLE) {
                long s = mCreatTime;
                long time = 0L;
                //如果有发起呼叫，应该从服务器获取时间。否则显示本地时间
                if (mApi.getMeeting().isInit()) {
                    s = mApi.getMeeting().getJoinTime();
                    time = mApi.getMeeting().getMeetingInfoDatum().getStartTime();
                    MeetingInfo meetingInfo = ServiceManager.getActiveCall().getMeeting().getMeetingInfo();
                    // Service level is read from the active call, not from mApi. Once level 9 is
                    // seen, isTimeLimit stays true and the count runs from the meeting start time
                    // instead of the join time.
                    if (meetingInfo != null && meetingInfo.getServiceLevel() == 9) {
                        isTimeLimit = true;
                    }
                }
                // Elapsed milliseconds become whole seconds: 65400 ms gives 65 and "01:05".
                time = (System.currentTimeMillis() - (isTimeLimit ? time : s)) / 1000L;
                mTimeText.setText(toDurationString((int) time, mAppendText));
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000);
            }
        }
        return false;
    }
}
