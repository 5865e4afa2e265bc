/*
 * Runs one shared countdown that reports the remaining time to a callback as days, hours, minutes
 * and seconds. start first cancels any running timer through onDestroy, so only the latest
 * countdown ticks. When a countdown finishes, it reports all zeros, then finish, then clears the
 * stored timer.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.os.CountDownTimer;

public class CountDownUtil {
    private static int interval = 1000;
    private static CountDownTimer mTimer;

    private static CountDownTimer getTimer(long millisInFuture, final long interval, final OnCountDownCallBack callBack) {
        return new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With the default 1000 ms interval, 3,725,000 ms gives 3725 units, which is 5 s
                // and 62 min; the block below turns that into 1 h 2 min.
                int second = (int) (millisUntilFinished / interval % 60);
                int minute = (int) (millisUntilFinished / interval / 60);
                int hour = 0;
                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;
                }
                int day = 0;
                if (hour >= 24) {
                    day = hour / 24;
                    hour = hour % 24;
                }
                if (callBack != null) {
                    callBack.onProcess(day, hour, minute, second);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onProcess(0, 0, 0, 0);
                    callBack.onFinish();
                    CountDownUtil.onDestroy();
                }
            }
        };

    }


    /**
     * The difference becomes millisInFuture. If totalSeconds is less than currentSeconds, only
     * onFinish runs, with no zero onProcess report, and the new timer is stored but never started.
     */
    public static void start(long totalSeconds, long currentSeconds, final OnCountDownCallBack callBack) {
        onDestroy();
        mTimer = getTimer(totalSeconds - currentSeconds, interval, callBack);
        if (totalSeconds < currentSeconds) {
            if (callBack != null) {
                callBack.onFinish();
            }
        } else {
            mTimer.start();
        }

    }

    public static void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int min, int second);

        void onFinish();
    }
}
