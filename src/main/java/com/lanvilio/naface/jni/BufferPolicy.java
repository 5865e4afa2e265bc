package com.lanvilio.naface.jni;

/**
 * Int codes for buffer policy: reference the buffer (0) or copy it (1).
 */
public final class BufferPolicy {
  public final static int Reference = 0;
  public final static int Copy = 1;

}
