/*
 * Keeps a process-wide table from frame ids to video buffers in a concurrent map, so any thread
 * can store, look up and list buffers by id. Entries leave the table only through removeFrame;
 * removeRef releases a buffer but keeps its entry.
 */
package org.lanvilio.webrtc;

import com.lanvilio.base.debug.YLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BufferManager {
    /**
     * Static, so every caller shares one table; putFrame with an id already present replaces the
     * old buffer without releasing it.
     */
    private static Map<Long, VideoFrame.Buffer> bufferMap = new ConcurrentHashMap<>();

    private static String TAG = "BufferManager";

    public static void removeRef(long frameId) {
        YLog.d(TAG, "removeRef " + frameId);
        VideoFrame.Buffer buffer = bufferMap.get(frameId);
        if (buffer != null) {
            buffer.release();
        }
    }

    public static boolean containFrame(long frameId) {
        return bufferMap.containsKey(frameId);
    }

    public static VideoFrame.Buffer getFrame(long frameId) {
        return bufferMap.get(frameId);
    }

    public static void putFrame(long frameId, VideoFrame.Buffer buffer) {
        YLog.d(TAG, "putFrame " + frameId);
        bufferMap.put(frameId, buffer);
    }

    public static void removeFrame(long frameId) {
        YLog.d(TAG, "removeFrame " + frameId);
        VideoFrame.Buffer buffer = bufferMap.get(frameId);
        if (buffer != null) {
            bufferMap.remove(frameId);
        }
    }

    /**
     * Joins the held ids with " | ", so ids 5 and 9 give "5 | 9 | " in the map's iteration order,
     * and an empty table gives "".
     */
    public static String getUnReleaseFrame(){
        StringBuffer stringBuffer = new StringBuffer();
        for(Map.Entry<Long, VideoFrame.Buffer> entry : bufferMap.entrySet()){
            if(entry!=null){
                stringBuffer.append(entry.getKey()).append(" | ");
            }
        }
        return stringBuffer.toString();
    }
}
