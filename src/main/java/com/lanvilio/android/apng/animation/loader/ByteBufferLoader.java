/*
 * Loader base whose subclasses supply a ByteBuffer; each obtain() call wraps whatever
 * getByteBuffer() returns at that moment in a new ByteBufferReader.
 */
package com.lanvilio.android.apng.animation.loader;

import com.github.penfeizhou.animation.io.ByteBufferReader;
import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteBufferLoader implements Loader {

  public abstract ByteBuffer getByteBuffer();

  @Override public Reader obtain() throws IOException {
    return new ByteBufferReader(getByteBuffer());
  }
}
