/*
 * Counts calls and logs a rate line through YLog at most once per TIMEOUT_MS, so a caller invoking
 * it once per frame gets about one frames-per-second line each second. All four countAndPrint
 * overloads share count and lastPrinterTime, so mixing overloads on one instance merges their
 * counts into a single line; they differ only in which identifiers the line carries.
 */
package org.lanvilio.utils;

import com.lanvilio.base.debug.YLog;

import java.util.List;

import org.lanvilio.data.StreamEntity;

public class FrameLogger {
    private String tag;
    private String message;
    private int count;
    /**
     * Starts at 0, so the first call always logs, reporting fps 1.
     */
    private long lastPrinterTime = 0;
    private static int TIMEOUT_MS = 1000;

    public FrameLogger(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public void countAndPrint(List<StreamEntity> streams) {
        count++;
        final long now = System.currentTimeMillis();
        // Strictly greater: a call exactly 1000 ms after the last log does not print. The count
        // includes the triggering call, so 30 calls since the last print log fps 30, then count
        // resets to 0.
        if (now - lastPrinterTime > TIMEOUT_MS) {
            lastPrinterTime = now;
            YLog.i(tag, message + "fps " + count + ", keyList " + streams);
            count = 0;
        }
    }

    public void countAndPrint(int userId, boolean targetUsedStream) {
        count++;
        final long now = System.currentTimeMillis();
        if (now - lastPrinterTime > TIMEOUT_MS) {
            lastPrinterTime = now;
            // targetUsedStream only picks the wording; counting and reset behave the same either
            // way.
            if(targetUsedStream) {
                YLog.i(tag, message + "fps " + count + ", userId " + userId);
            } else {
                YLog.i(tag, message + "fps " + count + ", userId " + userId + " is no use");
            }
            count = 0;
        }
    }

    public void countAndPrint(int talkId, int userId, int streamType, boolean targetUsedStream) {
        count++;
        final long now = System.currentTimeMillis();
        if (now - lastPrinterTime > TIMEOUT_MS) {
            lastPrinterTime = now;
            if(targetUsedStream) {
                YLog.i(tag, message + "fps " + count + ", talkId " + talkId + ", userId " + userId + ", type " + streamType);
            } else {
                YLog.i(tag, message + "fps " + count + ", talkId " + talkId + ", userId " + userId + " is no use");
            }
            count = 0;
        }
    }

    public void countAndPrint(String key, boolean targetUsedStream) {
        count++;
        final long now = System.currentTimeMillis();
        if (now - lastPrinterTime > TIMEOUT_MS) {
            lastPrinterTime = now;
            if(targetUsedStream) {
                YLog.i(tag, message + "fps " + count + ", streamId " + key);
            } else {
                YLog.i(tag, message + "fps " + count + ", streamId " + key + " is no use");
            }
            count = 0;
        }
    }
}
