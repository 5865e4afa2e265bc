package com.lanvilio.mobile.phone.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.model.CallSession;

import java.lang.ref.WeakReference;

/**
 * Shows the elapsed time of the call for the given source in a TextView and refreshes it every
 * second.
 */
public class DurationHelper implements Handler.Callback {

    private static final String TAG = "DurationHelper";
    private static final int MSG_UPDATE_CALL_DURATION = 101;

    private Handler mHandler;
    private WeakReference<TextView> mTimeText;

    private final IPhoneHandler mApi;

    private final long mCreateTime;

    public DurationHelper(int source) {
        mApi = PhoneServiceManager.getPhoneService().getHandler(source);
        // Used as the start time when the session has no creation time.
        mCreateTime = System.currentTimeMillis();
    }

    /**
     * 转换秒时间显示
     */
    public static String toDurationString(int seconds) {
        // Example: 125 seconds gives "02:05" and 3725 seconds gives "01:02:05". Hours are not
        // capped, so 100 hours gives "100:00:00".
        int second = seconds % 60;
        int minute = seconds / 60;
        int hour = minute / 60;
        minute = minute % 60;
        if (hour <= 0) {
            return formatStr(minute) + ":" + formatStr(second);
        } else {
            return formatStr(hour) + ":" + formatStr(minute) + ":" + formatStr(second);
        }
    }

    private static String formatStr(int value) {
        return value < 10 ? ("0" + value) : (value + "");
    }

    public void bindTextView(TextView timeText) {
        if (timeText == null) {
            return;
        }
        // A weak reference, so the view can be garbage-collected. Updates stop once it is gone.
        mTimeText = new WeakReference<>(timeText);
        // mHandler is created only here, so bindTextView must be called before the start or cancel
        // methods.
        this.mHandler = new Handler(this);
        setTimeText();
        startCallDurationCounter();
    }

    public void startCallDurationCounter() {
        YLog.i(TAG, "startCallDurationCount");
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 0);
    }

    public void cancelCallDurationCount() {
        YLog.i(TAG, "cancelCallDurationCount");
        mHandler.removeMessages(MSG_UPDATE_CALL_DURATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_CALL_DURATION) {
            setTimeText();
        }
        return false;
    }

    private void setTimeText() {
        // Ticks stop while the view is gone or not visible. Nothing reschedules them until
        // startCallDurationCounter is called again.
        if (mTimeText.get() != null && mTimeText.get().getVisibility() == View
                .VISIBLE) {
            final long now = System.currentTimeMillis();
            long createTime = mCreateTime;
            CallSession session = mApi.getSession();
            // A creation time of 0 counts as unset. The session time is compared with
            // System.currentTimeMillis.
            if (session != null && session.getTimeCreate() != 0) {
                createTime = session.getTimeCreate();
            }
            // Whole seconds, rounded down.
            int duration = (int) ((now - createTime) / 1000);
            mTimeText.get().setText(toDurationString(duration));
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CALL_DURATION, 1000L);
        }
    }

}
