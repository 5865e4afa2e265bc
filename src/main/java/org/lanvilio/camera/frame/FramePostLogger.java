/*
 * Logs at most about once per second for each camera id, reporting how many calls arrived in
 * between. State lives in a HashMap of FrameInfo keyed by camera id, and both counting methods
 * share the same map and rules. The first call for an id only seeds its entry with count 0 and the
 * current time. Later calls within 1000 ms add one each, and the first call after that logs the
 * count and resets it to 0 without counting itself.
 */
package org.lanvilio.camera.frame;

import com.lanvilio.base.debug.YLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FramePostLogger {
    private String tag;
    private String message;
    private static int TIMEOUT_MS = 1000;
    private Map<String, FrameInfo> map;

    public FramePostLogger(String tag,String message) {
        this.map = new HashMap<>();
        this.tag = tag;
        this.message = message;
    }

    /**
     * For example, a seed call followed by 30 calls in the next second logs count 29 on the 31st
     * call. A null cameraId always takes the seeding branch (HashMap accepts the null key), so it
     * is re-seeded on every call and never logs.
     */
    public void countAndPrint(String cameraId,List<Sender> senderList) {
        if (null != cameraId && map.containsKey(cameraId)) {
            FrameInfo frameInfo = map.get(cameraId);
            if (null != frameInfo) {
                long now = System.currentTimeMillis();
                // The test is strictly greater than 1000 ms, measured from the seed or from the
                // previous log line.
                if (now - frameInfo.getLastPrinterTime() > TIMEOUT_MS) {
                    YLog.i(tag, message + " cameraId " + cameraId + ", senderList " + senderList + ", count " + frameInfo.getCount());
                    frameInfo.setLastPrinterTime(now);
                    frameInfo.setCount(0);
                    map.put(cameraId, frameInfo);
                } else {
                    frameInfo.setCount(frameInfo.getCount()+1);
                    map.put(cameraId,frameInfo);
                }
            }
        } else {
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.setCount(0);
            frameInfo.setLastPrinterTime(System.currentTimeMillis());
            map.put(cameraId, frameInfo);
        }
    }

    /**
     * Follows the same windowing as countAndPrint, but the log line names the sender and whether
     * the frame came from a hardware buffer.
     */
    public void countAndPrintSender(String cameraId,Sender sender, boolean isHardwareBuffer) {
        if (null != cameraId && map.containsKey(cameraId)) {
            FrameInfo frameInfo = map.get(cameraId);
            if (null != frameInfo) {
                long now = System.currentTimeMillis();
                if (now - frameInfo.getLastPrinterTime() > TIMEOUT_MS) {
                    YLog.i(tag, message + " sender " + sender + ", count " + frameInfo.getCount()+", isHWB "+isHardwareBuffer);
                    frameInfo.setLastPrinterTime(now);
                    frameInfo.setCount(0);
                    map.put(cameraId, frameInfo);
                } else {
                    frameInfo.setCount(frameInfo.getCount()+1);
                    map.put(cameraId,frameInfo);
                }
            }
        } else {
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.setCount(0);
            frameInfo.setLastPrinterTime(System.currentTimeMillis());
            map.put(cameraId, frameInfo);
        }
    }

    /**
     * Removes the camera's window, so its next call re-seeds the entry instead of counting.
     */
    public void release(String cameraId) {
        map.remove(cameraId);
    }
}
