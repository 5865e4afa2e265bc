/*
 * Shows a call's elapsed time, or a countdown, in a TextView and refreshes it once per second via
 * a Handler on the looper of the thread that calls bindTextAndStart. Both modes measure from
 * mCreatTime, the construction time unless overridden. The countdown subtracts elapsed time from
 * mTimerDuration and shows plain seconds or mm:ss, chosen by a TimeFormatType tag on the view and
 * optionally wrapped in a format resource. Each tick schedules the next until a cancel call or the
 * view is not visible.
 */
package com.lanvilio.call.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.yltalk.R;

public class TimeHelper implements Handler.Callback{

    private static final String TAG = "TimeHelper";
    private TextView mTimeText;
    /**
     * Countdown length in milliseconds; set it before bindTextAndStart.
     */
    public void setTimerDuration(long mTimerDuration) {
        this.mTimerDuration = mTimerDuration;
    }

    private long mTimerDuration;
    /**
     * Epoch milliseconds that replace the construction time as the start point.
     */
    public void setCreatTime(long mCreatTime) {
        this.mCreatTime = mCreatTime;
    }

    /**
     * String resource id taking one format argument; 0 means the bare text is shown.
     */
    public void setAppendStr(int appendStr) {
        mAppendStr = appendStr;
    }

    private int mAppendStr = 0;

    private Handler mHandler;
    private IMeetingHandler mApi;

    public TimeHelper(){
        mApi = ServiceManager.getActiveCall();
        mCreatTime = System.currentTimeMillis();
    }

    private long mCreatTime ;

    private static final int MSG_UPDATE_CALL_DURATION = 101;
    private static final int MSG_UPDATE_CALL_DURATION_DOWN = 102;
    /**
     * Hours are not wrapped: 3725 seconds gives 01:02:05.
     */
    public static String toDurationString(int duration){
        int second = duration % 60;
        int minute = duration / 60 % 60;
        int hour = duration/60/60 ;
        return formatStr(hour) + ":" + formatStr(minute) + ":" + formatStr(second);
    }

    /**
     * Negative remaining time shows as 0.
     */
    private String formatToNumberString(int duration){
        duration = duration<=0?0: duration;
        String str = String.valueOf(duration);
        if(mAppendStr!=0){
            return AppWrapper.getString(mAppendStr,str);
        }else{
            return str;
        }
    }

    /**
     * Minutes are not wrapped: 3725 gives 62:05; zero or less gives 00:00.
     */
    private String formatToClockString(int duration){
        if(duration <=0){
            if(mAppendStr!=0)
                return AppWrapper.getString(mAppendStr,"00:00");
            else
                return "00:00";
        }
        int s = duration%60;
        int m = (duration/60);
        String str =  formatStr(m)+":"+formatStr(s);
        if(mAppendStr!=0){
            return AppWrapper.getString(mAppendStr,str);
        }else {
            return str;
        }
    }

    /**
     * Pads to two digits: 7 gives 07, while 100 stays 100.
     */
    private static String formatStr(int second){
        return second<10?"0"+second:second+"";
    }


    public void bindTextAndStart(TextView textView){
        bindTextAndStart(textView,false);

    }
    /**
     * The Handler is created here, so the start methods need this call first; they use mHandler
     * without a null check.
     */
    public void bindTextAndStart(TextView textView,boolean isCountdown){
        mTimeText = textView;
        mHandler = new Handler(this);
        if(isCountdown){
            TimeFormatType timeFormat = TimeFormatType.NUMBER;
            // A missing tag or one of another type keeps NUMBER.
            Object obj = mTimeText.getTag(R.id.tk_time_format_type);
            if((obj instanceof TimeFormatType)){
                timeFormat = (TimeFormatType)obj;
            }
            if(timeFormat == TimeFormatType.NUMBER){
                // Remaining whole seconds: 60000 ms duration with 1500 ms elapsed gives 58500 /
                // 1000 = 58.
                mTimeText.setText(formatToNumberString((int)((mTimerDuration-(System.currentTimeMillis()-mCreatTime))/1000)));
            }else{
                mTimeText.setText(formatToClockString((int)((mTimerDuration-(System.currentTimeMillis()-mCreatTime))/1000)));
            }
            startCallDurationDown();
        }else{
            mTimeText.setText(toDurationString((int)((System.currentTimeMillis()-mCreatTime)/1000)));
            startCallDurationCounter();
        }
    }

    //计数器
    public void startCallDurationCounter() {
        YLog.i(TAG, "startCallDurationCount");
        // First tick after one second; each tick schedules the next.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000L);
    }

    public void cancelCallDurationCount() {
        YLog.i(TAG, "cancelCallDurationCount");
        // Does nothing before the Handler exists.
        if (null != mHandler) {
            mHandler.removeMessages(MSG_UPDATE_CALL_DURATION);
        }
    }

     public void startCallDurationDown() {
        YLog.i(TAG, "startCallDurationDown");
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION_DOWN, 1000L);
    }

     public void cancelCallDurationDown() {
        YLog.i(TAG, "cancelCallDurationDown");
        if (null != mHandler) {
            mHandler.removeMessages(MSG_UPDATE_CALL_DURATION_DOWN);
        }
    }


    public enum TimeFormatType
    {
        NUMBER,CLOCK
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_CALL_DURATION:
                // Stops the chain without rescheduling, so the clock resumes only after a new
                // start call.
                if(mTimeText==null || mTimeText.getVisibility()!=View.VISIBLE){
                    break;
                }
                mTimeText .setText(toDurationString((int) ((System.currentTimeMillis() - mCreatTime) / 1000L)));
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000L);
                break;
            // The countdown does not stop at zero; it keeps showing 0 or 00:00 each second until
            // cancelled or hidden.
            case MSG_UPDATE_CALL_DURATION_DOWN:
                if(mTimeText == null || mTimeText.getVisibility()!= View.VISIBLE){
                    break;
                }
                TimeFormatType timeFormat = TimeFormatType.NUMBER;
                Object obj = mTimeText.getTag(R.id.tk_time_format_type);
                if((obj instanceof  TimeFormatType)){
                    timeFormat = (TimeFormatType)obj;
                }
                if(timeFormat == TimeFormatType.NUMBER){
                    mTimeText.setText(formatToNumberString((int)((mTimerDuration-(System.currentTimeMillis()-mCreatTime))/1000)));
                }else{
                    mTimeText.setText(formatToClockString((int)((mTimerDuration-(System.currentTimeMillis()-mCreatTime))/1000)));
                }
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION_DOWN, 1000L);
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
