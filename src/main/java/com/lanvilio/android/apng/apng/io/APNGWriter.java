/*
 * ByteBufferWriter that adds four-character-code and big-endian int output, and sets big-endian
 * order on its buffer after every reset.
 */
package com.lanvilio.android.apng.apng.io;

import com.github.penfeizhou.animation.io.ByteBufferWriter;

import java.nio.ByteOrder;

public class APNGWriter extends ByteBufferWriter {

  /**
   * Emits the least significant byte first: 0x11223344 is written as 44 33 22 11, the reverse of
   * writeInt.
   */
  public void writeFourCC(int val) {
    int b4 = (val & 0xff);
    int b3 = ((val >> 8) & 0xff);
    int b2 = ((val >> 16) & 0xff);
    int b1 = ((val >> 24) & 0xff);

    putByte((byte) b4);
    putByte((byte) b3);
    putByte((byte) b2);
    putByte((byte) b1);
  }

  /**
   * Most significant byte first: 0x11223344 is written as 11 22 33 44.
   */
  public void writeInt(int val) {
    putByte((byte) ((val >> 24) & 0xff));
    putByte((byte) ((val >> 16) & 0xff));
    putByte((byte) ((val >> 8) & 0xff));
    putByte((byte) (val & 0xff));
  }

  @Override public void reset(int size) {
    super.reset(size);

    // Applied after every reset so the buffer prepared by super.reset uses big-endian order.
    byteBuffer.order(ByteOrder.BIG_ENDIAN);
  }
}
