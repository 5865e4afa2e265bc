/*
 * Integer codes for where a graphic buffer's pixels live: plain memory, platform hardware buffers,
 * or EGL images.
 */
package com.lanvilio.naface.jni;

public final class GraphicBufferType {
  public final static int BUFFER_TYPE_UNKNOWN = 0;
  public final static int BUFFER_TYPE_MEMORY = 1;
  public final static int BUFFER_TYPE_ANDROID_HARDWARE_BUFFER = 2;
  public final static int BUFFER_TYPE_APPLE_HARDWARE_BUFFER = 3;
  public final static int BUFFER_TYPE_EGL_IMAGE = 4;
}
