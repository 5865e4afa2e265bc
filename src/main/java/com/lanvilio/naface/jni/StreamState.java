package com.lanvilio.naface.jni;

/**
 * Plain integer codes for stream states; nothing here checks that an int passed elsewhere is one
 * of them.
 */
public final class StreamState {
  public final static int Unknown = 0;
  public final static int Clear = 1;
  public final static int Ready = 2;
}
