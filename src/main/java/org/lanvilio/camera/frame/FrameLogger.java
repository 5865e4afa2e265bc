/*
 * Counts calls and, once more than 1000 ms have passed since the last log line, logs that count
 * (including the current call) together with the map's current senders, then resets the count. One
 * instance belongs to each caller and holds no per-key state.
 */
package org.lanvilio.camera.frame;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FrameLogger {
    private String tag;
    private String message;
    private static int TIMEOUT_MS = 1000;
    private int count;
    private long lastPrinterTime = 0;

    public FrameLogger(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
    public void countAndPrint(Map<String, Sender> map) {
        count++;
        long now = System.currentTimeMillis();
        // lastPrinterTime starts at 0, so the very first call always logs, reporting "fps 1";
        // after that the count covers every call since the previous log.
        if (now - lastPrinterTime > TIMEOUT_MS) {
            lastPrinterTime = now;
            List<Sender> senderList = new ArrayList<>();
            Iterator<Map.Entry<String, Sender>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Sender> next = iterator.next();
                Sender sender = next.getValue();
                senderList.add(sender);
            }
            YLog.i(tag, message + "fps " + count + ", senderList " + senderList);
            count = 0;
        }
    }
}
