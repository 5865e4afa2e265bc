/*
 * Contract for a byte sink: reset to a size, append or skip bytes, then read the result back as an
 * array.
 */
package com.lanvilio.android.apng.animation.io;

import java.io.IOException;

public interface Writer {
  void reset(int size);

  void close() throws IOException;

  void skip(int count);

  void putByte(byte val);

  void putBytes(byte[] value);

  int position();

  byte[] toByteArray();
}
