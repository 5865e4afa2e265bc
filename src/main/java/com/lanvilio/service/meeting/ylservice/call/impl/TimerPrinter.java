/*
 * Logs milliseconds elapsed since the previous start or print call under a given tag; since CLOSE
 * is initialised true and never reassigned, both methods return without logging.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import com.lanvilio.base.debug.YLog;

public class TimerPrinter {
    long curtime = 0;
    private boolean CLOSE = true;
    String TAG;
    public TimerPrinter(String TAG){
        this.TAG = TAG;
    }
    public synchronized void start(){
        if(CLOSE)return;

        long now = System.currentTimeMillis();
        YLog.i(TAG, "start : " + (now - curtime));
        curtime = now;
    }

    public synchronized void print(String msg){
        if(CLOSE)return;

        long now = System.currentTimeMillis();
        YLog.i(TAG, msg + " : " + (now - curtime));
        curtime = now;
    }
}
