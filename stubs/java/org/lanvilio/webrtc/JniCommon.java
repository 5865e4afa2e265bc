// Stand-in for the native helpers of the relocated WebRTC Java API (org.lanvilio.webrtc): buffer "addresses" are handles kept in a Java map.
package org.lanvilio.webrtc;

import android.hardware.HardwareBuffer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class JniCommon {
    private static final AtomicLong nextHandle = new AtomicLong(0x1000);
    private static final Map<Object, Long> handles = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

    private static long handleOf(Object object) {
        if (object == null) {
            return 0;
        }
        Long handle = handles.computeIfAbsent(object, o -> nextHandle.getAndAdd(0x1000));
        objects.put(handle, object);
        return handle;
    }

    public static long nativeGetNativeHardwareBuffer(HardwareBuffer hardwareBuffer) {
        return handleOf(hardwareBuffer);
    }

    public static long nativeGetByteBufferAddress(ByteBuffer byteBuffer) {
        return handleOf(byteBuffer);
    }

    public static ByteBuffer nativeCreateByteBuffer(long address, int size) {
        Object object = objects.get(address);
        if (!(object instanceof ByteBuffer)) {
            return null;
        }
        ByteBuffer buffer = ((ByteBuffer) object).duplicate();
        buffer.limit(Math.min(size, buffer.capacity()));
        return buffer.slice();
    }

    static void forget(Object... released) {
        for (Object object : released) {
            Long handle = handles.remove(object);
            if (handle != null) {
                objects.remove(handle);
            }
        }
    }
}
