package com.lanvilio.android.apng.animation.loader;

import com.lanvilio.android.apng.animation.io.ByteBufferReader;
import com.lanvilio.android.apng.animation.io.Reader;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteBufferLoader implements Loader {

  public abstract ByteBuffer getByteBuffer();

  /**
   * Each call wraps the subclass's buffer in a new reader over it.
   */
  @Override public Reader obtain() throws IOException {
    return new ByteBufferReader(getByteBuffer());
  }
}
