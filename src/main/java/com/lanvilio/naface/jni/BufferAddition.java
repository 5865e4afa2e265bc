package com.lanvilio.naface.jni;

/**
 * Int codes for kinds of buffer addition: nothing (0) or a cursor position (1).
 */
public final class BufferAddition {
  public final static int Nothing = 0;
  public final static int CursorPosition = 1;

}
