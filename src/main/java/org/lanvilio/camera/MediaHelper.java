/*
 * Java bindings to the native media_helper library for direct ByteBuffers and HardwareBuffers.
 */
package org.lanvilio.camera;

import android.content.res.AssetManager;
import android.hardware.HardwareBuffer;

import java.nio.ByteBuffer;

public class MediaHelper {

    static {
        // Runs once when the class loads, so if the library is missing, the first use of any
        // member fails.
        System.loadLibrary("media_helper");
    }

    /**
     * Buffers from allocateByteBuffer are meant to be released with freeByteBuffer.
     */
    public static native ByteBuffer allocateByteBuffer(int capacity);
    public static native void freeByteBuffer(ByteBuffer buffer);
    public static native long getByteBufferAddress(ByteBuffer buffer);

    public static native HardwareBuffer createHardwareBuffer(String path, AssetManager assetManager,int width,int height);
    public static native long getNativeHardwareBuffer(HardwareBuffer hardwareBuffer);
}
