/*
 * Reports whether the calling thread owns the main Looper.
 */
package com.lanvilio.service.meeting.ylservice.utils;

import android.os.Looper;

public class ThreadUtil {
    public static boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
