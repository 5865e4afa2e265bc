/*
 * Keeps one process-wide DefaultClickEvent subclass, set through setEvent, and builds a new
 * instance of it on each getEvent call. With no class set, or when reflective construction throws
 * an access or instantiation error, getEvent returns a plain DefaultClickEvent instead.
 */
package com.lanvilio.call.meetingcontrol;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.call.meetingcontrol.dialog.DefaultClickEvent;

public class EventFactory {
    private static final String TAG = "EventFactory";

    private static Class<? extends DefaultClickEvent> mClazz;

    public static void setEvent(Class<? extends DefaultClickEvent> event) {
        mClazz = event;
    }

    public static DefaultClickEvent getEvent() {
        YLog.i(TAG, "getEvent: mClazz=" + mClazz);
        if (mClazz != null) {
            try {
                // newInstance needs an accessible no-argument constructor on the registered class.
                return mClazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                YLog.e(TAG, "getEvent: IllegalAccessException=" + StringUtils.getStackTraceDetail(e));
            } catch (InstantiationException e) {
                e.printStackTrace();
                YLog.e(TAG, "getEvent: IllegalAccessException=" + StringUtils.getStackTraceDetail(e));
            }
        }
        return new DefaultClickEvent();
    }
}
