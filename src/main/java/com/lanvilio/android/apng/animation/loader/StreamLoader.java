/*
 * Loader base whose subclasses supply an InputStream; obtain() is final and synchronized, so
 * concurrent calls on one loader run one at a time, each wrapping a stream from getInputStream()
 * in a new StreamReader.
 */
package com.lanvilio.android.apng.animation.loader;

import com.github.penfeizhou.animation.io.Reader;
import com.github.penfeizhou.animation.io.StreamReader;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamLoader implements Loader {

  protected abstract InputStream getInputStream() throws IOException;

  @Override public final synchronized Reader obtain() throws IOException {
    return new StreamReader(getInputStream());
  }
}
