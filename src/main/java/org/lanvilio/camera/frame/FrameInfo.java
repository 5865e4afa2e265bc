/*
 * Per-camera tally used by FramePostLogger: how many calls were counted since the last log line,
 * and the millisecond time of that line.
 */
package org.lanvilio.camera.frame;

public class FrameInfo {
    private long lastPrinterTime = 0;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastPrinterTime() {
        return lastPrinterTime;
    }

    public void setLastPrinterTime(long lastPrinterTime) {
        this.lastPrinterTime = lastPrinterTime;
    }
}
