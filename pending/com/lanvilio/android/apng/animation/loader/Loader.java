package com.lanvilio.android.apng.animation.loader;

import com.lanvilio.android.apng.animation.io.Reader;

import java.io.IOException;

public interface Loader {
  /**
   * Both loaders here create a new reader on every call.
   */
  Reader obtain() throws IOException;
}
