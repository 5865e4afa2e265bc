/*
 * Times named operations using elapsed-realtime timestamps. startTrack records a start time per
 * tag, and each endTrack variant measures, logs and removes it, optionally keeping the largest
 * delay per tag for dumpMaxDelayList. trackFrameRate counts calls per tag and, once more than two
 * seconds have passed, logs a frames-per-second figure and starts a new window. All state lives in
 * static concurrent maps keyed by tag, and the tracking methods return early, or return 0, when
 * DEBUG is false.
 */
package com.lanvilio.base.debug;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerformanceTrack {

    /**
     * Global switch. When false, start, end and frame-rate calls do nothing, and the end calls
     * return 0.
     */
    public static boolean DEBUG = true;

    private static final String TAG = "PerformanceTrack";

    /**
     * Start time per tag. A repeated startTrack with the same tag overwrites the old start, and
     * ending a tag removes its entry.
     */
    private static final Map<String, Long> mMap = new ConcurrentHashMap<>();
    private static final Map<String, FrameRate> mFrameRates = new ConcurrentHashMap<>();
    private static final Map<String, MaxDelay> mMaxDelayMap = new ConcurrentHashMap<>();

    public static void startTrack(String tag) {
        if (!DEBUG) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured delays.
        mMap.put(tag, SystemClock.elapsedRealtime());
    }

    public static long endTrack(String tag) {
        return endTrack(tag, false);
    }

    public static long endTrack(String tag, boolean trackMaxDelay) {
        if (!DEBUG) {
            return 0;
        }
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        try {
            if (mMap.containsKey(tag)) {
                long startTime = mMap.get(tag);
                long delay = SystemClock.elapsedRealtime() - startTime;
                YLog.i(TAG, tag + " cost " + delay + "ms");
                mMap.remove(tag);
                if (trackMaxDelay) {
                    trackMaxDelay(tag, delay);
                }
                // A return of 0 also covers a missing tag, an empty tag or DEBUG being off, so
                // callers cannot tell these apart from a zero-length run.
                return delay;
            } else {
                YLog.e(TAG, "endTrack failed to find tag:" + tag);
            }
        } catch (Exception e) {
            YLog.e(TAG, "endTrack failed", e);
        }
        return 0;
    }

    public static long endTrackWithWarning(String tag) {
        // The default warning threshold is 500 ms.
        return endTrackWithWarning(tag, 500);
    }

    public static long endTrackWithWarning(String tag, int warningTimeOut) {
        return endTrackWithWarning(tag, warningTimeOut, false, true);
    }

    public static long endTrackWithWarning(String tag, int warningTimeOut, boolean trackMaxDelay, boolean showNormal) {
        if (!DEBUG) {
            return 0;
        }
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        try {
            if (mMap.containsKey(tag)) {
                long startTime = mMap.get(tag);
                long delay = SystemClock.elapsedRealtime() - startTime;

                // The comparison is strict: a delay of exactly 500 ms with the default threshold
                // is logged as normal.
                if (delay > warningTimeOut) {
                    YLog.e(TAG, "detect performance bug:" + tag + " " + delay);
                } else {
                    if (showNormal) {
                        YLog.i(TAG, tag + " " + delay);
                    }
                }
                mMap.remove(tag);
                if (trackMaxDelay) {
                    trackMaxDelay(tag, delay);
                }
                return delay;
            } else {
                YLog.e(TAG, "endTrackWithWarning failed to find tag:" + tag);
            }
        } catch (Exception e) {
            YLog.e(TAG, "endTrackWithWarning failed", e);
        }
        return 0;
    }

    private static void trackMaxDelay(final String tag, final long delay) {
        final int MAX_SIZE = 50;
        // Once the map holds more than 50 tags, both new tags and updates to existing tags are
        // ignored.
        if (mMaxDelayMap.size() > MAX_SIZE) {
            return;
        }
        MaxDelay maxDelay = mMaxDelayMap.get(tag);
        if (maxDelay == null) {
            maxDelay = new MaxDelay();
            maxDelay.tag = tag;
            maxDelay.delay = delay;
            mMaxDelayMap.put(tag, maxDelay);
        }
        // For a newly created entry this is false, because the delay was just stored.
        if (delay > maxDelay.delay) {
            maxDelay.delay = delay;
        }
    }

    public synchronized static void dumpMaxDelayList() {
        YLog.i(TAG, "dumpMaxDelayList:");
        ArrayList<MaxDelay> list = new ArrayList<>(mMaxDelayMap.values());
        // Sorts in descending order of delay, so the slowest tag is logged first.
        Collections.sort(list, new Comparator<MaxDelay>() {
            @Override
            public int compare(MaxDelay lhs, MaxDelay rhs) {
                if (rhs.delay > lhs.delay)
                    return 1;
                else if (rhs.delay < lhs.delay)
                    return -1;
                else
                    return 0;
            }
        });
        for (MaxDelay maxDelay : list) {
            YLog.i(TAG, "maxDelay " + maxDelay.tag + ": " + maxDelay.delay);
        }
    }

    public static void clear() {
        mMap.clear();
        mFrameRates.clear();
        mMaxDelayMap.clear();
    }

    public static void trackFrameRate(String tag) {
        if (!DEBUG) {
            return;
        }
        FrameRate frameRate;
        if (mFrameRates.containsKey(tag)) {
            frameRate = mFrameRates.get(tag);
        } else {
            frameRate = new FrameRate();
            frameRate.reset();
            mFrameRates.put(tag, frameRate);
        }

        // Guards against another thread removing the entry between containsKey and get.
        if (frameRate == null) {
            return;
        }
        frameRate.frames++;
        long endTime = SystemClock.elapsedRealtime();
        long delay = endTime - frameRate.startTime;
        if (delay > 2000) {
            // For example, 90 frames over 2500 ms gives 90 * 1000 / 2500 = 36 frames per second.
            float frameRateF = frameRate.frames * 1000f / delay;
            YLog.i(TAG, tag + " frames per second:" + frameRateF);
            // Removing the entry starts a new window: the next call creates a fresh FrameRate with
            // its own start time.
            mFrameRates.remove(tag);
        }
    }

    private static class FrameRate {
        long startTime;
        int frames;

        public void reset() {
            startTime = SystemClock.elapsedRealtime();
            frames = 0;
        }
    }

    private static class MaxDelay {
        String tag;
        long delay;
    }
}
