/*
 * Drives an in-meeting elapsed-time label and an optional free-meeting countdown on the main
 * thread. bindTextView attaches the views, creates a main-looper Handler and posts the first tick.
 * Each tick recomputes elapsed seconds from the meeting's join time, or from this helper's
 * creation time before the meeting is initialized, and re-posts itself one second later. Ticking
 * stops when the label is null or not visible, or when unbindTextView removes pending messages.
 * startCallDurationCounter needs bindTextView to have run first, since the Handler is created
 * there.
 */
package com.lanvilio.service.meeting.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;

public class DurationHelper implements Handler.Callback {

    private static final String TAG = "DurationHelper";

    private static final int MSG_UPDATE_CALL_DURATION = 101;

    /**
     * In seconds: the countdown is shown only within the final 600 seconds before the limit.
     */
    private static final int FREE_MEETING_MAX_LIMIT_TIME = 10*60;//最大提示的倒计时，当时间少于10min开始倒计时

    private IMeetingHandler mApi;

    private long mCreatTime;//保存接会议的时间

    private Handler mHandler;

    private TextView mTimeText;

    private TextView mTvDownTime;//倒计时文本

    private LinearLayout mLayoutDownTime;//倒计时布局

    /**
     * A limit in minutes, converted with 60*1000 in each tick; 0 or less disables the countdown.
     */
    private int mMaxLimitTime = 0;

    /**
     * Formats seconds as HH:MM:SS, e.g. 3725 gives 01:02:05; hours are not capped at 24, so 90000
     * gives 25:00:00.
     */
    public static String toDurationString(int duration){
        String result = "";
        int second = duration%60;
        int minute = duration/60%60;
        int hour = duration/60/60;
        String strMinute = formatStr(minute);
        String strSecond = formatStr(second);
        String strHour = formatStr(hour);
        result = strHour + ":" + strMinute + ":" + strSecond;
        return result;
    }

    /**
     * Shows minutes and seconds only, with minutes wrapping at 60; e.g. 590 gives 09:50, and a
     * countdown of at most 600 never exceeds 10:00.
     */
    private String toDurationString2(int duration){
        String result = "";
        int second = duration%60;
        int minute = duration/60%60;
        String strMinute = formatStr(minute);
        String strSecond = formatStr(second);
        result = strMinute + ":" + strSecond;
        return result;
    }

    private static String formatStr(int num){
        String result = "";
        if(num<10){
            result = "0" + num;
        }else {
            result = num + "";
        }
        return result;
    }

    /**
     * Fetches the active call once; the creation time is the fallback start until the meeting is
     * initialized.
     */
    public DurationHelper(){
        mApi = ServiceManager.getActiveCall();
        mCreatTime = System.currentTimeMillis();
    }

    public void bindTextView(TextView mTimeText,TextView TvDownTime,LinearLayout layoutDownTime) {
        this.mTimeText = mTimeText;
        this.mTvDownTime = TvDownTime;
        this.mLayoutDownTime = layoutDownTime;
        // The Handler uses the main looper, so handleMessage can update the views directly.
        mHandler = new Handler(Looper.getMainLooper(), this);
        startCallDurationCounter();
    }

    public void unbindTextView() {
        this.mTimeText = null;
        this.mTvDownTime = null;
        this.mLayoutDownTime = null;
        // Pending ticks are removed after the views are cleared; any later tick finds mTimeText
        // null and does not reschedule.
        cancelCallDurationCount();
    }

    public void setMaxFreeMeetingTime(int maxFreeMeetingTime) {
        mMaxLimitTime = maxFreeMeetingTime;
        YLog.i(TAG, "setMaxFreeMeetingTime mMaxLimitTime:"+mMaxLimitTime);
    }

    public void startCallDurationCounter(){
        YLog.i(TAG, "startCallDurationCount");
        mHandler.sendEmptyMessage(MSG_UPDATE_CALL_DURATION);
    }

    public void cancelCallDurationCount() {
        YLog.i(TAG, "cancelCallDurationCount");
        mHandler.removeMessages(MSG_UPDATE_CALL_DURATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_CALL_DURATION: {
                if (mTimeText != null && mTimeText.getVisibility() == View.VISIBLE) {
                    long creatTime = mCreatTime;//当前会议的起始时间
                    long startTime = 0;//以服务器记录的会议起始时间为准
                    // Once the meeting is initialized, elapsed time uses its join time and the
                    // countdown uses the start time from the meeting info; otherwise startTime
                    // stays 0 and the countdown branch is skipped.
                    if(mApi.getMeeting().isInit()){
                        creatTime = mApi.getMeeting().getJoinTime();
                        if(mApi.getMeeting().getMeetingInfoDatum() != null){
                            startTime = mApi.getMeeting().getMeetingInfoDatum().getStartTime();
                        }
                    }
                    long currentTime = System.currentTimeMillis();
                    int callDuration = (int) ((currentTime - creatTime) / 1000);
                    mTimeText.setText(toDurationString(callDuration));
                    if(mMaxLimitTime > 0 && mLayoutDownTime != null && startTime > 0){//会议的最大时间限制
                        // Seconds left until start plus limit; e.g. a 40-minute limit with a start
                        // 31 minutes ago gives (40-31)*60 = 540, which shows as 09:00.
                        int countdown = (int) ((startTime + mMaxLimitTime * 60 * 1000 - currentTime) / 1000);//倒计时
                        // Outside this window, with more than 600 s left or the time already up,
                        // the layout keeps its current visibility and text.
                        if(countdown > 0 && countdown <= FREE_MEETING_MAX_LIMIT_TIME) {//在倒计时提示的区间内
                            if(mLayoutDownTime.getVisibility() != View.VISIBLE){
                                mLayoutDownTime.setVisibility(View.VISIBLE);
                            }
                            String result = AppWrapper.getString(R.string.ymr_meeting_last_time, toDurationString2(countdown));
                            mTvDownTime.setText(result);
                        }
                    }else if(mLayoutDownTime != null){//没有时间限制时隐藏倒计时
                        mLayoutDownTime.setVisibility(View.GONE);
                    }
                    // Re-posted only while the label is visible; once it is hidden, ticking stops
                    // until startCallDurationCounter runs again.
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION,1000L);
                }
                break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

}
